/*
 * Coordinates out-of-band verification messages and device-management requests for the selected
 * account. Endpoint URLs come from the parameter store, which loadLinks fills from the services
 * response; most callers split such a URL into a path plus its h and s query values before calling
 * DeviceService. The message stream polls IdpClient, acknowledges the first acknowledgment
 * request, decodes its Base64 JSON payload, and stores the message id, the message and the
 * biometric flag in mutable fields. getOobResponse and sendCancel2 reply through those fields, so
 * they depend on the stream having delivered a message first. pollingStartTime carries the
 * socket-timeout tracking from one poll result to the next.
 */
package util.device2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import prinera.hiq.ru.app.entities.ActivationLockConfigEntity;
import prinera.hiq.ru.app.entities.AppSettingsEntity;
import prinera.hiq.ru.app.entities.DeviceInfoEntity;
import prinera.hiq.ru.app.entities.DeviceInfoRequestEntity;
import prinera.hiq.ru.app.entities.DeviceLimitStatusEntity;
import prinera.hiq.ru.app.entities.GetRootApisEntity;
import prinera.hiq.ru.app.entities.LinkEntity;
import prinera.hiq.ru.app.entities.ServicesEntity;
import prinera.hiq.ru.app.entities.ThalesDataInterface;
import prinera.hiq.ru.app.entities.ThalesSdkPaymentEntity;

import util.context.AppContextHolder;
import util.mvp.LinkStore;
import util.resources.InputLimits;
import util.crash.CrashReporter;
import util.auth7.AccountStoreApi;
import util.auth7.DeviceService;
import util.oob.IdpClient;
import util.errors.PaymentEntityMapper;
import util.errors.ParamStore;
import util.errors.PreferenceStore;
import io.reactivex.observers.DisposableSingleObserver;
import util.oobmessage.MessageFactory;
import util.oobmessage.MessageType;
import util.oobmessage.OobMessage2;
import util.oobmessage.OobMessageSource;
import util.oobresult.AckResult;
import util.oobresult.MessageSource;
import util.mainthread.RxSchedulers;

public class VerificationInteractor implements VerificationInteractorContract {

    /**
     * Collaborators are public fields, assigned once by the injected constructor.
     */
    public IdpClient oobApi;
    public DeviceService storage;
    public AccountStoreApi settingsStore;
    public LinkStore appConfig;
    public PreferenceStore localePreferences;
    /**
     * Set only by PAYMENT, LOGIN, ID and GENERAL payloads, and false when their flag is missing.
     * It keeps its last value until the next such payload.
     */
    public boolean biometricRequired = false;

    /**
     * Id of the last PAYMENT, LOGIN, ID or GENERAL message, which is sent with every reply; null
     * until one arrives.
     */
    public String messageId;
    /**
     * Last parsed message that was not CANCEL. setOobMessage ignores null, so once this is set it
     * is never cleared.
     */
    public MessageFactory oobMessage;
    /**
     * Used twice in the stream: takeUntil ends polling after the first match, and filter drops
     * every result that does not match.
     */
    public Predicate<OobMessageSource> acknowledgmentFilter =
            oobMessageSource -> isAcknowledgmentRequest(oobMessageSource);

    @Inject
    public VerificationInteractor(IdpClient oobApi,
                           DeviceService storage,
                           AccountStoreApi settingsStore,
                           LinkStore appConfig,
                           PreferenceStore localePreferences) {
        this.oobApi = oobApi;
        this.storage = storage;
        this.settingsStore = settingsStore;
        this.appConfig = appConfig;
        this.localePreferences = localePreferences;
        new StringBuilder().append("VerificationInteractor create hcode: ").append(hashCode());
    }

    @Override
    public Single<DeviceInfoEntity> getDeviceInfo() {
        DeviceInfoRequestEntity deviceInfoRequestEntity = new DeviceInfoRequestEntity();
        try {
            deviceInfoRequestEntity.setDeviceId(getDeviceId());
            deviceInfoRequestEntity.setUserId(getUserId());
        } catch (PasswordManagerException | DeviceFingerprintException | IdpSecureStorageException e) {
            e.printStackTrace();
        }

        return storage.getServices()
                .subscribeOn(Schedulers.io())
                .flatMap(servicesEntity ->
                        fetchDeviceInfo(servicesEntity)
                )
                .doOnSuccess(deviceInfoEntity ->
                        saveLastUsed(deviceInfoEntity)
                );
    }

