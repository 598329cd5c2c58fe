/*
 * Holds a private copy of a 32-byte key. The one-argument constructor first passes the array to
 * checkLength, which throws IllegalArgumentException for any other length; the two-argument
 * constructor skips that check. transform rebuilds a string from a slice of the static chars
 * table, using params as start, length, shift and rotation. It can unpack each char against the
 * previous one, then rotates the slice left, can reverse it, and can shift its chars down. Every
 * loop uses the index kept in ShiftStateHolder, under that class's lock.
 */
package util.crypto.keys;

import java.io.UnsupportedEncodingException;

import util.auth.runtime.sync.ShiftStateHolder;

public final class ConstantDecryptorB extends KeyBase
{

    private static int index = 1;
    private static int lastIndex;
    private static char chars[] = new char[0];


    private final byte key[] = new byte[32];

    public ConstantDecryptorB(byte keyBytes[])
        throws UnsupportedEncodingException
    {
        this(checkLength(keyBytes), 0);
    }

    public ConstantDecryptorB(byte keyBytes[], int initialOffset)
    {
        super(false);
        System.arraycopy(keyBytes, initialOffset, key, 0, 32);
    }

    // Decodes an embedded string constant from the shared char table
    private static String transform(boolean reverse, int params[], String bits)
        throws UnsupportedEncodingException
    {
        // ISO-8859-1 turns each char of bits into one byte, so bitBytes[i] lines up with position
        // i.
        byte bitBytes[] = bits != null ? bits.getBytes("ISO-8859-1") : null;
        String result;
        synchronized(ShiftStateHolder.lock)
        {
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char source[] = chars;
            char decoded[] = new char[length];
            // This throws if start plus length runs past the end of the table.
            System.arraycopy(source, start, decoded, 0, length);
            if(bitBytes != null)
            {
                char unpacked[] = new char[length];
                ShiftStateHolder.index = 0;
                char previous = '\0';
                while(true)
                {
                    int position = ShiftStateHolder.index;
                    if(position >= length)
                        break;
                    if(bitBytes[position] == 1)
                        unpacked[position] = (char)((decoded[position] << 1) + 1 - previous);
                    else
                        unpacked[position] = (char)((decoded[position] << 1) - previous);
                    previous = unpacked[position];
                    ShiftStateHolder.index = position + 1;
                }
                decoded = unpacked;
            }
            // Rotates left by rotation. For length 5 and rotation 2, "abcde" becomes "cdeab".
            if(rotation > 0)
            {
                char copy[] = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int rest = length - rotation;
                System.arraycopy(copy, 0, decoded, rest, rotation);
                System.arraycopy(copy, rotation, decoded, 0, rest);
            }
            if(reverse)
            {
                char reversed[] = new char[length];
                ShiftStateHolder.index = 0;
                while(true)
                {
                    int position = ShiftStateHolder.index;
                    if(position >= length)
                        break;
                    reversed[position] = decoded[length - position - 1];
                    ShiftStateHolder.index = position + 1;
                }
                decoded = reversed;
            }
            if(shift > 0)
            {
                ShiftStateHolder.index = 0;
                while(true)
                {
                    int position = ShiftStateHolder.index;
                    if(position >= length)
                        break;
                    // Subtracts params[2], which holds the same value as shift, from each char.
                    decoded[position] -= params[2];
                    ShiftStateHolder.index = position + 1;
                }
            }
            result = new String(decoded);
        }
        return result;
    }

    private static byte[] checkLength(byte bytes[])
        throws UnsupportedEncodingException
    {
        // The counter moves by 5 and then by 53 on each check, and is reduced to 0..127 each time.
        int next = index + 5;
        int current = next % 128;
        lastIndex = current;
        int parity = next % 2;
        if(bytes.length != 32)
        {
            throw new IllegalArgumentException(transform(false, new int[0], "").intern());
        }
        current += 53;
        index = current % 128;
        int parity2 = current % 2;
        return bytes;
    }
}
