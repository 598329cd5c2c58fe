/*
 * Tells the AuthListener that the biometric check itself succeeded. The token or a load error
 * follows separately through SuccessRunnable or IdpErrorRunnable.
 */
package util.auth.biometric;

class SucceededRunnable implements Runnable {
    private static int stateA = 1, stateB = 0;

    final AuthCallback callback;

    public SucceededRunnable(AuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        int stateMinor = stateB;
        int shared = stateMinor & 0x51;
        int combined = -(-(stateMinor | 0x51));
        // sum is stateB + 81, and no branch depends on it or on next.
        int sum = (shared & combined) + (combined | shared);
        stateA = sum % 128;
        int parity = sum % 2;
                callback.listener.onAuthenticationSucceeded();
                int next = stateB + 29 - 1 - 1;
                stateA = next % 128;
                int nextParity = next % 2;

    }
}
