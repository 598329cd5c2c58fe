/*
 * Enables, uses and disables fingerprint login for the selected account by passing its name token
 * to the identity client. It mirrors the enabled state into the account store's flag. Enabling
 * needs a PIN from setPinCode before authenticate is subscribed, and the PIN is wiped after
 * success or failure.
 */
package util.auth7;

import android.os.CancellationSignal;

import com.welrotec.idp.mobile.core.IdpException;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;

import javax.inject.Inject;

import prinera.hiq.ru.app.entities.UserAccountEntity;

import util.fingerprint.AuthCallback;
import util.model.CopyableKey;
import util.oob.IdpClient;

public class FingerprintAuthenticator implements FingerprintAuth {

    public AccountStoreApi accountStore;
    public IdpClient idpClient;
    /**
     * Held only between setPinCode and the end of an enable attempt.
     */
    public CopyableKey pinCode;

    @Inject
    public FingerprintAuthenticator(IdpClient identityManager, AccountStoreApi accountStore) {
        this.accountStore = accountStore;
        this.idpClient = identityManager;
    }

    private void onAuthSuccess(Boolean status) throws Exception {
        setPinCode(null);
        accountStore.setFingerprintEnabled(true);
    }

    private void onAuthError(Throwable throwable) throws Exception {
        setPinCode(null);
    }

    private SingleSource buildAuthSingle() throws Exception {
        return Single.fromCallable(() -> idpClient.enableFingerprint(pinCode, accountStore.getSelectedAccount().getNameToken())).doOnSuccess(status -> onAuthSuccess(status)).doOnError(throwable -> onAuthError(throwable));
    }

    @Override
    public boolean isFingerprintEnabled() {
        return accountStore.isFingerprintEnabled();
    }

    @Override
    public Single<Boolean> authenticate() {
        // defer builds the chain at subscription, so the PIN and the selected account are read at
        // that moment.
        return Single.defer(() -> buildAuthSingle());
    }

    @Override
    public void startAuthentication(CancellationSignal cancellationSignal, AuthCallback authCallback) {
        try {
            // Errors from the identity client reach the callback's onError.
            String nameToken = accountStore.getSelectedAccount().getNameToken();
            idpClient.authenticateWithFingerprint(cancellationSignal, nameToken, authCallback);
        } catch (IdpException e) {
            authCallback.onError(e);
        }
    }

    @Override
    public void disableFingerprint() {
        try {

            idpClient.disableFingerprint(accountStore.getSelectedAccount().getNameToken());
                // The flag is cleared only if the client call did not throw.
                accountStore.setFingerprintEnabled(false);

        } catch (IdpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean canUseFingerprint() {
        if (idpClient.isFingerprintSupported() && idpClient.isFingerprintEnrolled()) {
            try {
                List<UserAccountEntity> accountEntityList = accountStore.getAccounts();
                // True only for zero or one stored account on a device with fingerprint support
                // and an enrolled finger; a storage error gives false.
                return accountEntityList.size() <= 1;
            } catch (IdpException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void setPinCode(CopyableKey pinCode) {
        //dispose of the old pin
        if (this.pinCode != null)
            this.pinCode.wipe();
        // The old key is wiped first, so passing null both erases and clears the PIN.
        this.pinCode = pinCode;
    }
}
