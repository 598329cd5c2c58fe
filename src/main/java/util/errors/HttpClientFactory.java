/*
 * Builds the OkHttp client used for requests. One interceptor stamps identifying headers on every
 * outgoing request, and both timeouts are set to 20 seconds. TLS uses the platform's default trust
 * store and the default hostname verifier. The user agent and device string are captured once when
 * the client is built, so later changes to App.userAgent do not reach an existing client.
 */
package util.errors;

import android.os.Build;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import prinera.hiq.ru.app.application.App;

public class HttpClientFactory {
    
    public static OkHttpClient createHttpClient() {

        String userAgent = App.userAgent;
        // Example: an API level 30 device reports "Android 30" followed by its model and
        // manufacturer.
        String deviceInfo = "Android " + Build.VERSION.SDK_INT + " " + Build.MODEL + " " + Build.MANUFACTURER;

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        httpClientBuilder.addInterceptor(chain -> authInterceptor(userAgent, deviceInfo, chain));
        httpClientBuilder.readTimeout(20, TimeUnit.SECONDS);
        httpClientBuilder.connectTimeout(20, TimeUnit.SECONDS);

        configureSsl(httpClientBuilder);

        return httpClientBuilder.build();
    }

    /**
     * Copies the outgoing request and adds the fixed headers with addHeader, which appends rather
     * than replaces. It then passes the rebuilt request down the chain and returns whatever
     * response the rest of the chain produces.
     */
    public static Response authInterceptor(String userAgent, String deviceInfo, Interceptor.Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        request.addHeader("User-Agent", userAgent)
                .addHeader("Accept", "*/*")
                .addHeader("Client-Version", "2.2.2-H")
                .addHeader("Device-Info", deviceInfo)
                .addHeader("Content-Type", "application/json");
        request.addHeader("x-api-key", "YOUR_API_KEY");
        return chain.proceed(request.build());
    }

    public static boolean verifyHost(String host, SSLSession sf){
        new StringBuilder().append("Trust Host :" + host);
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sf);
    }

    /**
     * Trust managers come from a TrustManagerFactory initialised with a null KeyStore, which
     * selects the system's default certificate authorities. They feed both the SSLContext and the
     * builder, which needs the first one as an X509TrustManager.
     */
    public static void configureSsl(OkHttpClient.Builder builder) {

        // platform default trust store
        TrustManager[] trustManagers = null;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            trustManagers = factory.getTrustManagers();
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
        }

        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            // Null key managers mean the client presents no certificate of its own.
            sslContext.init(null, trustManagers, new SecureRandom());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager)trustManagers[0]);

        // Each host check is delegated to HttpsURLConnection's default verifier.
        builder.hostnameVerifier((host, session) -> verifyHost(host,session));

    }
}
