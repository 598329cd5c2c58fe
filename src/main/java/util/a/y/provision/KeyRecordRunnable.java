/*
 * Task that, when run, fetches the completion callback of its KeyRecord and calls onComplete();
 * the constructor keeps the KeyRecord, certificate info and PIN handler as final fields.
 */
package util.a.y.provision;

import util.provision.CertInfo;
import util.provision.ProvisionCallback;

class KeyRecordRunnable implements Runnable {
    private static int resultCode;
    private static int state = 1;
    ProvisionCallback callback;
    final KeyRecord outer;
    final CertInfo certInfo;
    final PinEntryHandler pinHandler;

    public KeyRecordRunnable(KeyRecord keyRecord, ProvisionCallback callback, CertInfo cert, PinEntryHandler handler) {
        this.outer = keyRecord;
        this.certInfo = cert;
        this.pinHandler = handler;
    }

    @Override
    public void run() {
        int i = state;
        // This equals i + 77; state is never reassigned from 1, so resultCode is always 78, even,
        // and run() returns normally after onComplete().
        resultCode = ((((i | 78) << 1) - (i ^ 78)) - 1) % 128;
        KeyRecord.callback_ProvisionCustomComplete(this.outer).onComplete();
        if (resultCode % 2 != 0) {
            throw null;
        }
    }
}
