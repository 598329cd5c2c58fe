/*
 * Declares the calls the app makes on the identity SDK. Token calls take PINs as CopyableKey
 * values, which toKey builds from typed digits, and the token and fingerprint actions throw
 * IdpException. The secure-storage calls throw their own three checked exceptions instead, so
 * callers catch the two families separately. The messaging calls pass MessageView, MessageFactory
 * and OobMessage2 values and return MessageSource outcomes, which tell whether more messages wait.
 */
package util.oob;

import android.os.CancellationSignal;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import java.util.Map;

import util.fingerprint.AuthCallback;
import util.io2.SecureBytesFactory;
import util.io2.SecureString;
import util.message.Attachment;
import util.message.MessageView;
import util.model.CopyableKey;
import util.oobmessage.MessageFactory;
import util.oobmessage.OobMessage2;
import util.oobmessage.OobMessageSource;
import util.oobresult.MessageSource;
import util.registration.RegistrationResult;
import util.secure.AuthMethodHolder;

/**
 * The app's door to the identity SDK: the device's token (registration, provisioning, PIN and
 * OTP), fingerprint use, the secure storage of the profiles, and the out-of-band messages.
 */
public interface IdpClient {

    /** The SDK core, for its secure container factory. */
    interface IdpCore {
        SecureBytesFactory getSecureContainerFactory();
    }

    IdpCore getIdpCore();

    /** Turns a PIN typed on the plain pad into a key. */
    CopyableKey toKey(String pin);

    RegistrationResult register(String username, String activationCode, String deviceId) throws IdpException;

    Boolean provisionToken(String username, String nameToken, CopyableKey pinCode, String activationCode) throws IdpException;

    /**
     * The PIN comes as an AuthMethodHolder rather than a CopyableKey, and the OTP comes back as a
     * SecureString rather than a plain String.
     */
    SecureString generateOtp(String challenge, AuthMethodHolder pinCode, String nameToken) throws IdpException;

    Boolean changePin(String challenge, String nameToken, CopyableKey oldPinCode, CopyableKey newPinCode) throws IdpException;

    boolean isFingerprintSupported();

    boolean isFingerprintEnrolled();

    Boolean enableFingerprint(CopyableKey pinCode, String nameToken) throws IdpException;

    /**
     * The outcome is reported through authCallback, not returned; the signal lets the caller
     * request cancellation of the pending authentication.
     */
    void authenticateWithFingerprint(CancellationSignal cancellationSignal, String nameToken, AuthCallback authCallback) throws IdpException;

    void disableFingerprint(String nameToken) throws IdpException;

    String readSecureString(String key) throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException;

    /**
     * Note the argument order: the value comes first, then the key.
     */
    void writeSecureString(String value, String key) throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException;

    void clearSecureStorage() throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException;

    void setTimeStep(Integer timeStep);

    /**
     * Its MessageView result is the type that sendMessage takes.
     */
    MessageView createResponseMessage(String destination, Map<String, String> meta, Attachment[] attachments, String challenge, String sender) throws IdpException;

    MessageSource sendMessage(MessageView message) throws IdpException;

    OobMessageSource fetchMessage(String clientId, String operationalSettingsId) throws IdpException;

    MessageSource sendResponse(MessageFactory message, String messageId, String response) throws IdpException;

    /**
     * Takes the received message itself rather than its ID, unlike sendResponse.
     */
    MessageSource acknowledge(OobMessage2 message) throws IdpException;
}
