/*
 * A Moxy presenter that requests the root API links with an access token and reads the "h" and "s"
 * query parameters from the registerDevice and RegistrationReady links into static fields. It then
 * hands the registerDevice pair and the token to the view for device registration. A non-200 reply
 * is parsed into an error for the view, while a network failure or a link that cannot be read
 * shows a generic server error.
 */
package prinera.hiq.ru.app.services;

import android.content.Context;
import android.net.Uri;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.GetRootApisEntity;
import prinera.hiq.ru.app.entities.LinkEntity;
import prinera.hiq.ru.app.network.errors.ApiSdraError;
import prinera.hiq.ru.app.network.errors.ErrorUtils;

import util.mvp.DeviceRegistrationView;
import io.reactivex.observers.DisposableSingleObserver;
import util.api.ApiClient;
import util.auth8.ActivityModel;

@InjectViewState
public class GetRootApisService extends MvpPresenter<DeviceRegistrationView> {

    @Inject
    public ActivityModel apiRepository;


    /**
     * Static, so the latest values are shared by every instance; they start empty and change only
     * on a 200 reply, and Uri.getQueryParameter gives null when a parameter is absent.
     */
    public static String registerReadyHash = "";
    public static String registerReadySignature = "";
    public static String registerDeviceHash = "";
    public static String registerDeviceSignature = "";
    public static String accessToken = "";
    public static String pendingToken = "";
    public DisposableSingleObserver disposable = null;

    /**
     * Injection runs here so apiRepository is filled before any request.
     */
    public GetRootApisService() {
        App.getDiComponent().injectRootApisService(this);
    }


    /**
     * The callback runs later, after this method returns, so results reach the view only through
     * getViewState().
     */
    public void requestRootApis(String accessToken, Context context) {
        ApiClient.setContext(context);
        ApiClient.getRootApis(accessToken).enqueue(new Callback<GetRootApisEntity>() {
            @Override
            public void onResponse(Call<GetRootApisEntity> call,
                                   Response<GetRootApisEntity> response) {

                if (response.code() == 200) {
                    LinkEntity registerDevice = response.body().getLinkFromRelNamed("registerDevice");
                    LinkEntity registrationReady = response.body().getLinkFromRelNamed("RegistrationReady");
                    try {
                        Uri registerDeviceLink = Uri.parse(registerDevice.getHref());
                        // These are the same values later stored in registerDeviceHash and
                        // registerDeviceSignature.
                        String h = registerDeviceLink.getQueryParameter("h");
                        String s = registerDeviceLink.getQueryParameter("s");

                        Uri registrationReadyLink = Uri.parse(registrationReady.getHref());
                        registerReadyHash = registrationReadyLink.getQueryParameter("h");
                        registerReadySignature = registrationReadyLink.getQueryParameter("s");

                        Uri registerDeviceHashSig = Uri.parse(registerDevice.getHref());
                        registerDeviceHash = registerDeviceHashSig.getQueryParameter("h");
                        registerDeviceSignature = registerDeviceHashSig.getQueryParameter("s");
                        // This is reached only after both links parse, so a failure keeps the
                        // previous access token and the registerDevice values.
                        GetRootApisService.accessToken = accessToken;

                        getViewState().deviceRegistration(h, s, accessToken);
                    } catch (Exception e) {
                        getViewState().showServerError();
                    }
                } else {
                    ApiSdraError error = ErrorUtils.parseSdraError(context, response);

                    getViewState().onApiSdraError(error);
                }
            }

            @Override
            public void onFailure(Call<GetRootApisEntity> call,
                                  Throwable t) {

                getViewState().showServerError();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            // Setting the field to null afterwards means a second onDestroy does not dispose the
            // same observer again.
            disposable.dispose();
        }
        disposable = null;
    }
}
