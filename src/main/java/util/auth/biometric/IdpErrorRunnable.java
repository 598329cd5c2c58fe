/*
 * Hands the IdpException raised while loading key bytes after a successful scan to the
 * AuthListener's onError.
 */
package util.auth.biometric;

import com.welrotec.idp.mobile.core.IdpException;

class IdpErrorRunnable implements Runnable {
    private static int stateA = 1, stateB = 0;

    final AuthCallback callback;
    final IdpException exception;

    public IdpErrorRunnable(AuthCallback callback, IdpException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {

        int stateMajor = stateA;
        int shared = stateMajor & 1;
        int combined = -(-(stateMajor ^ 1 | shared));
        // sum is stateA + 1. stateA is never written, so the value is always 2 and only the first
        // branch runs.
        int sum = (shared ^ combined) + ((combined & shared) << 1);
        stateB = sum % 128;
            if ((sum % 2 != 0 ? 1 : 0) != 1) {
                callback.listener.onError(this.exception);
            } else {
                callback.listener.onError(this.exception);
                try {
                    int trap = 70 / 0;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
    }
}
