/*
 * Supplies the logging interceptor by calling NetworkModule.provideHttpInterceptor, which makes a
 * new interceptor set to log nothing; get() and the static method share that path.
 */
package util.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Creates HttpLoggingInterceptor through NetworkModule.provideHttpInterceptor, one instance per provider.
 */
public final class NetworkModule_ProvideHttpInterceptorFactory implements Factory<HttpLoggingInterceptor> {
    public final NetworkModule module;

    public NetworkModule_ProvideHttpInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public HttpLoggingInterceptor get() {
        // No instance is kept here, so each call yields a separate interceptor whose level can
        // change without affecting the others.
        return provideHttpInterceptor(module);
    }

    public static NetworkModule_ProvideHttpInterceptorFactory create(NetworkModule module) {
        return new NetworkModule_ProvideHttpInterceptorFactory(module);
    }

    public static HttpLoggingInterceptor provideHttpInterceptor(NetworkModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideHttpInterceptor());
    }
}
