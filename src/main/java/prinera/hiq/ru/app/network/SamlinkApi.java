package prinera.hiq.ru.app.network;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import prinera.hiq.ru.app.entities.ActivationLockConfigEntity;
import prinera.hiq.ru.app.entities.ActivationLockStatusEntity;
import prinera.hiq.ru.app.entities.AppSettingsEntity;
import prinera.hiq.ru.app.entities.AuthenticatedEntity;
import prinera.hiq.ru.app.entities.AuthenticationEntity;
import prinera.hiq.ru.app.entities.AuthenticationSecretsEntity;
import prinera.hiq.ru.app.entities.ContactEntity;
import prinera.hiq.ru.app.entities.DeviceInfoEntity;
import prinera.hiq.ru.app.entities.DeviceInfoRequestEntity;
import prinera.hiq.ru.app.entities.DeviceLimitStatusEntity;
import prinera.hiq.ru.app.entities.DeviceRegistrationEntity;
import prinera.hiq.ru.app.entities.GenerateOtpEntity;
import prinera.hiq.ru.app.entities.GetRegisterDeviceLinkEntity;
import prinera.hiq.ru.app.entities.GetRootApisEntity;
import prinera.hiq.ru.app.entities.IdentificationEntity;
import prinera.hiq.ru.app.entities.ProvidersEntity;
import prinera.hiq.ru.app.entities.RegisterDeviceRequestEntity;
import prinera.hiq.ru.app.entities.SecurityKeyIndexEntity;
import prinera.hiq.ru.app.entities.ServicesEntity;
import prinera.hiq.ru.app.entities.SmsAuthenticatedResource;
import prinera.hiq.ru.app.entities.UserEntity;
import prinera.hiq.ru.app.entities.VerifyOtpRequestEntity;
import prinera.hiq.ru.app.entities.VerifyOtpResponseEntity;

/**
 * OpenID Connect Authorization server REST API.
 */
@SuppressWarnings({"unused"})
public interface SamlinkApi {

    /**
     * GET /codeapp-api/
     * @param mApiKey xApiKey value.
     * @param client_Version client version.
     * @param user_agent user agent.
     * @return List of API links.
     */
    @GET("/codeapp-api/")
    Single<ServicesEntity> getLinkApiBank(
            @Header("X-Api-Key") String mApiKey,
            @Header("Client-Version") String client_Version,
            @Header("User-Agent") String user_agent
    );

    /**
     * @param link link from codeapp-api response
     * @param BankNumber bank number.
     * @param BranchNumber branch number.
     * @param h request signature part
     * @param s request signature data
     * @param mApiKey xApiKey value.
     * @param client_Version client version.
     * @param user_agent user agent.
     * @return ContactEntity
     */
    @GET("{link}")
    Single<ContactEntity> getContactDetails(
            @Path(value = "link", encoded = true) String link,
            @Query("bankNumber") String BankNumber,
            @Query("branchNumber") String BranchNumber,
            @Query("h") String h,
            @Query("s") String s,
            @Header("X-Api-Key") String mApiKey,
            @Header("Client-Version") String client_Version,
            @Header("User-Agent") String user_agent
    );

    /**
     * @param link device-registration-api link from codeapp-api response
     * @param userId request user id
     * @param deviceId device id
     * @param oobsClientId client id
     * @param h request signature part
     * @param s request signature data
     * @param mApiKey xApiKey value.
     * @param client_Version client version.
     * @param user_agent user agent.
     * @return ResponseBody
     */
    @DELETE("{link}")
    Single<ResponseBody> removeDevice(
            @Path(value = "link", encoded = true) String link,
            @Query("userId") String userId,
            @Query("deviceId") String deviceId,
            @Query("oobsClientId") String oobsClientId,
            @Query("h") String h,
            @Query("s") String s,
            @Header("X-Api-Key") String mApiKey,
            @Header("Client-Version") String client_Version,
            @Header("User-Agent") String user_agent
    );

