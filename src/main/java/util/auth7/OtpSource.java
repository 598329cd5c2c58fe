/*
 * Contract for identity-platform operations around OTPs: registration, device activation, OTP
 * generation and sending, PIN change, the last PIN used for sending, and a locale check.
 */
package util.auth7;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import io.reactivex.Completable;
import io.reactivex.Single;

import util.oobresult.MessageSource;
import util.registration.RegistrationResult;
import util.secure.AuthMethodHolder;
import util.io2.SecureString;
import util.model.CopyableKey;

public interface OtpSource {
    boolean isSwedishLocale();

    Single<SecureString> generateOtp(AuthMethodHolder pinCode);

    Single<RegistrationResult> registerUser(String deviceID, String username, String linkCode);

    Single<Boolean> activateDevice(CopyableKey pinCode, String actCode, String username, String nameToken);

    /**
     * In the repository this is the PIN kept by the last sendOtp call, or null before any.
     */
    CopyableKey getPinCode();

    /**
     * Completes once the PIN change has run and emits no value.
     */
    Completable setPinCode(CopyableKey oldPinCode, CopyableKey newPinCode);

    Single<MessageSource> sendOtp(String challenge, AuthMethodHolder pinCode) throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException;
}
