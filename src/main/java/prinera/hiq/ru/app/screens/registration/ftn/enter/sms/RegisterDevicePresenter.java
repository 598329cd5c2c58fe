/*
 * Sends a device registration request and routes its result to the view. registerDevice queues an
 * asynchronous call. On HTTP 200 the response fields are saved as authentication secrets through
 * the injected storage, and the view is then told to proceed with the device id, activation code,
 * provider id and pin. Other status codes are parsed into an SDRA error, which either opens the
 * device-limit unlock screen or is passed to the view. Transport failures show a server error.
 */
package prinera.hiq.ru.app.screens.registration.ftn.enter.sms;

import android.content.Context;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.AuthenticationSecretsEntity;
import prinera.hiq.ru.app.entities.DeviceRegistrationEntity;
import prinera.hiq.ru.app.network.errors.ApiSdraError;
import prinera.hiq.ru.app.network.errors.ErrorUtils;
import prinera.hiq.ru.app.screens.general.unlock.UnlockDevicePageFragment;

import util.unlock.UnlockDeviceView;
import io.reactivex.observers.DisposableSingleObserver;
import util.api.ApiClient;
import util.auth8.ActivityModel;

@InjectViewState
public class RegisterDevicePresenter extends MvpPresenter<UnlockDeviceView> {

  /**
   * Disposed and cleared in onDestroy; nothing in this class assigns it.
   */
  public DisposableSingleObserver subscription = null;

  /**
   * Filled by the DI component in the constructor, so it is set before any registration call; only
   * saveRegistrationInfo uses it.
   */
  @Inject
  public ActivityModel secretStorage;

  public RegisterDevicePresenter() {
    App.getDiComponent().injectRegisterDevice(this);
  }

  public void registerDevice(final String hash, final String signature, final String accessToken, final Context context) {

    ApiClient.init(context);
    Call<DeviceRegistrationEntity> call = ApiClient.registerDevice(hash, signature, accessToken, App.userAgent);
    call.enqueue(new Callback<DeviceRegistrationEntity>() {
      @Override
      public void onResponse(Call<DeviceRegistrationEntity> call, Response<DeviceRegistrationEntity> response) {

        int statusCode = response.code();
        // Only exactly 200 counts as success; any other code, including other 2xx codes such as
        // 201, takes the SDRA error branch.
        if (statusCode == 200) {
          try {
            // A null body throws a NullPointerException here, and the catch below turns it into
            // showServerError like a storage failure.
            String activationCode = response.body().getActivationCode();
            String pin = response.body().getPin();
            String deviceId = response.body().getDeviceId();
            String applicationId = response.body().getApplicationId();
            String domain = response.body().getDomain();
            String oobsProviderId = response.body().getOobsProviderId();
            String bankNumber = response.body().getBankNumber();
            String branchNumber = response.body().getBranchNumber();

            // Secrets are stored before the view proceeds; a storage failure is reported as a
            // server error and the view does not proceed.
            saveRegistrationInfo(deviceId, activationCode, pin, oobsProviderId, applicationId, domain, bankNumber, branchNumber);

            getViewState().proceed(deviceId, activationCode, oobsProviderId, pin);

          } catch (Exception ex) {
            getViewState().showServerError();
          }
        } else {
          ApiSdraError sdraError = ErrorUtils.parseSdraError(context, response);
          new StringBuilder().append("error: ").append(sdraError.reason());

          // The code "SDRA-002" opens the DEVICE_LIMIT variant of the unlock screen with 0 as its
          // second argument; every other code goes to the view unchanged.
          if ("SDRA-002".equals(sdraError.code())) {
            getViewState().openUnlockScreen(UnlockDevicePageFragment.newInstance(UnlockDevicePageFragment.ContentType.DEVICE_LIMIT, 0));
          } else {
            getViewState().onApiSdraError(sdraError);
          }
        }
      }

      @Override
      public void onFailure(Call<DeviceRegistrationEntity> call, Throwable t) {
        // Retrofit calls this when no usable HTTP response was obtained, so these failures show
        // the same server error as a failed save.
        getViewState().showServerError();
      }
    });
  }

  /**
   * Bundles the registration fields into one secrets entity and persists it; the three storage
   * exceptions are rethrown to the caller as an unchecked IllegalStateException.
   */
  private void saveRegistrationInfo(String deviceId, String activationCode, String pin, String oobsProviderId, String applicationId, String domain, String bankNumber, String branchNumber) {

    // The constructor takes four values and the setters add the other four, so the stored entity
    // carries all eight fields read from the response.
    AuthenticationSecretsEntity authenticationSecretsEntity = new AuthenticationSecretsEntity(activationCode, pin, oobsProviderId, deviceId);
    authenticationSecretsEntity.setApplicationId(applicationId);
    authenticationSecretsEntity.setDomain(domain);
    authenticationSecretsEntity.setBankNumber(bankNumber);
    authenticationSecretsEntity.setBranchNumber(branchNumber);

    try {
      secretStorage.saveAuthenticationSecrets(authenticationSecretsEntity);
    } catch (PasswordManagerException e) {
      e.printStackTrace();
      // The checked exception is rewrapped as unchecked so it can propagate out of this method to
      // the catch in onResponse, where it becomes showServerError.
      throw new IllegalStateException(e);
    } catch (DeviceFingerprintException e) {
      e.printStackTrace();
      throw new IllegalStateException(e);
    } catch (IdpSecureStorageException e) {
      e.printStackTrace();
      throw new IllegalStateException(e);
    }
  }

  @Override
  public void onDestroy() {
    // The null check keeps onDestroy harmless when nothing was subscribed or when it is called
    // again.
    if (subscription != null) {
      subscription.dispose();
    }
    subscription = null;
  }
}
