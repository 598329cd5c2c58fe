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
import java.util.concurrent.CountDownLatch;

import okhttp3.OkHttpClient;

import util.auth.core.check.AuthChecker;
import util.auth.idp.FingerprintChecker;
import util.auth.core.check.RequestContext;
import util.auth.crypto.SecureBytes;
import util.auth.status.AuthException;
import util.di.NetworkModule;
import util.fingerprint.AuthCallback;
import util.io2.SecureString;
import util.message.Attachment;
import util.message.MessageView;
import util.messaging.OobMessageManager;
import util.model.CopyableKey;
import util.oobmessage.MessageFactory;
import util.oobmessage.OobMessage2;
import util.oobmessage.OobMessageSource;
import util.oobresult.AckResult;
import util.oobresult.MessageSource;
import util.registration.RegistrationResult;
import util.secure.AuthMethodHolder;
import util.security.storage.SecureStorage;
import util.security.storage.SecureStorageFactory;
import util.service.OobManagerFactory;
import util.service.OobManagerFactoryImpl;

/**
 * The app's IdpClient: the stored strings live in the SDK's Secure Storage, fingerprint state
 * comes from the SDK's fingerprint checker, and the device checks from its root detection and the
 * lock screen. Out-of-band messages go through the SDK's message managers at the bank's message
 * server (NetworkModule's base URL and pinned TLS); their callbacks are waited for, as the app
 * calls these on its io threads.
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

    private OobManagerFactory oobManagers;
    // The manager of the client whose messages were fetched last; their acknowledgments go there.
    private volatile OobMessageManager fetchedBy;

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
     * Registration of the messaging client runs on the SDK's OOB registration manager and its
     * codecs, which are not in the build (the message managers serve registered clients only).
     */
    @Override
    public RegistrationResult register(String username, String activationCode, String deviceId) throws IdpException {
        throw new OobException("OOB registration unavailable: no OOB registration manager in the build");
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
     * The response is a mail message (util.oob.message.MailMessage), which the message manager
     * serializes by its type ID: that ID is a hidden string (MailMessage.getMessageType), and so is
     * the charset of MessageSerializer.serialize, so no response can be made to send.
     */
    @Override
    public MessageView createResponseMessage(String destination, Map<String, String> meta, Attachment[] attachments, String challenge, String sender) throws IdpException {
        throw new OobException("OOB response message unavailable: the mail message's type ID is a hidden string");
    }

    /**
     * Sends a response made by createResponseMessage, which can't be made (see there).
     */
    @Override
    public MessageSource sendMessage(MessageView message) throws IdpException {
        throw new OobException("OOB send unavailable: no response message can be made");
    }

    /**
     * The next message waiting for the client at the message server, or the outcome that tells
     * none waits or the fetch failed.
     */
    @Override
    public OobMessageSource fetchMessage(String clientId, String operationalSettingsId) throws IdpException {
        Outcome<OobMessageSource> outcome = new Outcome<>();
        fetchedBy = oobManagers().getOobMessageManager(clientId, operationalSettingsId);
        fetchedBy.fetchMessage(0, outcome::set, null);
        return outcome.get();
    }

    /**
     * Answers a fetched mail message (util.oob.message.Message) with its createResponse. No type
     * ID is registered (the IDs are hidden strings, Message.getMessageType), so a fetched message
     * decodes as a ContentMessage and none arrives to answer; its response would stop as
     * createResponseMessage's does.
     */
    @Override
    public MessageSource sendResponse(MessageFactory message, String messageId, String response) throws IdpException {
        throw new OobException("OOB response unavailable: the mail message's type ID is a hidden string");
    }

    /**
     * The acknowledgment of a fetched message, to the manager of the client that fetched it.
     */
    @Override
    public MessageSource acknowledge(OobMessage2 message) throws IdpException {
        Outcome<AckResult> outcome = new Outcome<>();
        fetchedBy.acknowledgeMessage(message, outcome::set, null);
        return (MessageSource) outcome.get();
    }

    private synchronized OobManagerFactory oobManagers() {
        if (oobManagers == null) {
            Context context = deviceInfo.getContext();
            NetworkModule network = new NetworkModule();
            OkHttpClient client = network.provideOkHttpClient(network.provideRequestInterceptor(),
                    network.provideHttpInterceptor(), network.provideSslSocketFactory(context));
            oobManagers = new OobManagerFactoryImpl(client, NetworkModule.baseUrl(context));
        }
        return oobManagers;
    }

    /**
     * The outcome a message manager reports to its callback, waited for on the calling thread.
     */
    private static final class Outcome<T> {
        private final CountDownLatch reported = new CountDownLatch(1);
        private T result;

        void set(T result) {
            this.result = result;
            reported.countDown();
        }

        T get() throws OobException {
            try {
                reported.await();
            } catch (InterruptedException e) {
                // The caller was disposed (the page stopped polling).
                Thread.currentThread().interrupt();
                throw new OobException(e, String.valueOf(e));
            }
            return result;
        }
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
