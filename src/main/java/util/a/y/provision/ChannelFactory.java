/*
 * Maps authentication types and channel type bytes to Provisioner channels and their codes.
 * createChannel stores a ChannelConfig and label in static fields before delegating to create, so
 * type 5 gets a ConfigChannel built from the values stored last; calling create(5) directly uses
 * earlier or still-null values. Each public method also steps four static seeds modulo 128, and
 * unsupported types raise IllegalArgumentException with a message built by STATIS.
 */
package util.a.y.provision;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import util.sdk.core.channel.ChannelConfig;
import util.sdk.support.text.StateHolderXor;

/**
 *  Creates and provides information about Channels
 *
 **/
public final class ChannelFactory {

	/**
	 * Written only by createChannel and read only by create for type 5.
	 */
	private static ChannelConfig config;
	private static String label;

	//////////////////////////////////////////////
	private static long key;
	// control-flow state counters
	private static int seedA, seedB, seedC, seedD;

	/**
	 * At class load seedA is 0, so next is 27, seedD becomes 27 and the odd value lets
	 * initialisation complete.
	 */
	static 
	{
		seedD = 1;
		initKey();
		seedB = 0;
		seedC = 1;
		int next = seedA + 27;
		seedD = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
	}

	/**
	 *  Creates a channel for the given authentication type
	 *
	 **/
	public static Provisioner create(int authType) {

		int base = seedD;
		seedA = (base + 115) % 128;
		int next = base + 125;
		seedA = next % 128;
		// Starting from seedD = 27 after class load, seedA becomes 14 and next is 152, so the even
		// branch sets seedC to 113.
		if (next % 2 == 0) {
			seedC = (seedB + 0x71) % 128;
		} else {
			int mixed = seedB | 0x74;
			seedC = ((mixed >>> mixed) >> 1) >>> 10;
		}

		Provisioner channel;

		// Types 1 and 2 share ConfiguredChannel, which receives the type itself; 3 gives
		// DefaultChannel, 5 gives ConfigChannel, and 4 or any other value is rejected.
		switch (authType) {

		case 1:
		case 2: {
			channel = new ConfiguredChannel(authType);
			int mixed = seedB + 0xB;
			seedC = mixed % 128;
			if (mixed % 2 == 0) {
				seedA = (seedD + 39) % 128;
			}
			break;
		}
		case 3:
			channel = new DefaultChannel();
			seedB = (seedC + 119 - 1 - 1) % 128;
			seedD = (seedA + 43) % 128;
			break;
		case 5:
			channel = new ConfigChannel(config, label);
			seedD = (seedA + 117) % 128;
			seedC = (seedB + 0x62 - 1) % 128;
			break;
		default:
			throw new IllegalArgumentException(STATIS("",
					6947 - KeyEvent.normalizeMetaState(0)).intern());
		}

		int last = seedD + 77;
		seedA = last % 128;
		if (last % 2 != 0) {
			int current = seedB;
			seedC = ((current & 0x71) << (current | 0x71)) - 23691;
		} else {
			seedC = (seedB + 9) % 128;
		}

		return channel;
	}

	/**
	 *  Gets the code associated with the specified channel type
	 *
	 **/
	public static byte codeOf(byte channelType) {

		seedB = (seedC + 34 - 1) % 128;

		byte channelCode;

		// Accepts more types than create: 4 maps to the DefaultChannel code along with 3 and 5,
		// while 1 and 2 map to the ConfiguredChannel code.
		switch (channelType) {

		case 3:
		case 4:
		case 5: {
			channelCode = DefaultChannel.getCode();
			int mixed = seedB + 0x11;
			seedC = mixed % 128;
			if (mixed % 2 == 0) {
				seedA = (seedD + 41) % 128;
				throw null;
			}
			break;
		}
		case 2:
		case 1: {
			channelCode = ConfiguredChannel.getCode();
			int mixed = seedB + 29;
			seedC = mixed % 128;
			if (mixed % 2 == 0) {
				int base = seedD;
				seedA = (base + 25) % 128;
				seedA = (base + 101) % 128;
				throw null;
			}
			break;
		}

		default:
			throw new IllegalArgumentException(STATIS("",
					(ViewConfiguration.getMinimumFlingVelocity() >> 16) + 6947).intern());
		}

		return channelCode;

	}

	public static void initKey() 
	{
		// key is a long, but only its low 16 bits affect STATIS output because each result is cast
		// to char.
		key = 2126778051881920506L;
	}

	/**
	 * Stores the channel configuration and creates a channel for the given authentication type
	 *
	 **/
	public static Provisioner createChannel(int authType, ChannelConfig cfg, String cfgLabel) {

		int bounded = (seedD + 25) % 128;
		seedA = bounded;
		int mixed = seedC + 0x7B;
		seedB = mixed % 128;
		boolean passed = mixed % 2 == 0;
		if (!passed) {
			seedD = (bounded + 69) % 128;
			seedD = (bounded + 77) % 128;
		}

		// These values persist across calls, so a later create(5) sees this configuration too.
		config = cfg;
		label = cfgLabel;

		Provisioner channel = create(authType);
		if (!passed) {
			throw null;
		}
		return channel;

	}

	// Decodes a string by xor-ing each char with its index times the seed and the key
	private static String STATIS(String text, int seed) {
		char[] chars = (text != null) ? text.toCharArray() : null;

		// The seed and loop index sit in StateHolderXor, shared state that the lock guards for the
		// whole loop; a null text fails at chars.length.
		synchronized (StateHolderXor.LOCK) {	
			StateHolderXor.key = seed;
			char[] result = new char[chars.length];
			for (StateHolderXor.index = 0; StateHolderXor.index < chars.length; StateHolderXor.index++) {
				// Each char is XORed with seed times its index and with key, so the same text and
				// seed always give the same result.
				result[StateHolderXor.index] = (char) ((chars[StateHolderXor.index] ^ (StateHolderXor.key * StateHolderXor.index)) ^ key);
			}
			return new String(result);
		} 

	}
}
