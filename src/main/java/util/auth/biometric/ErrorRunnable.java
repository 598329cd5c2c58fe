/*
 * Delivers a prompt error's code and text to the AuthListener on the main thread.
 */
package util.auth.biometric;

class ErrorRunnable implements Runnable {
    private static int stateA = 0, stateB = 1;

    final AuthCallback callback;
    final int errorCode;
    final CharSequence errString;

    public ErrorRunnable(AuthCallback callback, int errorCode, CharSequence errString) {
        this.callback = callback;
        this.errorCode = errorCode;
        this.errString = errString;
    }

    @Override
    public void run() {
        int stateMinor = stateB;
        // mixed is stateB + 19. stateB starts at 1 and is later set to stateA + 55. An odd stateB
        // gives an even stateA, which gives an odd stateB again, since mod 128 keeps parity. So
        // the first test always picks the plain call and the second always returns.
        int mixed = ((stateMinor | 0x13) << 1) - (stateMinor ^ 0x13);
        stateA = mixed % 128;
            if ((mixed % 2 != 0 ? 1 : 0) != 0) {
                callback.listener.onAuthenticationError(errorCode, errString);
                try {
                    int trap = 13 / 0;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            } else {
                callback.listener.onAuthenticationError(errorCode, errString);
            }

        int stateMajor = stateA;
        int flipped = stateMajor ^ 0x37;
        int doubled = (stateMajor & 0x37) << 1;
        int sum = ((flipped | doubled) << 1) - (doubled ^ flipped);
        stateB = sum % 128;
        if ((sum % 2 == 0 ? 45 : 6) == 6) {
            return;
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }
}
