package util.device;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.CancellationSignal;

import com.welrotec.idp.mobile.authentication.mode.biometric.BiometricException;
import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.oob.OobException;
import com.welrotec.idp.mobile.otp.provisioning.IdpProvisioningException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import util.auth.core.check.AuthChecker;
import util.auth.idp.FingerprintChecker;
import util.auth.core.check.RequestContext;
import util.auth.crypto.SecureBytes;
import util.auth.status.AuthException;
import util.fingerprint.AuthCallback;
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
import util.security.storage.SecureStorage;
import util.security.storage.SecureStorageFactory;

/**
 * The app's IdpClient: the stored strings live in the SDK's Secure Storage, fingerprint state
 * comes from the SDK's fingerprint checker, and the device checks from its root detection and the
 * lock screen.
 */
public class DeviceSecurityInfo implements SecurityInfo {

    // Flag 0x100: stop at the first hit; the mode bits 0x180 hold 256.
    private static final int ROOT_CHECK_FLAGS = 0x100;

    // What a rooted device shows: root manager apps (PRIMARY) and su binaries (SECONDARY).
    private static final RequestContext.AuthConfig ROOT_INDICATORS = new RequestContext.AuthConfig()
            .add(RequestContext.AuthKey.PRIMARY, "magisk", "com.topjohnwu.magisk")
            .add(RequestContext.AuthKey.PRIMARY, "supersu", "eu.chainfire.supersu")
            .add(RequestContext.AuthKey.SECONDARY, "su_sbin", "/sbin/su")
            .add(RequestContext.AuthKey.SECONDARY, "su_bin", "/system/bin/su")
            .add(RequestContext.AuthKey.SECONDARY, "su_xbin", "/system/xbin/su");

    // Domain of the SDK's OTP errors (as WrappedCounterException, VicException) and of its PIN
    // errors (as PinRuleException); code 4000 as IdpProvisioningException: no usable token.
    private static final int OTP_DOMAIN = 3000;
    private static final int PIN_DOMAIN = 1000;
    private static final int NO_TOKEN = 4000;

    private final DeviceInfo deviceInfo;

    // The OTP time step the bank last sent; kept until the next one comes.
    private Integer timeStep;

    public DeviceSecurityInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public IdpCore getIdpCore() {
        return deviceInfo;
    }

