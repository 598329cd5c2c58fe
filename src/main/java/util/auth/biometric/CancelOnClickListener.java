/*
 * Handles a click on the prompt's dialog button by cancelling the CancellationSignal, whose
 * cancellation then reaches the listener through CancelListener and CancelRunnable.
 */
package util.auth.biometric;

import android.content.DialogInterface;
import android.os.CancellationSignal;

import util.biometric.AuthListener;

class CancelOnClickListener implements DialogInterface.OnClickListener {
    private static int stateA = 0, stateB = 1;

    final CancellationSignal signal;
    final BiometricAuth biometricAuth;
    final AuthListener listener;

    public CancelOnClickListener(BiometricAuth biometricAuth, CancellationSignal signal, AuthListener listener) {
        this.biometricAuth = biometricAuth;
        this.signal = signal;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The listener is registered before cancel(), so the cancellation is delivered to
        // CancelListener.
        signal.setOnCancelListener(new CancelListener(this));
        signal.cancel();
        int stateMajor = stateB;
        int shared = stateMajor & 0x55;
        int doubled = (stateMajor ^ 0x55 | shared) << 1;
        int negated = -((stateMajor | 0x55) & ~shared);
        // sum is stateB + 85. stateB stays 1, so 86 is even and onClick always returns.
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        stateA = sum % 128;

        if ((sum % 2 != 0 ? 14 : 61) == 61) {
            return;
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }
}
