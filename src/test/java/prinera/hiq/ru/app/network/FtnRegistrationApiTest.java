/*
 * Runs the whole FTN device registration through the real ApiInterface against a local BankStandIn
 * server, over TLS that trusts only three certificates from the app's raw resources. Setup starts
 * the bank with one netbank user and builds the pinned OkHttp client and the Retrofit proxy. The
 * test then chains the calls so that each reply supplies the state or link the next call needs:
 * providers, FTN start, browser login, user lookup, OTP generation and verification, token
 * exchange, root links, device registration and the ready signal. The closing asserts read the
 * server's own device record.
 */
package prinera.hiq.ru.app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import bank.BankStandIn;
import fi.poppankki.avain.R;
import okhttp3.OkHttpClient;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import prinera.hiq.ru.app.entities.DeviceRegistrationEntity;
import prinera.hiq.ru.app.entities.GenerateOtpEntity;
import prinera.hiq.ru.app.entities.GetRootApisEntity;
import prinera.hiq.ru.app.entities.LoginRequestEntity;
import prinera.hiq.ru.app.entities.ProvidersEntity;
import prinera.hiq.ru.app.entities.RegisterDeviceRequestEntity;
import prinera.hiq.ru.app.entities.RegisterationReadyRequestEntity;
import prinera.hiq.ru.app.entities.StartFTNActivityEntity;
import prinera.hiq.ru.app.entities.UidRequestEntity;
import prinera.hiq.ru.app.entities.UserEntity;
import prinera.hiq.ru.app.entities.VerifyOtpRequestEntity;
import prinera.hiq.ru.app.network.errors.APIError;

