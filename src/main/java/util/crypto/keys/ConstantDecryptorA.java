/*
 * Holds a private copy of a 56-byte key. The one-argument constructor sends the array through
 * checkLength and then copies 56 bytes from offset 0. checkLength steps the static counters and
 * throws IllegalArgumentException for any other length, with a message built by transform. The
 * two-argument constructor copies from the given offset and does not check the length. transform
 * combines a seed, data and key string into output chars through a keystream that it mixes under a
 * shared lock.
 */
package util.crypto.keys;

import android.graphics.Color;
import android.view.ViewConfiguration;

import util.auth.runtime.sync.MixStateHolder;

public final class ConstantDecryptorA extends KeyBase
{

    private static long magic2;
    private static int magic;
    private static char magic3;
    // Counters stepped on every length check
    private static int sequence;
    private static int lastSequence = 1;

    static
    {
        magic = 2049509983;
    }

    /**
     * The key is a private copy, so later writes to the caller's array do not reach it.
     */
    private final byte key[] = new byte[56];


    public ConstantDecryptorA(byte keyBytes[])
    {
        this(checkLength(keyBytes), 0);
    }

    public ConstantDecryptorA(byte keyBytes[], int initialOffset)
    {
        super(false);
        // arraycopy checks bounds, so this throws if fewer than 56 bytes follow initialOffset.
        System.arraycopy(keyBytes, initialOffset, key, 0, 56);
    }

    // Decodes an embedded string constant
    private static String transform(String seed, String data, int offset, char mask, String keyString)
    {
        char keyChars[] = keyString != null ? keyString.toCharArray() : null;
        char dataChars[] = data != null ? data.toCharArray() : null;
        char seedChars[] = seed != null ? seed.toCharArray() : null;
        // The loop keeps its index and last keystream char in MixStateHolder's static fields, so
        // the lock keeps concurrent callers from sharing them mid-run.
        synchronized(MixStateHolder.lock)
        {
            char state[] = ((char[])keyChars.clone());
            char carry[] = ((char[])seedChars.clone());
            state[0] ^= mask;
            carry[2] += ((char)offset);
            int length = dataChars.length;
            char result[] = new char[length];
            MixStateHolder.index = 0;
            while(true)
            {
                int current = MixStateHolder.index;
                if(current >= length)
                    return new String(result);
                // next and target cycle over four slots. At index 0, next is 2 and target is 3, so
                // each step reads one carry slot and writes another.
                int next = (current + 2) % 4;
                int target = (current + 3) % 4;
                int product = state[current % 4] * 32718;
                char carried = carry[next];
                // Example: with a state char of 1 and a carried value of 0, product is 32718 and
                // mixed is 32718 % 65535 = 32718.
                char mixed = (char)((product + carried) % 65535);
                MixStateHolder.value = mixed;
                carry[target] = (char)((state[target] * 32718 + carried) / 65535);
                state[target] = mixed;
                int position = MixStateHolder.index;
                // Each output char is the keystream char XORed with the input char and with the
                // three static constants, truncated to 16 bits.
                result[position] = (char)(mixed ^ dataChars[position] ^ magic2 ^ magic ^ magic3);
                MixStateHolder.index = position + 1;
            }
        }
    }

    private static byte[] checkLength(byte bytes[])
    {
        // The counter moves by 109 and then by 91 on each check, and is reduced to 0..127 each
        // time.
        int next = sequence + 109;
        int current = next % 128;
        lastSequence = current;
        int parity = next % 2;
        if(bytes.length != 56)
        {
            String message = transform("", "", Color.argb(0, 0, 0, 0) + 1352614549, (char)(ViewConfiguration.getWindowTouchSlop() >> 8), "");
            throw new IllegalArgumentException(message.intern());
        }
        current += 91;
        sequence = current % 128;
        int parity2 = current % 2;
        return bytes;
    }
}
