/*
 * Holds exactly 57 key bytes in a private array owned by the instance. The one-argument
 * constructor checks the array in checkLength and then copies from offset 0. The two-argument
 * constructor copies 57 bytes from the given offset. When the length check fails, decodeString
 * produces the exception message using the four static char keys.
 */
package util.crypto.keys;

import android.graphics.Color;

import util.crypto.internal.decode.BlockDecodeState;

public final class Key57Bytes
    extends KeyBase
{
    /**
     * Four round keys that decodeString mixes into the shifted halves of each character pair.
     */
    private static char keyB = '\u29aa';
    private static char keyC = '\u051e';
    private static char keyE = '\u7053';
    private static char keyD = '\u54df';
    private static int stateB = 1;
    private static int stateA;
    /**
     * Fixed-size storage filled by copying, so the caller's array is not kept.
     */
    private final byte[] data = new byte[57];
    public Key57Bytes(
        byte[]  data )
    {
        this( checkLength(data), 0 );
    }

    public Key57Bytes(
        byte[] data,
        int    offset )
    {
        super( false );
        // Throws IndexOutOfBoundsException when fewer than 57 bytes follow offset.
        System.arraycopy( data, offset, this.data, 0, 57 );
    }

    /**
     * Chars are processed two at a time, so the input must have an even length. Each pair goes
     * through 16 rounds: the second half is reduced by a mix of the first half shifted left 4 and
     * right 5 with two keys and a running delta, then the first half is reduced the same way using
     * the other two keys. Delta starts at 58224 and drops by 40503 each round. Only the first
     * length chars are returned, so length must not exceed the input size.
     */
    private static String decodeString(String s, int length) {
        char[] charArray = s == null ? null : s.toCharArray();
        synchronized (BlockDecodeState.lock) {
            char[] output = new char[charArray.length];
            BlockDecodeState.index = 0;
            final char[] buffer = new char[2];

            while (BlockDecodeState.index < charArray.length) {
                buffer[0] = charArray[BlockDecodeState.index];
                buffer[1] = charArray[BlockDecodeState.index + 1];

                int delta = 58224;
                for (int i = 0; i < 16; i++) {
                    buffer[1] = (char) (buffer[1] - ((buffer[0] + delta) ^ (((buffer[0] << 4) + keyE) ^ ((buffer[0] >>> 5) + keyC))));
                    buffer[0] = (char) (buffer[0] - ((buffer[1] + delta) ^ (((buffer[1] << 4) + keyB) ^ ((buffer[1] >>> 5) + keyD))));
                    delta -= 40503;
                }

                output[BlockDecodeState.index] = buffer[0];
                output[BlockDecodeState.index + 1] = buffer[1];
                BlockDecodeState.index += 2;
            }

            return new String(output, 0, length);
        }
    }

    private static byte[] checkLength(byte[] data) {
        int state = stateB;
        stateA = (state + 55) % 128;
        // Only an array of exactly 57 bytes is accepted; any other size throws
        // IllegalArgumentException.
        if (data.length != 57) {
            throw new IllegalArgumentException(decodeString("", Color.rgb(0, 0, 0) + 16777241).intern());
        }
        state += 85;
        stateA = state % 128;
        if (state % 2 == 0) {
            return data;
        }
        throw null;
    }
}
