/*
 * Sends three pointers, two byte arrays and an int array to one native session call and returns
 * that call's code. The int array works as an in-out parameter: after the call, the native side's
 * ints are copied back into the caller's array. An IOException turns into the code -100 and skips
 * the copy-back, so the caller's array is then left unchanged.
 */
package util.auth.dispatch;

import com.sun.jna.Pointer;

import java.io.IOException;

import util.auth.nativeshared.AuthSessionNative;

public class AuthDispatcher {
    private static int counter = 1;
    public static AuthDispatcher INSTANCE = new AuthDispatcher();
    private static int lastValue;

    static {
        lastValue = (((counter + 60) - 1) % 128);
    }

    public int dispatch(Pointer pointer, Pointer pointer1, Pointer pointer2, byte[] bytes,
                        byte[] bytes1, int[] ints) {
        int n = 0;
        try {
            AuthSessionNative nativ = new AuthSessionNative();
            nativ.setFirstPointer(pointer);
            nativ.setSecondPointer(pointer1);
            nativ.setThirdPointer(pointer2);
            nativ.setFirstBytes(bytes);
            nativ.setSecondBytes(bytes1);
            nativ.setInts(ints);
            n = nativ.invoke();
            int[] i = nativ.getInts();
            // Copies i.length entries, so the caller's array must be at least as long as the array
            // getInts returns, or arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(i, 0, ints, 0, i.length);
            int n6 = lastValue;
            int masked = n6 & 57;
            int shifted = (n6 ^ 57 | masked) << 1;
            int negated = -((n6 | 57) & ~masked);
            counter = ((shifted & negated) + (negated | shifted)) % 128;
        } catch (IOException ex) {
            n = -100;
        }

        int n5 = counter;
        int n3 = (n5 ^ 7);
        int n4 = ((n5 & 7) | n3);
        int n8 = (n4 << 1) - ~-n3 - 1;
        lastValue = n8 % 128;
        if ((n8 % 2 == 0 ? (char) 22 : 'O') == 22)
            return n;
        try {
            throw null;

        } catch (Throwable e) {
            throw e;
        }
    }
}