    /**
     * Removes the device profile, authorized by access token.
     */
    @POST("{link}")
    Single<ResponseBody> removeDeviceProfileByAuthToken(
            @Path(value = "link", encoded = true) String link,
            @Header("Authorization") String accessToken,
            @Body DeviceInfoRequestEntity deviceInfo
    );

    /**
     * Removes the device profile by the identification in the body.
     */
    @POST("{link}")
    Single<ResponseBody> removeDeviceProfileByOobsId(
            @Path(value = "link", encoded = true) String link,
            @Body IdentificationEntity identification
    );

    /**
     * GET /device-registration-api/
     * @param accessToken oauth access token
     * @return device registration links
     */
    @GET("/device-registration-api/")
    Single<GetRegisterDeviceLinkEntity> getRegisterDeviceLink(
            @Header("Authorization") String accessToken
    );

    /**
     * @param link device-registration-api link from codeapp-api response
     * @param userId request user id
     * @param deviceId device id
     * @param oobsClientId client id
     * @param h request signature part
     * @param b signature part
     * @param mApiKey xApiKey value.
     * @param client_Version client version.
     * @param user_agent user agent.
     * @return Device info
     */
    @GET("{link}")
    Single<DeviceInfoEntity> getDeviceInfo(
            @Path(value = "link", encoded = true) String link,
            @Query("userId") String userId,
            @Query("deviceId") String deviceId,
            @Query("oobsClientId") String oobsClientId,
            @Query("h") String h,
            @Query("s") String b,
            @Header("X-Api-Key") String mApiKey,
            @Header("Client-Version") String client_Version,
            @Header("User-Agent") String user_agent
    );

    /**
     * @param link link from codeapp-api response
     * @param h request signature part
     * @param a request signature
     * @param mApiKey xApiKey value.
     * @param client_Version client version.
     * @param user_agent user agent.
     * @return app settings.
     */
    @GET("{link}")
    Single<AppSettingsEntity> getAppSettings(
            @Path(value = "link", encoded = true) String link,
            @Query("h") String h,
            @Query("s") String a,
            @Header("X-Api-Key") String mApiKey,
            @Header("Client-Version") String client_Version,
            @Header("User-Agent") String user_agent
    );

    /**
     * GET /oidc/authorize?response_type=code&state=something&prompt=form
     * @param scope scope value.
     * @param client_id client id value.
     * @param redirect_uri redirect uri value.
     * @param nonce nonce value.
     * @param code_challenge code challenge value.
     * @param code_challenge_method code challenge method.
     *
     * @return authentication page link information.
     */
    @GET("/oidc/authorize?response_type=code&state=something&prompt=form")
    Single<ProvidersEntity> getAutorizationLink(@Query("scope") String scope,
                                                 @Query("client_id") String client_id,
                                                 @Query("redirect_uri") String redirect_uri,
                                                 @Query("nonce") String nonce,
                                                 @Query("code_challenge") String code_challenge,
                                                 @Query("code_challenge_method") String code_challenge_method
    );

    /**
    * Security key index.
    * @param link link from {@link ProvidersEntity}
    * @param state any string value
    * @return security key index
     */
    @POST("{link}")
    Single<SecurityKeyIndexEntity> getSecurityKey(@Path(value = "link", encoded = true)String link, @Query("state") String state);

    /**
     * Security key authorization.
     *
     * @param link link from {@link ProvidersEntity}
     * @param state any string value
     * @param body individual identification fields.
     * @return is valid identification information.
     */
    @POST("{link}")
    Single<AuthenticatedEntity> postSecIndentification(@Path(value = "link", encoded = true)String link, @Query("state") String state,
                                                       @Body IdentificationEntity body);

    /**
     * Verify security key code.
     * @param link link from {@link ProvidersEntity}
     * @param state any string value
     * @param body user code reply information
     * @return user information
     */
    @POST("{link}")
    Single<UserEntity> verifySecurityKey(@Path(value = "link", encoded = true)String link, @Query("state") String state,
                                         @Body AuthenticationEntity body);

    /**
     * Generates an OTP.
     * @param link link from {@link ProvidersEntity}
     * @param state any string value
     * @return generated otp information
     */
    @POST("{link}")
    Single<GenerateOtpEntity> generateOTP (@Path(value = "link", encoded = true)String link,
                                      @Query("state") String state);

