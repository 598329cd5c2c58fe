/*
 * Rejects an AuthNode whose child map is null or empty by throwing PackedMessage with message text
 * produced by encode. encode runs block rounds over shared SboxTables state while holding its
 * lock, using s1 as the subkey array set in the static initializer. Static counters decide by
 * parity whether validate checks the node or throws NullPointerException.
 */
package util.validation;

import android.graphics.ImageFormat;

import java.util.Locale;
import java.util.Map;

import util.labels.PackedMessage;
import util.auth3.AuthNode;
import util.auth.sync.SboxTables;

public class MapValidator implements Validator{

	// counters whose parity decides whether a call goes on or throws
	private static int state = 1, flag0 = 0, flag1 = 1, toggle = 0;
	private static int[] s1;
	
	public static void initTable(){
		s1 = new int[]{};
	}
	/**
	 * Reads ints in pairs as the left and right halves of a block, runs 16 rounds that mix the
	 * sbox lookup and then swap halves, applies subkeys 16 and 17, and writes four chars for each
	 * pair. The output is cut to len chars. ints must have an even length, or index+1 runs past
	 * the end.
	 */
	private static String encode(int[] ints, int len ){
		// The lock is needed because index, left and right are shared static fields of SboxTables.
		synchronized(SboxTables.lock){
			int count; int swap; char[] buf = new char[4]; char[] out = new char[(ints.length << 1)];
			int[] subkeys = s1.clone();
			for(SboxTables.index = 0; SboxTables.index < ints.length; ){
				buf[0] = (char)(ints[SboxTables.index] >> 16); buf[1] = (char)(ints[SboxTables.index]);
				buf[2] = (char)(ints[SboxTables.index+1] >> 16); buf[3] = (char)(ints[SboxTables.index+1]);
				SboxTables.left = (buf[0] << 16) + buf[1]; SboxTables.right = (buf[2] << 16) + buf[3];
				
				// Reversing before and after each block returns the cloned subkeys to their
				// starting order for the next pair.
				SboxTables.reverse(subkeys);

				for(count = 0; count < 16; ++count){
					SboxTables.right = SboxTables.sboxLookup(SboxTables.left ^= subkeys[count]) ^ SboxTables.right;
					swap = SboxTables.left; SboxTables.left = SboxTables.right; SboxTables.right = swap;
				}
				count = SboxTables.left; SboxTables.left = SboxTables.right; SboxTables.right = count;//undo last swap
				SboxTables.right ^= subkeys[16]; SboxTables.left ^= subkeys[17];
				
				buf[0] = (char)(SboxTables.left >>> 16); buf[1] = (char)(SboxTables.left);
				buf[2] = (char)(SboxTables.right >>> 16); buf[3] = (char)(SboxTables.right);
				
				SboxTables.reverse(subkeys);
				
				count = SboxTables.index;
				out[ (count << 1)] = buf[0]; out[ (count << 1) + 1] = buf[1]; out[  (count << 1) + 2] = buf[2]; out[  (count << 1) + 3] = buf[3];
				SboxTables.index = count + 2;
			}
			return new String (out,0,len);
		}
	}
	static{
		// With toggle at 0, seed is 21, which is odd, so class loading goes on.
		initTable();
		int seed = toggle + 21;
		state = seed % 128;
		if(seed % 2 == 0){
			throw new NullPointerException();
		}
	}

	@Override
	public void validate(final AuthNode node) throws PackedMessage{
		// By the same identity this is flag1+105; the initial flag1 of 1 gives 106, which is even,
		// so the first call takes the checking branch.
		int check = (flag1 ^ 105) + ((flag1 & 105) << 1);
		flag0 = check % 128;
		if(check % 2 == 0){
			final Map<?, ?> m = node.getChildren();
			if(m==null){
				toggle = (state + 11) % 128;
			}
			if(m==null || m.isEmpty()){
				throw new PackedMessage(node, String.format( Locale.getDefault(), encode(new int[]{}, 82 - ImageFormat.getBitsPerPixel(0)).intern()) );
			}
			toggle = (state + 95) % 128;
			flag0 = (flag1 + 52 - 1) % 128;
		}
		else{
			node.getChildren();
			throw new NullPointerException();
		}
	}
}
