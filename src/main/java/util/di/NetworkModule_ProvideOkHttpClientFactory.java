/*
 * Supplies the OkHttpClient by fetching the request interceptor, the logging interceptor and the
 * TLS socket factory from their providers and passing them to NetworkModule.provideOkHttpClient.
 * The socket factory is fetched before the module method runs, and that order matters: building
 * the socket factory sets the module's trust manager, which the client then reads.
 */
package util.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import util.network.RequestInterceptor;

/**
 * Creates OkHttpClient through NetworkModule.provideOkHttpClient, one instance per provider.
 */
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    public final NetworkModule module;
    public final Provider<RequestInterceptor> requestInterceptorProvider;
    public final Provider<HttpLoggingInterceptor> httpInterceptorProvider;
    /**
     * This provider has to resolve through the same NetworkModule held in module, because
     * provideOkHttpClient reads the trust manager field that is set when this socket factory is
     * built.
     */
    public final Provider<SSLSocketFactory> sslSocketFactoryProvider;

    public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module, Provider<RequestInterceptor> requestInterceptorProvider, Provider<HttpLoggingInterceptor> httpInterceptorProvider, Provider<SSLSocketFactory> sslSocketFactoryProvider) {
        this.module = module;
        this.requestInterceptorProvider = requestInterceptorProvider;
        this.httpInterceptorProvider = httpInterceptorProvider;
        this.sslSocketFactoryProvider = sslSocketFactoryProvider;
    }

    @Override
    public OkHttpClient get() {
        // Arguments are evaluated left to right, so the socket factory is resolved last but still
        // before provideOkHttpClient runs; if any provider throws, no client is built.
        return provideOkHttpClient(module, requestInterceptorProvider.get(), httpInterceptorProvider.get(), sslSocketFactoryProvider.get());
    }

    public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module, Provider<RequestInterceptor> requestInterceptorProvider, Provider<HttpLoggingInterceptor> httpInterceptorProvider, Provider<SSLSocketFactory> sslSocketFactoryProvider) {
        return new NetworkModule_ProvideOkHttpClientFactory(module, requestInterceptorProvider, httpInterceptorProvider, sslSocketFactoryProvider);
    }

    public static OkHttpClient provideOkHttpClient(NetworkModule instance, RequestInterceptor requestInterceptor, HttpLoggingInterceptor httpInterceptor, SSLSocketFactory sslSocketFactory) {
        return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(requestInterceptor, httpInterceptor, sslSocketFactory));
    }
}