    /**
     * Verifies an OTP.
     * @param link link from {@link ProvidersEntity}
     * @param state any string value
     * @param body otp information
     * @return verification result
     */
    @POST("{link}")
    Call<VerifyOtpResponseEntity> verifyOTP (@Path(value = "link", encoded = true)String link,
                                      @Query("state") String state,
                                      @Body VerifyOtpRequestEntity body);

    /**
     * Confirms the SMS code of a registration; the answer holds the secrets that activate the
     * device.
     * @param link link from the security key index
     * @param state any string value
     * @param body otp information
     * @return authentication secrets
     */
    @POST("{link}")
    Single<AuthenticationSecretsEntity> confirmSmsOtp(@Path(value = "link", encoded = true)String link,
                                      @Query("state") String state,
                                      @Body VerifyOtpRequestEntity body);

    /**
     * POST /oidc/token
     * @param grant_type grant type value
     * @param code authorization code
     * @param client_id client id value.
     * @param client_secret client secret value
     * @param redirect_uri redirect uri value
     * @param code_verifier code verifier value.
     * @return access token.
     */
    @POST("/oidc/token")
    Single<SmsAuthenticatedResource> getAccessToken(@Query("grant_type") String grant_type,
                                                    @Query("code") String code,
                                                    @Query("client_id") String client_id,
                                                    @Query("client_secret") String client_secret,
                                                    @Query("redirect_uri") String redirect_uri,
                                                    @Query("code_verifier") String code_verifier
    );

    /**
     * Registers the device at the given link.
     */
    @POST("{link}")
    Single<DeviceRegistrationEntity> registerDevice(@Path(value = "link", encoded = true)String link, @Header("Authorization") String authToken,
                                                    @Query("h") String h, @Query("s") String signature, @Body RegisterDeviceRequestEntity body);

    /**
     * @param link device-registration-api link from codeapp-api response
     * @param h request signature part
     * @param s request signature data
     * @param mApiKey xApiKey value.
     * @param client_Version client version.
     * @param user_agent user agent.
     * @return activation lock status
     */
    @GET("{link}")
    Single<ActivationLockStatusEntity> getActivationLockedStatus(
            @Path(value = "link", encoded = true) String link,
            @Query("h") String h,
            @Query("s") String s,
            @Header("X-Api-Key") String mApiKey,
            @Header("Client-Version") String client_Version,
            @Header("User-Agent") String user_agent
    );

    /**
     * @param link device-registration-api link
     * @param h request signature part
     * @param a request signature data
     * @param mApiKey xApiKey value.
     * @return activation lock config
     */
    @GET("{link}")
    Single<ActivationLockConfigEntity> getActivationLockConfig(
            @Path(value = "link", encoded = true) String link,
            @Query("h") String h,
            @Query("s") String a,
            @Header("X-Api-Key") String mApiKey
    );

    /**
     * @param link device-registration-api link from codeapp-api response
     * @param h request signature part
     * @param s request signature data
     * @param mApiKey xApiKey value.
     * @param client_Version client version.
     * @param user_agent user agent.
     * @param auth authorization value.
     * @return devices status
     */
    @GET("{link}")
    Single<DeviceLimitStatusEntity> getDeviceLimitStatus(
            @Path(value = "link", encoded = true) String link,
            @Query("h") String h,
            @Query("s") String s,
            @Header("X-Api-Key") String mApiKey,
            @Header("Client-Version") String client_Version,
            @Header("User-Agent") String user_agent,
            @Header("Authorization") String auth
    );

    /**
     * GET file from url.
     * @param url download URL
     * @return content of file
     */
    @GET
    Single<ResponseBody> downloadFileWithFixedUrl(
            @Url String url
    );

    // Has no parameters, so it sends no Authorization, API key or signature values. Any such
    // values must come from the client's shared configuration.
    @GET("/device-registration-api/")
    Single<GetRootApisEntity> getActivationLockConfigLink();
}
