/*
 * Builds the HTTP stack for the bank API as a chain. Gson feeds the converter factory, which feeds
 * a Retrofit builder bound to the base URL. The two interceptors and a TLS socket factory feed the
 * OkHttpClient, and the builder plus the client yield the Retrofit that creates SamlinkApi.
 * provideSslSocketFactory must run before provideOkHttpClient, because it sets the trustManager
 * field that the client reads; taking the socket factory as a parameter makes that order hold when
 * the client is built through the graph.
 */
package util.di;

import android.content.Context;

import com.google.gson.Gson;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import fi.poppankki.avain.R;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.network.SamlinkApi;

import util.network.RequestInterceptor;

/**
 * The bank's API: Retrofit over OkHttp, trusting only the pinned certificates of
 * App.certificateResIds. The base URL is a setting: the system property "bank.base.url", else the
 * string resource bank_base_url.
 */
public class NetworkModule {

    /**
     * An empty property counts as unset. The value is read only when the Retrofit builder is made,
     * so it has to be set before then to take effect.
     */
    public static final String BASE_URL_PROPERTY = "bank.base.url";

    /** The trust manager over the pinned certificates, made with the socket factory. */
    public X509TrustManager trustManager;

    public static String baseUrl(Context context) {
        String url = System.getProperty(BASE_URL_PROPERTY);
        return url != null && url.length() > 0 ? url : context.getString(R.string.bank_base_url);
    }

    @Singleton
    public Gson provideGson() {
        return new Gson();
    }

    @Singleton
    public Converter.Factory provideConverterFactory(Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    @Singleton
    public Retrofit.Builder provideRetrofitBuilder(Converter.Factory converterFactory) {
        // The base URL is resolved once, here, so a later change to the property does not reach
        // this builder; Retrofit throws IllegalArgumentException here on a malformed URL.
        return new Retrofit.Builder()
                .baseUrl(baseUrl(App.getAppContext()))
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    @Singleton
    public RequestInterceptor provideRequestInterceptor() {
        return new RequestInterceptor();
    }

    @Singleton
    public HttpLoggingInterceptor provideHttpInterceptor() {
        // At Level NONE this interceptor logs nothing, but it stays in the chain, so raising its
        // level is enough to turn logging on.
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);
    }

    /**
     * A TLS socket factory whose trust store holds only the pinned certificates.
     */
    @Singleton
    public SSLSocketFactory provideSslSocketFactory(Context context) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null makes an empty store, so it ends up holding only the certificates
            // added below and none of the system's.
            keyStore.load(null, null);
            for (int i = 0; i < App.certificateResIds.length; i++) {
                try (InputStream in = context.getResources().openRawResource(App.certificateResIds[i])) {
                    Certificate certificate = certificateFactory.generateCertificate(in);
                    // Each certificate gets an alias from its index, e.g. pinned0 and pinned1, so
                    // no entry overwrites another; try-with-resources closes each stream even when
                    // parsing fails.
                    keyStore.setCertificateEntry("pinned" + i, certificate);
                }
            }
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            TrustManager[] trustManagers = factory.getTrustManagers();
            // The cast relies on the first manager being an X509TrustManager. It is kept because
            // provideOkHttpClient must pass OkHttp the same trust manager that the socket factory
            // uses.
            trustManager = (X509TrustManager) trustManagers[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // With no key managers the client presents no certificate of its own; only the trust
            // side is replaced.
            sslContext.init(null, trustManagers, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any failure in opening, parsing or loading becomes an unchecked exception, so no
            // socket factory is returned without the pinned trust.
            throw new IllegalStateException("The pinned certificates cannot be loaded", e);
        }
    }

    @Singleton
    public OkHttpClient provideOkHttpClient(RequestInterceptor requestInterceptor, HttpLoggingInterceptor httpInterceptor,
            SSLSocketFactory sslSocketFactory) {
        return new OkHttpClient.Builder()
                .addInterceptor(requestInterceptor)
                .addInterceptor(httpInterceptor)
                .sslSocketFactory(sslSocketFactory, trustManager)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    @Singleton
    public Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        // This client replaces Retrofit's default one, so every API call goes through the pinned
        // TLS setup and both interceptors.
        return builder.client(client).build();
    }

    @Singleton
    public SamlinkApi provideSamlinkApi(Retrofit retrofit) {
        // Retrofit returns a proxy of the interface, and each method call on it becomes a request
        // sent through this client.
        return retrofit.create(SamlinkApi.class);
    }
}
