/*
 * Passes a cancellation of the prompt's CancellationSignal on to the listener by handing a
 * CancelRunnable to BiometricAuth.runOnUiThread.
 */
package util.auth.biometric;

import android.os.CancellationSignal;

class CancelListener implements CancellationSignal.OnCancelListener {

    private static int stateA = 0, stateB = 1;

    final CancelOnClickListener clickListener;

    public CancelListener(CancelOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCancel() {

        clickListener.biometricAuth.runOnUiThread(new CancelRunnable(this));
        int stateMinor = stateB;
        // The expression is stateB + 27. stateB is never written, so the value is always 28, even,
        // and onCancel always returns.
        int mixed = ((stateMinor | 0x1b) << 1) - ~-(~stateMinor & 0x1b | stateMinor & ~0x1b) - 1;
        stateA = mixed % 128;
        if ((mixed % 2 == 0 ? 0 : 1) == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }
}
