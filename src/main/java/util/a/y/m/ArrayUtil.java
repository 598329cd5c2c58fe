/*
 * Copies length bytes from one array into another, one element at a time, front to back.
 */
package util.a.y.m;

final class ArrayUtil {

    public static void copy(byte[] input, int inputOffset, byte[] output, int outputOffset, int length)
    {
        for (int i = 0; i < length; i++)
        {
            output[outputOffset + i] = input[inputOffset + i];
        }
    }

}