/**
 * The FTN registration calls in the app's order, through ApiInterface over the pinned certificates,
 * against the bank's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FtnRegistrationApiTest {

    /**
     * Passed as the key argument on every API call below.
     */
    private static final String KEY = "YOUR_APP_KEY";
    private BankStandIn bank;
    private ApiInterface api;

    @Before
    public void setUp() throws Exception {
        bank = new BankStandIn().start();
        // The user id, password and phone number given here must match the values the test later
        // sends and asserts.
        bank.addNetbankUser("NETBANK1", "1234", "+358401234567");
        Context context = RuntimeEnvironment.getApplication();
        KeyStore pinned = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty store, so only the certificates added below are
        // trusted, not the platform's.
        pinned.load(null, null);
        // Each certificate gets its own alias, pinned0 to pinned2, so none overwrites another.
        int[] raw = {R.raw.new_wildcard_saminet_fi, R.raw.a_api_saastopankki_saminet_fi, R.raw.wildcard_saminet_fi};
        for (int i = 0; i < raw.length; i++) {
            try (InputStream in = context.getResources().openRawResource(raw[i])) {
                pinned.setCertificateEntry("pinned" + i, CertificateFactory.getInstance("X.509").generateCertificate(in));
            }
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(pinned);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, tmf.getTrustManagers(), null);
        // The trust manager factory built from the pinned store is the only source of trust for
        // this client.
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(ssl.getSocketFactory(), (X509TrustManager) tmf.getTrustManagers()[0])
                .followRedirects(false).build();
        api = new Retrofit.Builder().baseUrl(bank.baseUrl()).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);
    }

    @After
    public void tearDown() {
        bank.stop();
    }

    @Test
    public void registrationWithNetbankIdRegistersTheDevice() throws Exception {
        String verifier = "0123456789abcdef0123456789abcdef0123456789abcdef";
        // PKCE: the challenge is the SHA-256 of the verifier in URL-safe Base64 without padding or
        // line breaks, which is what "S256" declares. The same verifier goes back with the token
        // exchange below.
        String challenge = android.util.Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes("UTF-8")),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_PADDING | android.util.Base64.NO_WRAP);
        ProvidersEntity providers = api.getProviders("api-device-registration", "codeapp-activation-pop",
                "urn:fi:samlink:oidc:redirect:sink", "n1", challenge, "S256", KEY).execute().body();
        // The state taken from the providers links ties the FTN start to this provider request.
        StartFTNActivityEntity start = api.startFTNActivation(KEY, providers.getStateFromLinks()).execute().body();

        // The browser: the bank's identification page sends it back to the app's ftn_scheme
        Uri back = Uri.parse(bank.browse(start.findLinkWithRelName("authorization").getHref(), "NETBANK1", "1234"));
        // The bank must redirect to the app's own scheme; the code and state for the login call
        // come from that redirect's query.
        assertEquals("avainftn", back.getScheme());
        String state = start.getStateFromUrl("login");
        String userState = api.login(KEY, new LoginRequestEntity(back.getQueryParameter("code"), back.getQueryParameter("state")),
                state, null).execute().body().getStateFromResponseUrl();
        // The user lookup uses the state from the login reply, and the phone number it returns
        // must be the one registered in setUp.
        UserEntity user = api.user(KEY, new UidRequestEntity("NETBANK1"), userState, null).execute().body();
        assertEquals("+358401234567", user.getPhoneNumber());
        GenerateOtpEntity otp = api.generateOtp(KEY, user.getStateFromUrl("generate")).execute().body();
        String verifyState = otp.getStateFromUrl("verify");

        // A wrong SMS code: FTN-004, which the SMS screen shows as a wrong code (screen error 16)
        String sms = bank.lastSmsCode("NETBANK1");
        // Only the first digit is changed, and always to a different digit: "123456" becomes
        // "923456", and "987654" becomes "087654".
        String wrongCode = (sms.charAt(0) == '9' ? "0" : "9") + sms.substring(1);
        Response<?> wrong = api.verifyOtp(KEY, new VerifyOtpRequestEntity(wrongCode), verifyState).execute();
        // The error body is parsed directly into APIError; the second entry of its code array is
        // the screen error.
        APIError error = new Gson().fromJson(wrong.errorBody().string(), APIError.class);
        assertEquals(16, error.getApiError()[1]);

        // The same verify state is used again after the wrong attempt, so one wrong code does not
        // end the OTP session.
        Response<?> verified = api.verifyOtp(KEY, new VerifyOtpRequestEntity(sms), verifyState).execute();
        assertEquals(302, verified.code());
        // The authorization code is read from the redirect's Location, which is visible only
        // because redirects are not followed.
        String code = Uri.parse(verified.headers().get("Location")).getQueryParameter("code");
        String token = api.getAccessTokenWithCode(code, "authorization_code", "codeapp-activation-pop", null,
                "urn:fi:samlink:oidc:redirect:sink", verifier, KEY).execute().body().getAccessToken();

        // From here on every call is authorised with the bearer token from the code exchange.
        GetRootApisEntity root = api.getRootApis("Bearer " + token, KEY).execute().body();
        Uri device = Uri.parse(root.getLinkFromRelNamed("registerDevice").getHref());
        // The h and s query parameters of the registerDevice link are passed on as separate
        // arguments.
        DeviceRegistrationEntity registered = api.deviceRagistration("Bearer " + token, KEY, "2.2.2-H", "Android",
                device.getQueryParameter("h"), device.getQueryParameter("s"), new RegisterDeviceRequestEntity("Android")).execute().body();
        Uri ready = Uri.parse(root.getLinkFromRelNamed("RegistrationReady").getHref());
        assertEquals(200, api.registrationReady("Bearer " + token, KEY, "2.2.2-H", ready.getQueryParameter("h"),
                ready.getQueryParameter("s"), new RegisterationReadyRequestEntity("poppankki", "NETBANK1",
                        registered.getDeviceId(), "oobs-1")).execute().code());
        // The server's record must show the device as ready with the oobs id sent in the ready
        // request.
        assertTrue(bank.device(registered.getDeviceId()).ready);
        assertEquals("oobs-1", bank.device(registered.getDeviceId()).oobsId);
    }
}