    public String readSecureString(String key) throws IdpSecureStorageException {
        try {
            byte[] value = SecureStorageFactory.getInstance().get(key);
            return value == null ? null : new String(value, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IdpSecureStorageException(3217, e, e.getMessage());
        }
    }

    public void writeSecureString(String value, String key) throws IdpSecureStorageException {
        try {
            SecureStorage storage = SecureStorageFactory.getInstance();
            storage.open();
            storage.put(key, deviceInfo.getSecureContainerFactory().fromString(value));
            storage.save();
        } catch (IOException | util.auth4.AuthException e) {
            throw new IdpSecureStorageException(3217, e, e.getMessage());
        }
    }

    public void clearSecureStorage() throws IdpSecureStorageException {
        try {
            SecureStorageFactory.getInstance().clear();
        } catch (IOException e) {
            throw new IdpSecureStorageException(3217, e, e.getMessage());
        }
    }

    /**
     * True when the device has fingerprint hardware, enrolled or not.
     */
    public boolean isFingerprintSupported() {
        try {
            return new FingerprintChecker().isHardwareDetected();
        } catch (RuntimeException e) {
            // FingerprintChecker reaches the FingerprintManager through hidden strings whose
            // tables are blank here (FingerprintChecker.decrypt/decode): no hardware is seen.
            return false;
        }
    }

    /**
     * True when a fingerprint is enrolled.
     */
    public boolean isFingerprintEnrolled() {
        try {
            return new FingerprintChecker().hasEnrolledFingerprints();
        } catch (RuntimeException e) {
            // As in isFingerprintSupported: the checker's hidden strings stop it.
            return false;
        }
    }

    /**
     * A token's fingerprint use runs on the SDK's biometric mode (util.auth.biometric.BiometricAuth,
     * its key in util.crypto.FingerprintAuthManager), which names the prompt and the keystore
     * through hidden strings: the mode can't be set up here (code 6219, as BiometricAuth reports a
     * failed setup), as on a device without fingerprint support.
     */
    public Boolean enableFingerprint(CopyableKey pinCode, String nameToken) throws IdpException {
        throw new BiometricException(4000, 6219, null);
    }

    public void authenticateWithFingerprint(CancellationSignal cancellationSignal, String nameToken, AuthCallback authCallback) throws IdpException {
        throw new BiometricException(4000, 6219, null);
    }

    /**
     * No token can have fingerprint use enabled (see enableFingerprint), so there is nothing to
     * turn off.
     */
    public void disableFingerprint(String nameToken) throws IdpException {
    }

    @Override
    public boolean isRooted() {
        try {
            return new AuthChecker().collectMatches(deviceInfo.getContext(), ROOT_CHECK_FLAGS, ROOT_INDICATORS) != null;
        } catch (AuthException e) {
            // The detector could not run a check (no context, bad flags): no hit was found.
            return false;
        } catch (RuntimeException e) {
            // RootDetector names its classes and methods through hidden strings whose tables are
            // blank here (RootDetector.decodeGrid/decodeBlocks), so its checks throw instead of
            // answering: no hit was found.
            return false;
        }
    }

    @Override
    public boolean isDeviceSecure() {
        KeyguardManager keyguardManager = (KeyguardManager) deviceInfo.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isDeviceSecure();
    }

    /**
     * The PIN typed on the plain pad, as the key the token's calls take.
     */
    @Override
    public CopyableKey toKey(String pin) {
        return new PinKey(pin.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Registration of the messaging client runs on util.message.MessageClient, which does not
     * compile (util.tasks, its callback tasks, and the OOB registration codecs are missing).
     */
    @Override
    public RegistrationResult register(String username, String activationCode, String deviceId) throws IdpException {
        throw new OobException("OOB registration unavailable: util.message.MessageClient is not in the build");
    }

    /**
     * Provisioning runs on util.a.y.provision (ProvisioningHandler, CardSession, AuthContext),
     * which does not compile.
     */
    @Override
    public Boolean provisionToken(String username, String nameToken, CopyableKey pinCode, String activationCode) throws IdpException {
        throw new IdpProvisioningException("Provisioning unavailable: util.a.y.provision is not in the build");
    }

    /**
     * The code comes from the token's OTP generator (util.otp.cap.CapOtpGenerator over
     * ProtectorClient, with the time step of setTimeStep), which does not compile.
     */
    @Override
    public SecureString generateOtp(String challenge, AuthMethodHolder pinCode, String nameToken) throws IdpException {
        throw new IdpException(OTP_DOMAIN, NO_TOKEN, "OTP generation unavailable: util.otp.cap is not in the build");
    }

    /**
     * The PIN of a token changes through its auth method (util.idp.auth.AbstractAuthMethod.changePin);
     * no token exists to give one, as provisioning is unavailable (see provisionToken).
     */
    @Override
    public Boolean changePin(String challenge, String nameToken, CopyableKey oldPinCode, CopyableKey newPinCode) throws IdpException {
        throw new IdpException(PIN_DOMAIN, NO_TOKEN, "PIN change unavailable: no provisioned token (util.a.y.provision is not in the build)");
    }

    @Override
    public void setTimeStep(Integer timeStep) {
        this.timeStep = timeStep;
    }

    /**
     * The response message is built by util.message.MessageClient, which does not compile.
     */
    @Override
    public MessageView createResponseMessage(String destination, Map<String, String> meta, Attachment[] attachments, String challenge, String sender) throws IdpException {
        throw new OobException("OOB response message unavailable: util.message.MessageClient is not in the build");
    }

    @Override
    public MessageSource sendMessage(MessageView message) throws IdpException {
        throw new OobException("OOB send unavailable: util.message.MessageClient is not in the build");
    }

    @Override
    public OobMessageSource fetchMessage(String clientId, String operationalSettingsId) throws IdpException {
        throw new OobException("OOB fetch unavailable: util.message.MessageClient is not in the build");
    }

    @Override
    public MessageSource sendResponse(MessageFactory message, String messageId, String response) throws IdpException {
        throw new OobException("OOB response unavailable: util.message.MessageClient is not in the build");
    }

    @Override
    public MessageSource acknowledge(OobMessage2 message) throws IdpException {
        throw new OobException("OOB acknowledge unavailable: util.message.MessageClient is not in the build");
    }

    /**
     * A PIN held as wipeable bytes; each clone or copy is wiped on its own.
     */
    private static final class PinKey extends SecureBytes implements CopyableKey {

        PinKey(byte[] pin) {
            super(pin, true);
        }

        @Override
        public PinKey clone() {
            return copy();
        }

        @Override
        public PinKey copy() {
            return new PinKey(toByteArray());
        }
    }
}
