/*
 * Runs a session client that, once init accepts a SealedConfig, keeps an AuthLevel and hands
 * verification, transform, wrap, unwrap, finish, reset and configure to an AuthEngine built from
 * keyAlias(). init must come first, and only once: verify rejects an uninitialized client and init
 * rejects a second call. Each method first rewrites the static counter and seed by adding a
 * constant through bitwise identities, then reduces the sum modulo 128, and its parity picks a
 * branch. Error texts come from unpack, which runs int pairs through FeistelBlockCipher with a
 * copy of the static key.
 */
package util.auth.client3;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ExpandableListView;
import util.auth.crypto4.FeistelBlockCipher;
import util.auth.model2.AuthLevel;
import util.auth.model2.Message;
import util.auth.model2.SessionException;

class AuthClient extends AuthBase {

    private static final byte[] EMPTY_BYTES = {};
    /**
     * Round key for unpack; initKey sets it in the static block before any message is decoded.
     */
    private static int[] key;

    // Scrambled counters updated on every call
    private static int counter = 1;
    private static int seed;

    public static void initKey() {
        key = new int[]{};
    }

    private static final String EMPTY_STRING = new String(EMPTY_BYTES);

    static {
        // Computes counter as seed plus 29, modulo 128: seed is still 0, so i1 is 29 and i2 is 58
        // minus 29, giving 29, which replaces the initial value of 1 and is odd.
        initKey();
        int i = seed;
        int i1 = i | 0x1d;
        int i2 = (i1 << 1) - (~(i & 0x1d) & i1);
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    private AuthLevel authLevel;
    /**
     * Created during field initialization, which runs after super(any) returns, so keyAlias() is
     * read once per instance.
     */
    private final AuthEngine engine = new AuthEngine(keyAlias());

    public AuthClient(String any) throws SessionException {
        super(any);
    }

    @Override
    public boolean verify(byte[] data, byte[] signature) throws SessionException {
        // Equals counter plus 0x33, since 2*(a|b) minus (a^b) is a+b; with counter 1 this is 102
        // minus 50, which is 52, so seed becomes 52 and the branch is even.
        int i1 = ((counter | 0x33) << 1) - (counter ^ 0x33);
        seed = i1 % 128;
        if (i1 % 2 == 0) {
            if (!isInitialized()) {
                int i2 = -TextUtils.indexOf("", "", 0, 0);
                int i3 = i2 ^ 0x36;
                int i4 = (i2 & 0x36 | i3) << 1;
                int i5 = -i3;
                throw new SessionException(unpack(new int[]{}, ((i4 | i5) << 1) - (i4 ^ i5)).intern());
            }
            check:
            if (data != null) {
                int i2 = (counter & 0x15) + (counter | 0x15);
                int i3 = i2 % 128;
                seed = i3;
                if (i2 % 2 == 0) {
                    if (data.length == 0) {
                        break check;
                    }
                } else {
                    int length = data.length;
                    int i5 = 48 / 0;
                    if (length == 0) {
                        break check;
                    }
                }
                int i4 = ((i3 ^ 0x23 | i3 & 0x23) << 1) - (~i3 & 0x23 | i3 & ~0x23);
                counter = i4 % 128;
                if (i4 % 2 == 0) {
                    throw null;
                }
                if (signature != null && signature.length != 0) {
                    // Checks the signature at the level chosen in init, and markUsed runs after
                    // every check, whether or not it passes.
                    boolean valid = engine.verify(data, signature, authLevel);
                    markUsed();
                    int i5 = counter & 9;
                    int i6 = i5 + (counter ^ 9 | i5);
                    seed = i6 % 128;
                    if (i6 % 2 == 0) {
                        return valid;
                    }
                    throw null;
                }
            }
            throw new SessionException(unpack(new int[]{}, 47 - ~(KeyEvent.getMaxKeyCode() >> 16) - 1).intern());
        }
        isInitialized();
        throw null;
    }

    @Override
    public void init(Message request) throws SessionException {
        if (isInitialized()) {
            int i = -TextUtils.lastIndexOf("", '0');
            int i1 = i ^ 0x45;
            int i2 = -(-((i & 0x45) << 1));
            throw new SessionException(unpack(new int[]{}, (i1 ^ i2) + ((i2 & i1) << 1)).intern());
        }
        // Any request that is not a SealedConfig is refused with error code 10901 before shared
        // state is touched.
        if (!(request instanceof SealedConfig)) {
            int i = -ExpandableListView.getPackedPositionGroup(0L);
            int i1 = i & 0x48;
            int i2 = (i | 0x48) & ~i1;
            int i3 = i1 << 1;
            throw new SessionException(unpack(new int[]{}, ((i2 | i3) << 1) - (i2 ^ i3)).intern(), 10901);
        }
        // Setting the level, initializing the engine and setting the flag happen together under
        // the shared AuthBase lock, so initialized is only true after engine.init succeeds.
        synchronized (AuthBase.LOCK) {
            AuthLevel level = ((SealedConfig) request).getAuthLevel();
            // A config without a level falls back to AuthLevel.DEFAULT.
            authLevel = level == null ? AuthLevel.DEFAULT : level;
            engine.init(keyAlias(), request);
            initialized = true;
        }
    }

    // Decodes an encoded string and keeps the first length chars
    private static String unpack(int[] data, int length) {
        int i1 = seed + 11;
        counter = i1 % 128;
        char[] block;
        char[] chars;
        int[] roundKey;
        if (i1 % 2 == 0) {
            block = new char[3];
            chars = new char[data.length + 0];
            roundKey = key.clone();
        } else {
            block = new char[4];
            chars = new char[data.length << 1];
            roundKey = key.clone();
        }
        // Takes two ints per step and splits each into a high and a low 16-bit char; for example
        // 0x00410042 gives 0x0041 then 0x0042, and the four chars are written starting at index
        // 2*i2.
        for (int i2 = 0; i2 < data.length; i2 += 2) {
            int i3 = seed + 49;
            counter = i3 % 128;
            int i4 = i3 % 2;
            int i5 = data[i2];
            block[0] = (char) (i5 >> 16);
            block[1] = (char) i5;
            int i6 = data[i2 + 1];
            block[2] = (char) (i6 >> 16);
            block[3] = (char) i6;
            FeistelBlockCipher.process(block, roundKey, false);
            int i7 = i2 << 1;
            chars[i7] = block[0];
            chars[i7 + 1] = block[1];
            chars[i7 + 2] = block[2];
            chars[i7 + 3] = block[3];
        }
        // Only the first length decoded chars form the result, so any padding from the last block
        // is dropped.
        return new String(chars, 0, length);
    }

    @Override
    public final byte[] transform(byte[] data)
            throws SessionException
    {
        // Sets seed to counter plus 27; after the engine call, counter becomes seed plus 4 minus
        // 1, since i4 | 0xFFFFFFFF is -1; counter 29 gives seed 56 and then counter 59.
        int i1 = (0x1B ^ counter) + ((counter & 0x1B) << 1);
        seed = i1 % 128;
        int i2 = i1 % 2;
        byte[] result = engine.transform(data);
        int i3 = seed;
        int i4 = (i3 ^ 0x4) + ((i3 & 0x4) << 1);
        int i5 = (i4 & ~0) + (i4 | 0xFFFFFFFF);
        counter = i5 % 128;
        int i6 = i5 % 2;
        return result;
    }

    @Override
    public final byte[] wrap(byte[] data)
            throws SessionException
    {
        int i1 = counter + 16 + 0 - 1;
        seed = i1 % 128;
        int i2 = i1 % 2;
        byte[] result = engine.wrap(data);
        int i3 = counter & 0x5B;
        int i4 = counter ^ 0x5B | i3;
        // Equals counter plus 0x5B, which replaces the earlier seed; counter 29 gives seed 120.
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        seed = i5 % 128;
        int i6 = i5 % 2;
        return result;
    }

    @Override
    public final byte[] unwrap(byte[] data)
            throws SessionException
    {
        int i1 = counter & 0x31;
        int i2 = (counter | 0x31) & ~i1;
        int i3 = i1 << 1;
        // The sum of (a&b) and (a|b) is a+b, so this is counter plus 0x31, or 49; seed is set
        // again after the engine call.
        int i4 = (i2 & i3) + (i2 | i3);
        seed = i4 % 128;
        int i5 = i4 % 2;
        byte[] result = engine.unwrap(data);
        int i6 = counter + 43;
        seed = i6 % 128;
        int i7 = i6 % 2;
        return result;
    }

    @Override public final byte[] finish(byte[] data)
            throws SessionException
    {
        int i1 = seed + 53;
        counter = i1 % 128;
        int i2 = i1 % 2;
        // Seed becomes counter plus 0x3D after this call.
        byte[] result = engine.finish(data);
        int i3 = counter & 0x3D;
        int i4 = -(-(counter ^ 0x3D | i3));
        int i5 = (i3 & i4) + (i4 | i3);
        seed = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 63 / 0;
            return result;
        }
        return result;
    }

