/*
 * Wraps IdpClient's OTP, registration, provisioning, PIN-change and messaging calls in RxJava
 * types. Each public method defers to a private builder, so account lookups and IdpClient calls
 * run on subscription, on the subscribing thread, and any exception they throw reaches the
 * subscriber as an error. Registration and activation fill in the store's blank default account
 * with user ID, timestamp and name token, while OTP generation, PIN change and message sending use
 * the selected account. sendOtp also keeps a clone of the PIN for later retrieval through
 * getPinCode.
 */
package util.auth7;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import util.oobresult.MessageSource;
import util.message.Attachment;
import util.message.MessageView;
import util.registration.RegistrationResult;
import util.errors.DateTimeUtils;
import util.errors.PreferenceStore;
import util.secure.AuthMethodHolder;
import util.io2.SecureString;
import util.model.CopyableKey;
import util.oob.IdpClient;

public class OtpRepository implements OtpSource {

    public IdpClient idpClient;
    public AccountStoreApi accountStore;
    /**
     * Last PIN clone taken by sendOtp; null until then, and not wiped here.
     */
    public CopyableKey pinCodeCopy;

    public PreferenceStore preferences;

    @Inject
    public OtpRepository(IdpClient identityManager, AccountStoreApi accountStore, PreferenceStore p) {
        this.idpClient = identityManager;
        this.accountStore = accountStore;
        this.preferences = p;
    }

    private SingleSource createOtpSingle(AuthMethodHolder pinCode) throws Exception {
        String nameToken = accountStore.getSelectedAccount().getNameToken();
        new StringBuilder().append("generationOTP thread: ").append(Thread.currentThread().getName());
        new StringBuilder().append("validationCode: nameToken:    ").append(nameToken);
        // The first argument to generateOtp is passed as null.
        return Single.just(idpClient.generateOtp(null, pinCode, nameToken));
    }

    private SingleSource registerUserSingle(String username, String actCode, String deviceID) throws Exception {
        // Writes to the default account, not the selected one, before registering.
        accountStore.getDefaultAccount().setUserID(username);
        accountStore.getDefaultAccount().setDate(DateTimeUtils.getIsoTimestamp());
        return Single.just(idpClient.register(username, actCode, deviceID));
    }

    private SingleSource sendOtpSingle(String challenge) throws Exception {
        // A one-slot array whose slot is left null.
        Attachment[] attachments = new Attachment[1];
        // The reply goes to the selected account's client ID and names its provider ID as sender.
        String messageDestination = accountStore.getSelectedAccount().getClientID();
        String messageSender = accountStore.getSelectedAccount().getProviderID();
        Map<String, String> mo = new HashMap<String, String>();
        // The message carries this single fixed map entry.
        mo.put("test_empty", "key_test_default");

        MessageView msg = idpClient.createResponseMessage(messageDestination, mo, attachments, challenge, messageSender);
        new StringBuilder().append("sendOtp: log secByte string: ").append(idpClient.getIdpCore().getSecureContainerFactory().fromString(challenge).toString());
        return Single.just(idpClient.sendMessage(msg));
    }

    private SingleSource activateDeviceSingle(String nameToken, String username, CopyableKey pinCode, String actCode) throws Exception {
        new StringBuilder().append("just ").append(Thread.currentThread().getName());
        // Records the token name on the default account before provisioning, so it is set even if
        // provisioning fails.
        accountStore.getDefaultAccount().setNameToken(nameToken);
        return Single.just(idpClient.provisionToken(username, nameToken, pinCode, actCode));
    }

    private SingleSource setPinCodeSingle(CopyableKey oldPinCode, CopyableKey newPinCode) throws Exception {
        new StringBuilder().append("setPinCodeSingle thread: ").append(Thread.currentThread().getName());
        String nameToken = accountStore.getSelectedAccount().getNameToken();
        // The first argument to changePin is passed as null.
        return Single.just(idpClient.changePin(null, nameToken, oldPinCode, newPinCode));
    }

    @Override
    public boolean isSwedishLocale() {
        String locale = preferences.getString("key_locale");
        // Matches "sv" in any letter case; a missing value gives false.
        return locale != null && locale.equalsIgnoreCase("sv");
    }

    @Override
    public Single<SecureString> generateOtp(AuthMethodHolder pinCode) {

        return Single.defer(() -> createOtpSingle(pinCode));
    }

    @Override
    public Single<RegistrationResult> registerUser(String deviceID, String username, String linkCode) {

        // Arguments are reordered here: linkCode reaches IdpClient.register as the activation
        // code, with the username first and the device ID last.
        return Single.defer(() -> registerUserSingle(username, linkCode, deviceID));
    }

    @Override
    public Single<Boolean> activateDevice(CopyableKey pinCode, String actCode, String username, String nameToken) {

        // Arguments are reordered for the builder; provisionToken receives username, name token,
        // PIN and activation code in that order.
        return Single.defer(() -> activateDeviceSingle(nameToken, username, pinCode, actCode));
    }

    @Override
    public CopyableKey getPinCode() {
        return pinCodeCopy;
    }

    @Override
    public Completable setPinCode(CopyableKey oldPinCode, CopyableKey newPinCode) {

        // Whatever changePin returns is dropped, so subscribers see only completion or an error.
        return Single.defer(() -> setPinCodeSingle(oldPinCode, newPinCode)).ignoreElement();
    }

    @Override
    public Single<MessageSource> sendOtp(String challenge, AuthMethodHolder pinCode) throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException {
        // The clone is taken at call time, before subscription, and only for CopyableKey
        // instances; other holders leave pinCodeCopy unchanged.
        if (pinCode instanceof CopyableKey) {
            pinCodeCopy = ((CopyableKey) pinCode).clone();
        }

        return Single.defer(() -> sendOtpSingle(challenge));
    }
}