    @Override
    public Single<DeviceLimitStatusEntity> getDeviceLimitStatus() {

        // For a stored value such as /api/limit?h=1&s=2, the request gets path /api/limit, h 1 and
        // s 2; a missing query parameter comes through as null.
        String url = appConfig.getItem().getValue("deviceLimitStatus");

        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        String h = uri.getQueryParameter("h");
        String s = uri.getQueryParameter("s");

        return storage.getDeviceLimitStatus(path, h, s);
    }

    @Override
    public void removeDevice() {
        // If reading the account throws, no removal request is sent.
        String deviceId = "";
        String userId = "";
        String clientId = "";
        try {
            deviceId = settingsStore.getSelectedAccount().getDeviceID();
            userId = settingsStore.getSelectedAccount().getUserID();
            clientId = settingsStore.getSelectedAccount().getClientID();
        } catch (PasswordManagerException | DeviceFingerprintException | IdpSecureStorageException e) {
            e.printStackTrace();
            return;
        }

        String removeDeviceUrl = appConfig.getItem().getValue("removeDevice");

        Uri removeDeviceUri = Uri.parse(removeDeviceUrl);
        String path = removeDeviceUri.getPath();
        String h = removeDeviceUri.getQueryParameter("h");
        String s = removeDeviceUri.getQueryParameter("s");

        // Fire-and-forget: the caller gets no result, and a failure is only printed.
        storage.removeDevice(path, userId, deviceId, clientId, h, s).subscribe(new DisposableSingleObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public Single<GetRootApisEntity> getActivationLockConfigLink() {
        return storage.getActivationLockConfigLink();
    }

    @Override
    public Single<ActivationLockConfigEntity> getActivationLockConfig(String url, String deviceId, String userId) {
        return storage.getActivationLockConfig(url, deviceId, userId);
    }

    @Override
    public void loadLinks() {
        // Each attempt is cut off after 21 seconds, and retry(2) resubscribes after a timeout or
        // error, so there are at most three requests before onError. On success each link's rel
        // and href are saved, and later getValue lookups by rel name read them.
        storage.getServices()
                .subscribeOn(Schedulers.io())
                .timeout(21L, TimeUnit.SECONDS)
                .retry(2L)
                .subscribe(new DisposableSingleObserver<ServicesEntity>() {
                    @Override
                    public void onSuccess(ServicesEntity response) {
                        ParamStore paramStore = appConfig.getItem();

                        for (LinkEntity link : response.getLinks()) {
                            paramStore.put(link.getRel(), link.getHref());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public boolean isSwedishLocale() {
        String locale = localePreferences.getString("key_locale");

        // Only "sv" in any letter case counts; "sv-SE" or a missing value gives false.
        return locale != null && locale.equalsIgnoreCase("sv");
    }

    @Override
    public boolean isBiometricRequired() {
        return biometricRequired;
    }

    @Override
    public void setTimeStep(Integer timeStep) {
        oobApi.setTimeStep(timeStep);
    }

    @Override
    public Single<MessageSource> getOobResponse(String response) {
        // Deferred, so messageId and oobMessage are read when the Single is subscribed, not when
        // this method is called, and the blocking send runs on the subscriber's thread.
        return Single.defer(() -> fetchOobResponse(response));
    }

    public final String messageId() {

        return messageId;
    }

    public final MessageFactory oobMessage() {

        return oobMessage;
    }

    @Override
    public Completable sendCancel2(String response) {
        new StringBuilder().append("sendCancel() called with: content = [").append(response).append("]");
        // Sends the given content with the same stored message and id as getOobResponse; the
        // reply's value is dropped, and only completion or error remains.
        return Completable.fromSingle(Single.defer(() -> sendCancelMessage(response)));
    }

    @Override
    public String getDeviceId() throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException {
        return settingsStore.getSelectedAccount().getDeviceID();
    }

    @Override
    public String getUserId() throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException {
        return settingsStore.getSelectedAccount().getUserID();
    }

    @Override
    public String getDomain2() throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException {
        return settingsStore.getSelectedAccount().getDomain();
    }

    /**
     * sendResponse runs synchronously inside Single.defer, so a thrown exception becomes the
     * Single's error signal instead of escaping to the caller.
     */
    private SingleSource sendCancelMessage(String content) throws Exception {
        return Single.just(oobApi.sendResponse(oobMessage(), messageId(), content));
    }

    private SingleSource fetchOobResponse(String response) throws Exception {
        return Single.just(oobApi.sendResponse(oobMessage(), messageId(), response));
    }

    @Override
    public Observable<ThalesDataInterface> observeThalesMessages() {
        // Polls repeatedly, with a POLLING_DELAY pause between rounds. Every result updates the
        // timeout tracking. The stream stops after the first acknowledgment request, which is
        // acknowledged, parsed and emitted. Any error resubscribes after a POLLING_DELAY pause,
        // without limit.
        return pollOobMessages()
                .repeatWhen(completed -> delayRepeat(completed))
                .doOnNext(this::handleResult)
                .subscribeOn(Schedulers.io())
                .takeUntil(acknowledgmentFilter)
                .filter(acknowledgmentFilter)
                .doOnNext(this::handleOobMessage)
                .map(VerificationInteractor::extractMessage)
                .map(this::parseThalesMessage)
                .retryWhen(errors -> errors.delay(InputLimits.POLLING_DELAY.intValue(), TimeUnit.SECONDS))
                .observeOn(RxSchedulers.getMainThread());
    }

    /**
     * Runs for every poll result, failures included, before the acknowledgment filter, so the
     * timeout tracking sees all of them.
     */
    private void handleResult(OobMessageSource result) throws Exception {
        handleResponse(result);
    }

    /**
     * blockingFirst holds the stream until the acknowledgment returns. If acknowledge throws, the
     * error reaches retryWhen and polling restarts after the delay.
     */
    private void handleOobMessage(OobMessageSource result) throws Exception {
        sendOobMessage(result.getOobIncomingMessage()).blockingFirst();
    }

    /**
     * All four checks must pass: a successful fetch, a message present, an acknowledgment
     * requested, and a message type equal to ACK ignoring case.
     */
    public static boolean isAcknowledgmentRequest(OobMessageSource source) throws Exception {

        return source.isSucceeded()
                && source.getOobIncomingMessage() != null
                && source.getOobIncomingMessage().isAcknowledgmentRequested()
                && source.getOobIncomingMessage().getMessageType().equalsIgnoreCase(MessageType.ACK);
    }

    /**
     * The account ids are read once, when this method is called, and empty strings are used if
     * that read throws. The deferred fetch then reuses those ids on every repeat and retry of the
     * returned Observable.
     */
    public final Observable<OobMessageSource> pollOobMessages() {
        new StringBuilder().append("fetch start ").append(Thread.currentThread().getName());
        String client = "";
        String provider = "";
        try {
            client = settingsStore.getSelectedAccount().getClientID();
            provider = settingsStore.getSelectedAccount().getProviderID();
        } catch (IdpSecureStorageException | DeviceFingerprintException | PasswordManagerException e) {
            e.printStackTrace();
        }
        new StringBuilder().append("fetchMessageFromOOB() called client:").append(client).append(" ").append(provider);
        String finalClient = client;
        String finalProvider = provider;
        return Observable.defer(() -> fetchPendingMessages(finalClient, finalProvider));
    }

    /**
     * Delays each completion signal by POLLING_DELAY seconds, so repeatWhen resubscribes only
     * after that pause.
     */
    public static ObservableSource<Object> delayRepeat(Observable<Object> completed) throws Exception {
        return completed.delay(InputLimits.POLLING_DELAY.intValue(), TimeUnit.SECONDS);
    }

    public static OobMessage2 extractMessage(OobMessageSource messageResponse) throws Exception {
        return messageResponse.getOobIncomingMessage();
    }

    private ThalesDataInterface parseThalesMessage(OobMessage2 oobIncomingMessage) throws Exception {
        // The message content is Base64 text; it is decoded and read as JSON using the platform
        // default charset.
        MessageFactory msg = (MessageFactory) oobIncomingMessage;
        byte[] data = msg.getContent().toByteArray();
        byte[] asciiData = Base64.decode(data, Base64.DEFAULT);
        String stuff = new String(asciiData, Charset.defaultCharset());
        Gson gson = new Gson();
        new StringBuilder().append("fetchMessage: content:").append(stuff).append(" time: ").append(msg.getCreateTime());

        ThalesSdkPaymentEntity thalesSdkPaymentEntity = gson.fromJson(stuff, ThalesSdkPaymentEntity.class);

        Integer timeStep = thalesSdkPaymentEntity.getTimeStep();

        // A missing timeStep is only reported to the crash reporter; parsing continues and the
        // previous time step stays in effect.
        if (timeStep != null) {
            oobApi.setTimeStep(timeStep);
        } else {
            Exception timeStepException = new Exception("timeStep value null in oobFetchMessageResponse");
            CrashReporter.getInstance().recordException(timeStepException);
        }
        // Only these four types update the reply id and the biometric flag, which sendCancel2 and
        // getOobResponse later rely on.
        if (thalesSdkPaymentEntity.getMessageType().equalsIgnoreCase("PAYMENT") ||
                thalesSdkPaymentEntity.getMessageType().equalsIgnoreCase("LOGIN")
                || thalesSdkPaymentEntity.getMessageType().equalsIgnoreCase("ID")
                || thalesSdkPaymentEntity.getMessageType().equalsIgnoreCase("GENERAL")
        ) {
            setMessageId(msg.getMessageId());
            Boolean bioMetric = thalesSdkPaymentEntity.getBioMetric();
            biometricRequired = bioMetric == null ? false : bioMetric;
        }

        // A CANCEL payload does not replace the stored message, so a later reply still refers to
        // the message that came before it.
        if (!thalesSdkPaymentEntity.getMessageType().equalsIgnoreCase("CANCEL")) {
            setOobMessage(msg);
        }
        return new PaymentEntityMapper().mapToData(thalesSdkPaymentEntity);
    }

    @Override
    public Single<AppSettingsEntity> getAppSettings() {

        String appSettings = appConfig.getItem().getValue("appSettings");
        Uri appSettingsUri = Uri.parse(appSettings);
        String appSettingsPath = appSettingsUri.getPath();
        String h = appSettingsUri.getQueryParameter("h");
        String s = appSettingsUri.getQueryParameter("s");

        // The stored appSettings path is used when present. Otherwise the link is looked up in a
        // fresh services response, still using the h and s parsed here, which are null when
        // nothing is stored.
        if (appSettingsPath != null && !appSettingsPath.isEmpty()) {
            return storage.getAppSettings(appSettingsPath, h, s);
        } else {
            return storage.getServices()
                    .subscribeOn(Schedulers.io())
                    .flatMap(servicesEntity ->
                            findAppSettingsLink(h, s, servicesEntity)
                    );
        }
    }

    /**
     * Takes the href of the first link whose rel is appSettings, ignoring case, and passes it
     * unsplit as the path. If no link matches, the result is an error Single.
     */
    private SingleSource<AppSettingsEntity> findAppSettingsLink(String h, String s, ServicesEntity servicesEntity) throws Exception {
        for (LinkEntity link : servicesEntity.getLinks()) {
            if (link.getRel().equalsIgnoreCase("appSettings")) {
                return storage.getAppSettings(link.getHref(), h, s);
            }
        }
        return Single.error(new Throwable("Couldn't get api links!"));
    }

    /**
     * Tracks how long socket timeouts last. The first one records the time; a later one at 46 000
     * ms gives delta 46000, which is at least 45000, so the broadcast is sent and tracking resets.
     * A success also resets it, while other failures leave it unchanged.
     */
    public final void handleResponse(OobMessageSource result) {
        String xtraStatus = (result.isSucceeded() ? "SUCCESS" : "FAILURE");
        new StringBuilder().append("ACCEPT ").append(xtraStatus).append(" thread: ").append(Thread.currentThread().getName());
        int code = result.getCode();
        new StringBuilder().append("oobFetchMessageResponse code = ").append(code);
        boolean sendActionTimeoutBrcast = false;

        if (result.isSucceeded()) {
            new StringBuilder().append("ACCEPT ").append(result.getMessage()).append(" ").append(result.getOobIncomingMessage());
            pollingStartTime = 0;
        } else {
            String ec = result.getException().getMessage();
            new StringBuilder().append("EXCEPTION: ").append(ec);
            // Socket timeouts that persist for 45 seconds end in a polling timeout broadcast
            if (ec != null && ec.startsWith("Socket Timeout Exception")) {
                if (pollingStartTime == 0) {
                    pollingStartTime = System.currentTimeMillis();
                } else {
                    long delta = System.currentTimeMillis() - pollingStartTime;
                    new StringBuilder().append("delta = ").append(delta);
                    if (delta >= 45000) {
                        sendActionTimeoutBrcast = true;
                        pollingStartTime = 0;
                    }
                }
            }
        }
        if (sendActionTimeoutBrcast) {
            // LocalBroadcastManager delivers the intent only to receivers inside this app process.
            Context context = AppContextHolder.getContext();
            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
            lbm.sendBroadcast(new Intent("ACTION.POLLING.TIMEOUT"));
        }
    }

    private ObservableSource fetchPendingMessages(String clientId, String operationalSettingsId) throws Exception {
        new StringBuilder().append("into defer fetch  ").append(Thread.currentThread().getName());
        return Observable.just(
                oobApi.fetchMessage(clientId, operationalSettingsId)
        );
    }

    private SingleSource<DeviceInfoEntity> fetchDeviceInfo(ServicesEntity servicesEntity) throws Exception {
        // These defaults are what the request gets when no deviceInfo link is present.
        String path = "url_default";
        String h = "";
        String s = "";

        // The first link named deviceInfo, ignoring case, wins; later ones are ignored.
        for (LinkEntity linkEntity : servicesEntity.getServicesLinks().getLinks().getAllLink()) {
            if (linkEntity.getRel().equalsIgnoreCase("deviceInfo")) {
                Uri uri = Uri.parse(linkEntity.getHref());
                path = uri.getPath();
                h = uri.getQueryParameter("h");
                s = uri.getQueryParameter("s");
                break;
            }
        }

        return storage.getDeviceInfo(path,
                settingsStore.getSelectedAccount().getUserID(),
                settingsStore.getSelectedAccount().getDeviceID(),
                settingsStore.getSelectedAccount().getClientID(), h, s);
    }

    private void saveLastUsed(DeviceInfoEntity response) throws Exception {
        // Only a non-null lastUsed overwrites the account's stored date.
        if (response != null) {
            if (response.getLastUsed() != null) {
                settingsStore.getSelectedAccount().setDate(response.getLastUsed());
            }
        }
    }

    public final void setMessageId(String msgId) {
        messageId = msgId;
    }

    public final void setOobMessage(MessageFactory oobMsg) {
        if (oobMsg != null) oobMessage = oobMsg;
    }

    public final Observable<AckResult> sendOobMessage(OobMessage2 oobMessage) {
        // Deferred so that the acknowledgment is sent only when subscribed; handleOobMessage
        // waits for its result.
        return Observable.defer(
                () -> deliverOobMessage(oobMessage)
        );
    }

    /**
     * acknowledge is called when the deferred Observable is subscribed, and its single result is
     * emitted.
     */
    private ObservableSource deliverOobMessage(OobMessage2 oobMessage) throws Exception {
        return Observable.just(
                oobApi.acknowledge(oobMessage)
        );
    }

    /**
     * Zero means no timeout run is being tracked; otherwise it holds the time in milliseconds of
     * the first socket timeout in the current run.
     */
    public long pollingStartTime = 0L;
}
