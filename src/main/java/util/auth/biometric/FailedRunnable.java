/*
 * Tells the AuthListener that a biometric attempt was rejected.
 */
package util.auth.biometric;

class FailedRunnable implements Runnable {
    private static int stateA = 1, stateB = 0;

    final AuthCallback callback;

    public FailedRunnable(AuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        int stateMajor = stateA;

        // sum is stateA + 91 = 92. stateA is never written, so the plain call is always taken.
        int sum = (stateMajor ^ 0x5b) + ((stateMajor & 0x5b) << 1);
        stateB = sum % 128;

            if ((sum % 2 != 0 ? 63 : 43) != 63) {
                callback.listener.onAuthenticationFailed();
            } else {
                callback.listener.onAuthenticationFailed();
                try {
                    int trap = 45 / 0;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
    }
}
