/*
 * Fingerprint operations for the selected account: enrolling with a held PIN, starting a device
 * prompt, disabling, and checking whether fingerprint use is possible.
 */
package util.auth7;

import android.os.CancellationSignal;

import io.reactivex.Single;

import util.model.CopyableKey;
import util.fingerprint.AuthCallback;

public interface FingerprintAuth {

    Single<Boolean> authenticate();

    boolean isFingerprintEnabled();

    void startAuthentication(CancellationSignal cancellationSignal, AuthCallback authCallback);

    void disableFingerprint();

    boolean canUseFingerprint();

    void setPinCode(CopyableKey pinCode);

}
