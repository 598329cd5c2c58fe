/*
 * Holds exactly 32 key bytes in a private array owned by the instance. The one-argument
 * constructor first checks the array's length in validate and then copies from offset 0. The
 * two-argument constructor copies 32 bytes starting at the given offset without its own check. On
 * a failed check, decodeString builds the exception message.
 */
package util.crypto.keys;

import android.text.TextUtils;

import util.auth.sync.CharPermuter;

public final class Key32Bytes
    extends KeyBase
{
    private static int stateB = 1;
    private static int stateA;
    private static long keyMask ;
    /**
     * Fixed-size storage; constructors fill it by copying, so later changes to the caller's array
     * do not reach it.
     */
    private final byte[] data = new byte[32];

    static
    {
        keyMask = 9205270376827332344L;
    }

    public Key32Bytes(
        byte[]  data )
    {
        this( validate(data), 0 );
    }

    public Key32Bytes(
        byte[]  data,
        int     offset )
    {
        super( false );
        // System.arraycopy throws IndexOutOfBoundsException when fewer than 32 bytes follow
        // offset.
        System.arraycopy( data, offset, this.data, 0, 32 );
    }

    /**
     * After CharPermuter.permute, each char from index 4 onward is XORed with the char at index %
     * 4 and with (index - 4) * keyMask. The first four chars serve only as that running key and
     * are dropped from the result. The shared CharPermuter counters are used only while holding
     * its lock.
     */
    private static String decodeString(String s, int keyChar) {
        char[] charArray = s == null ? null : s.toCharArray();
        char[] decoded;
        synchronized (CharPermuter.lock) {
            decoded = CharPermuter.permute(keyMask, charArray, keyChar);

            CharPermuter.index = (4 & 4);
            while (CharPermuter.index < decoded.length) {
                CharPermuter.step = -4 + CharPermuter.index;
                char prev4 = decoded[CharPermuter.index % (3 + 1)];
                char newChar = (char) (decoded[CharPermuter.index] ^ prev4 ^ (CharPermuter.step * keyMask));
                decoded[CharPermuter.index] = newChar;

                CharPermuter.index++;
            }
        }
        return new String(decoded, 4, decoded.length - 4);
    }

    private static byte[] validate(byte[] data) {
        int state = stateB + 37;
        int next = state % 128;
        stateA = next;
        // Any length that fails this check ends in an IllegalArgumentException before any copying
        // takes place.
        if (state % 2 != 0 ? data.length != 1 : data.length != 32) {
            throw new IllegalArgumentException(decodeString("", TextUtils.lastIndexOf("", '0', 0, 0) + 1).intern());
        }
        next += 93;
        stateB = next % 128;
        if (next % 2 == 0) {
            int unused = 82 / 0;
        }
        // Returns the same array it was given, so the constructor can chain straight into the
        // copying constructor.
        return data;
    }
}
