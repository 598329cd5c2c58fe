/*
 * Declares Retrofit calls to an authorization server: OTP generation, user lookup, verification,
 * activation and login under the customer "ftn" path, plus the OIDC authorize and token endpoints
 * and device registration. Every method returns a Retrofit Call, so the caller chooses whether to
 * execute it synchronously or enqueue it. The customer calls send the API key in the X-Api-Key
 * header along with a state query value. The authorize and token calls carry the key as an
 * x-api-key query parameter instead.
 */
package prinera.hiq.ru.app.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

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

/**
 * OpenID Connect Authorization server REST API.
 */
@SuppressWarnings({"unused"})
public interface ApiInterface {

    // Retrofit leaves out a @Query or @Header whose argument is null, so passing a null state
    // sends the request without it.
    @POST("/oidc/authorization/customer/ftn/generate")
    Call<GenerateOtpEntity> generateOtp(@Header("X-Api-Key") String mApiKey, @Query("state") String state);

    // user and login are the only calls that add a customerId query parameter next to state.
    @POST("/oidc/authorization/customer/ftn/user")
    Call<UserEntity> user(@Header("X-Api-Key") String mApiKey, @Body UidRequestEntity body, @Query("state") String state, @Query("customerId") String customerId);

    @POST("/oidc/authorization/customer/ftn/verify")
    Call<VerifyOtpResponseEntity> verifyOtp(@Header("X-Api-Key") String mApiKey, @Body VerifyOtpRequestEntity verifyOtp, @Query("state") String state);

    @POST("/oidc/authorization/customer/ftn")
    Call<StartFTNActivityEntity> startFTNActivation(@Header("X-Api-Key") String mApiKey, @Query("state") String state);

    // The fixed response_type, state and prompt values stay in the path, and Retrofit appends the
    // annotated query values after them; code_challenge and its method carry the PKCE challenge.
    @GET("/oidc/authorize?response_type=code&state=something&prompt=form")
    Call<ProvidersEntity> getProviders(@Query("scope") String scope, @Query("client_id") String client_id, @Query("redirect_uri") String redirect_uri, @Query("nonce") String nonce, @Query("code_challenge") String code_challenge, @Query("code_challenge_method") String code_challenge_method, @Query("x-api-key") String xApiKey);

    // Every token-request value, client_secret included, goes in the URL query rather than a form
    // body; under PKCE, code_verifier must be the value whose challenge was sent in getProviders.
    @POST("/oidc/token")
    Call<GetAccessTokenWithCodeEntity> getAccessTokenWithCode(@Query("code") String code, @Query("grant_type") String grant_type, @Query("client_id") String client_id, @Query("client_secret") String client_secret, @Query("redirect_uri") String redirect_uri, @Query("code_verifier") String code_verifier, @Query("x-api-key") String xApiKey);

    @POST("/oidc/authorization/customer/ftn/login")
    Call<LoginResponseEntity> login(@Header("X-Api-Key") String mApiKey, @Body LoginRequestEntity body, @Query("state") String state, @Query("customerId") String customerId);

    @GET("/device-registration-api")
    Call<GetRootApisEntity> getRootApis(@Header("Authorization") String code, @Header("X-Api-Key") String xApiKey);
    // Authorization, X-Api-Key, Client-Version and Device-Info travel as headers, h and s as query
    // values, and the registration request as a serialized body.
    @POST("/device-registration-api/device")
    Call<DeviceRegistrationEntity> deviceRagistration(@Header("Authorization") String auth, @Header("X-Api-Key") String apiKey, @Header("Client-Version") String clientVersion, @Header("Device-Info") String deviceInfo, @Query("h") String h, @Query("s") String s, @Body RegisterDeviceRequestEntity body);
    // Returns the raw ResponseBody with no entity mapping; an OkHttp body holds its connection
    // until closed, so the caller must close it.
    @POST("/device-registration-api/RegistrationReady")
    Call<ResponseBody> registrationReady(@Header("Authorization") String auth, @Header("X-Api-Key") String apiKey, @Header("Client-Version") String clientVersion, @Query("h") String h, @Query("s") String s, @Body RegisterationReadyRequestEntity body);
}