    @Override
    public final void reset()
    {
        int i1 = seed;
        int i2 = i1 & 0x6F;
        int i3 = (i1 | 0x6F) & ~i2;
        int i4 = i2 << 1;
        int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
        counter = i5 % 128;
        int i6 = i5 % 2;

        // Counter is set to seed plus 0x6F before the engine reset and to seed plus 11 after it.
        engine.reset();
        int i7 = seed;
        int i8 = i7 & 0xB;
        int i9 = (i7 | 0xB) & ~i8;
        int i10 = i8 << 1;
        int i11 = (i9 & i10) + (i9 | i10);
        counter = i11 % 128;
        int i12 = i11 % 2;
    }

    @Override public final String getTag()
    {
        int i1 = seed;
        int i2 = i1 & 0x33;
        int i3 = (i1 | 0x33) & ~i2;
        int i4 = -(-(i2 << 1));
        // Equals seed plus 0x33, and an odd sum returns EMPTY_STRING.
        int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
        counter = i5 % 128;
        if (i5 % 2 != 0) {
            return EMPTY_STRING;
        }
        throw null;
    }

    @Override public final int getFlags()
    {
        int i1 = counter & 0x4B;
        int i2 = ((counter ^ 0x4B | i1) << 1) - (~i1 & (counter | 0x4B));
        seed = i2 % 128;
        int i3 = i2 % 2;
        int i4 = counter & 0x59;
        int i5 = (counter | 0x59) & ~i4;
        int i6 = i4 << 1;
        int i7 = (i5 ^ i6) + ((i5 & i6) << 1);
        seed = i7 % 128;
        if (i7 % 2 == 0) {
            // Shifts 256 left by 11, giving 2^19, or 524288.
            return 256 << 11;
        }
        int i8 = 70 / 0;
        return 256 << 11;
    }

    @Override public final void configure(String setting)
            throws SessionException
    {
        int i1 = counter;
        int i2 = i1 & 0x7D;
        int i3 = (i1 | 0x7D) & ~i2;
        int i4 = i2 << 1;
        int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
        seed = i5 % 128;
        if (i5 % 2 != 0) {
            // The setting argument is not used; the engine is configured from keyAlias() alone.
            engine.configure(keyAlias());
            int i6 = 71 / 0;
        } else {
            engine.configure(keyAlias());
        }
        int i7 = seed;
        // Counter becomes seed plus 0x65, where seed was just set to counter plus 0x7D.
        int i8 = (i7 & 0x65) + (i7 | 0x65);
        counter = i8 % 128;
        int i9 = i8 % 2;
    }

}
