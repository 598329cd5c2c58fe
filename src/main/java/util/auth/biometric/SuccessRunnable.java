/*
 * Delivers the AuthToken built from the stored key bytes to the AuthListener's onSuccess.
 */
package util.auth.biometric;

import util.auth.idp.AuthToken;

class SuccessRunnable implements Runnable {
    private static int stateA = 0, stateB = 1;

    final AuthCallback callback;
    final AuthToken token;

    public SuccessRunnable(AuthCallback callback, AuthToken token) {
        this.callback = callback;
        this.token = token;
    }

    @Override
    public void run() {
        int current = stateA;
        int flipped = current & ~0x77 | ~current & 0x77;
        int doubled = (current & 0x77) << 1;
        // sum is stateA + 119. After the call, next is stateA + 35 = 35, odd; stateA is never
        // written, so run always returns normally.
        int sum = (flipped ^ doubled) + ((doubled & flipped) << 1);
        stateB = sum % 128;
        int parity = sum % 2;
        callback.listener.onSuccess(token);
        int next = stateA + 35;
        stateB = next % 128;
        if ((next % 2 == 0 ? 88 : 74) == 74) {
            return;
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }
}
