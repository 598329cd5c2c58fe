package util.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.DeviceRegistrationEntity;
import prinera.hiq.ru.app.entities.GenerateOtpEntity;
import prinera.hiq.ru.app.entities.GetAccessTokenWithCodeEntity;
import prinera.hiq.ru.app.entities.GetRootApisEntity;
import prinera.hiq.ru.app.entities.LoginRequestEntity;
import prinera.hiq.ru.app.entities.LoginResponseEntity;
import prinera.hiq.ru.app.entities.ProvidersEntity;
import prinera.hiq.ru.app.entities.RegisterDeviceRequestEntity;
import prinera.hiq.ru.app.entities.RegisterationReadyRequestEntity;
import prinera.hiq.ru.app.entities.StartFTNActivityEntity;
import prinera.hiq.ru.app.entities.UidRequestEntity;
import prinera.hiq.ru.app.entities.UserEntity;
import prinera.hiq.ru.app.entities.VerifyOtpRequestEntity;
import prinera.hiq.ru.app.entities.VerifyOtpResponseEntity;
import prinera.hiq.ru.app.network.ApiInterface;

import util.di.NetworkModule;
import util.errors.SecureTokenGenerator;
import util.errors.SecureTokenUtils;

/**
 * The netbank ID (FTN) registration calls over ApiInterface: the OIDC login, the SMS code, the
 * access token and the device-registration-api. The Retrofit is built as NetworkModule builds the
 * app's (base URL setting, pinned certificates, the fixed headers), but it does not follow
 * redirects: a verified SMS code answers 302 and the code travels in its Location header.
 */
public final class ApiClient {

    /** The API key the app sends to the bank (as SamlinkRepository does). */
    public static final String API_KEY = "YOUR_APP_KEY";
    public static final String CLIENT_VERSION = "2.2.2-H";
    /** The OIDC client of the device activation (as SamlinkRepository's authorization request). */
    public static final String SCOPE = "api-device-registration";
    public static final String CLIENT_ID = "codeapp-activation-pop";
    public static final String REDIRECT_URI = "urn:fi:samlink:oidc:redirect:sink";
    public static final String CODE_CHALLENGE_METHOD = "s256";
    public static final String GRANT_TYPE = "authorization_code";

    public static Retrofit retrofit = null;
    public static ApiInterface apiService = null;

    private ApiClient() {
    }

    /**
     * Builds the client anew for the given context; the calls below use the last one built.
     */
    public static void initialize(Context context) {
        NetworkModule module = new NetworkModule();
        Retrofit.Builder builder = module.provideRetrofitBuilder(module.provideConverterFactory(module.provideGson()))
                .baseUrl(NetworkModule.baseUrl(context));
        OkHttpClient client = module.provideOkHttpClient(module.provideRequestInterceptor(), module.provideHttpInterceptor(),
                module.provideSslSocketFactory(context)).newBuilder()
                .followRedirects(false)
                .build();
        // Callbacks on the main thread, as Retrofit delivers them on Android (on a plain JVM it would
        // call back on OkHttp's threads, and the callbacks touch the views).
        Handler mainThread = new Handler(Looper.getMainLooper());
        retrofit = module.provideRetrofit(builder.callbackExecutor(mainThread::post), client);
        apiService = retrofit.create(ApiInterface.class);
    }

    public static void init(Context context) {
        initialize(context);
    }

    public static void setContext(Context context) {
        initialize(context);
    }

    /**
     * The Retrofit of these calls (ErrorUtils reads error bodies with its converter); built for the
     * context if none was built yet.
     */
    public static Retrofit getClient(Context context) {
        if (retrofit == null) {
            initialize(context);
        }
        return retrofit;
    }

    /**
     * Starts the OIDC login with a fresh PKCE pair: the verifier stays in App's handler for
     * getAccessToken, the challenge goes out here.
     */
    public static Call<ProvidersEntity> getProviders() {
        SecureTokenGenerator secureTokenGenerator = new SecureTokenGenerator();
        App.setHandler(secureTokenGenerator);
        return apiService.getProviders(SCOPE, CLIENT_ID, REDIRECT_URI, SecureTokenUtils.generateToken(),
                secureTokenGenerator.sha256Token(), CODE_CHALLENGE_METHOD, API_KEY);
    }

    public static Call<StartFTNActivityEntity> getFtnStart(String state) {
        return apiService.startFTNActivation(API_KEY, state);
    }

    /**
     * Sends the code and state that the bank's identification page redirected back with.
     */
    public static Call<LoginResponseEntity> login(String state, String code, String codeState) {
        return apiService.login(API_KEY, new LoginRequestEntity(code, codeState), state, null);
    }

    public static Call<UserEntity> getUser(String state, String userName) {
        return apiService.user(API_KEY, new UidRequestEntity(userName), state, null);
    }

    public static Call<GenerateOtpEntity> generateOtp(String state) {
        return apiService.generateOtp(API_KEY, state);
    }

    public static Call<VerifyOtpResponseEntity> verifyOtp(String state, String code) {
        return apiService.verifyOtp(API_KEY, new VerifyOtpRequestEntity(code), state);
    }

    /**
     * Trades the authorization code for an access token, with the PKCE verifier of getProviders.
     * The client has no secret (null leaves the parameter out).
     */
    public static Call<GetAccessTokenWithCodeEntity> getAccessToken(String code) {
        SecureTokenGenerator handler = App.getHandler();
        String codeVerifier = handler != null ? handler.getToken() : null;
        return apiService.getAccessTokenWithCode(code, GRANT_TYPE, CLIENT_ID, null, REDIRECT_URI, codeVerifier, API_KEY);
    }

    public static Call<GetRootApisEntity> getRootApis(String accessToken) {
        return apiService.getRootApis("Bearer " + accessToken, API_KEY);
    }

    /**
     * h and s are the query of the root document's registerDevice link.
     */
    public static Call<DeviceRegistrationEntity> registerDevice(String h, String s, String accessToken, String userAgent) {
        String deviceInfo = "Android " + Build.VERSION.SDK_INT + " " + Build.MODEL + " " + Build.MANUFACTURER;
        return apiService.deviceRagistration("Bearer " + accessToken, API_KEY, CLIENT_VERSION, deviceInfo, h, s,
                new RegisterDeviceRequestEntity(userAgent));
    }

    /**
     * h and s are the query of the root document's RegistrationReady link.
     */
    public static Call<ResponseBody> registerReady(String h, String s, String accessToken, String bankGroup, String userId,
            String deviceId, String oobsId) {
        return apiService.registrationReady("Bearer " + accessToken, API_KEY, CLIENT_VERSION, h, s,
                new RegisterationReadyRequestEntity(bankGroup, userId, deviceId, oobsId));
    }
}
