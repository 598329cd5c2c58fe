/*
 * Tells the server that device registration is ready, using the device id from secure storage and
 * the static hash, signature and access token held in `GetRootApisService`. Any HTTP response
 * clears those static values. A 200 response leads the view to check whether the device is
 * blocked. Any other response shows service unavailable and removes the device for the given
 * public id. A transport failure only shows the no-internet dialog and leaves the static values in
 * place.
 */
package prinera.hiq.ru.app.screens.registration.profile.naming;

import android.content.Context;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.services.GetRootApisService;

import util.device2.VerificationInteractorContract;
import util.di.AppInjector;
import io.reactivex.observers.DisposableSingleObserver;
import util.api.ApiClient;
import util.registration2.DeviceCheckView;
import util.auth8.ActivityModel;

@InjectViewState
public class RegistrationReadyPresenter extends MvpPresenter<DeviceCheckView>{

    @Inject
    public VerificationInteractorContract deviceIdProvider;

    @Inject
    public ActivityModel accountCleaner;

    @Inject
    public ActivityModel storage;

    public DisposableSingleObserver subscription = null;

    public RegistrationReadyPresenter() {
        App.getDiComponent().injectRegistrationReady(this);
    }

    public void sendRegistration(Context context, String publicId, String activationKey) {
        // The client is initialised with the context before `registerReady` builds the call.
        ApiClient.init(context);

        AppInjector diComponent = App.getDiComponent();
        // When any secure-storage lookup fails, the view is told the service is unavailable and
        // the request is not sent.
        String deviceId = "";
        try {
            deviceId = deviceIdProvider.getDeviceId();
        } catch (PasswordManagerException e) {
            e.printStackTrace();
            getViewState().showServiceUnavailable();
            return;
        } catch (DeviceFingerprintException e) {
            e.printStackTrace();
            getViewState().showServiceUnavailable();
            return;
        } catch (IdpSecureStorageException e) {
            e.printStackTrace();
            getViewState().showServiceUnavailable();
            return;
        }

        // The static values are read when the call is built, so calling `clearRootApiParams`
        // before this would send empty strings.
        Call<ResponseBody> registerReadyMethod = ApiClient.registerReady(GetRootApisService.registerReadyHash, GetRootApisService.registerReadySignature, GetRootApisService.accessToken, "poppankki", activationKey, deviceId, publicId);
        registerReadyMethod.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only exactly 200 counts as success; codes such as 201 or 204 take the failure
                // branch.
                if (response.code() == 200) {
                    clearRootApiParams();
                    getViewState().checkDeviceBlocked();
                } else {
                    clearRootApiParams();
                    getViewState().showServiceUnavailable();
                    accountCleaner.removeDevice(publicId);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The static parameters are not cleared here, so a later attempt can still use
                // them.
                getViewState().showNoInternetDialog();
            }
        });
    }

    /**
     * Empties all six static fields, including the device-registration hash, signature and pending
     * token, which this presenter never sends itself.
     */
    public void clearRootApiParams(){
        GetRootApisService.registerReadyHash = "";
        GetRootApisService.registerReadySignature = "";
        GetRootApisService.registerDeviceHash = "";
        GetRootApisService.registerDeviceSignature = "";
        GetRootApisService.accessToken = "";
        GetRootApisService.pendingToken = "";
    }

    @Override
    public void onDestroy() {
        if (subscription != null) {
            subscription.dispose();
        }
        // Reset to null after disposing so a repeated destroy does not dispose it again.
        subscription = null;
    }
}
