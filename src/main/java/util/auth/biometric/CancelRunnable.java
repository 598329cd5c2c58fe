/*
 * Reports a cancelled prompt to the AuthListener as error code 5, which is BiometricPrompt's
 * canceled code, together with a message decoded from a char table. Each decoded char combines a
 * table entry with its index times multiplier and a key.
 */
package util.auth.biometric;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import util.auth.sync.StateHolderB;

class CancelRunnable implements Runnable {

    private static char[] table;
    private static long multiplier;
    private static int stateA;
    private static int stateB;
    private static int stateC;
    private static int stateD;

    final CancelListener cancelListener;

    static {
        stateD = 1;
        initTable();
        stateB = 0;
        stateC = 1;
        int step = stateA + 71;
        stateD = step % 128;
        int parity = step % 2;
    }

    public CancelRunnable(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    // Decodes an obfuscated string from the char table
    private static String decode(int length, int firstValue, char key) {
        synchronized (StateHolderB.lock) {
            char[] chars = new char[length];
            StateHolderB.index = 0;
            while (true) {
                int index = StateHolderB.index;
                if (index >= length) {
                    return new String(chars);
                }
                // The index is kept in StateHolderB.index under its lock, and each result is cut
                // to 16 bits by the char cast.
                chars[index] = (char) (int) (table[firstValue + index] ^ index * multiplier ^ key);
                index++;
                StateHolderB.index = index;
            }
        }
    }

    public static void initTable() {
        table = new char[]{};
        multiplier = 5204662371183776484L;
    }

    @Override
    public void run() {
        int stateMajor = stateD + 29;
        int low = stateMajor % 128;
        stateA = low;
        int parity = stateMajor % 2;
        int current = stateB;
        // mixed reduces to stateB + 23. stateB is set to 0 at class load and never written again,
        // so mixed is always 23, odd, and the second call runs.
        int mixed = ((current ^ 0x17 | current & 0x17) << 1) - ~-(~current & 0x17 | current & ~0x17) - 1;
        stateC = mixed % 128;
        int branch;
        if (mixed % 2 == 0) {
            low += 119;
            stateD = low % 128;
            int lowParity = low % 2;
            branch = 0;
        } else {
            branch = 1;
        }
        int next;
        if (branch != 1) {
            cancelListener.clickListener.listener.onAuthenticationError(5,
                    decode(6 - View.resolveSize(0, 0), ViewConfiguration.getMinimumFlingVelocity() >> 16,
                    (char) (TextUtils.indexOf("", "", 0) + 15729)).intern());
            next = stateD + 59;
            stateA = next % 128;
        } else {
            // Color.rgb(0, 0, 0) is opaque black, 0xff000000 or -16777216, so the length is 6, the
            // same as 6 - View.resolveSize(0, 0) in the other branch.
            cancelListener.clickListener.listener.onAuthenticationError(5,
                    decode(-16777210 - Color.rgb(0, 0, 0), ViewConfiguration.getLongPressTimeout() >> 16,
                    (char) (TextUtils.indexOf("", "", 0, 0) + 15729)).intern());
            next = stateA + 87;
            stateD = next % 128;
        }
        int nextParity = next % 2;
    }
}
