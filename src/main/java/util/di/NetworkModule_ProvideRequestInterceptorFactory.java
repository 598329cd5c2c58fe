/*
 * Supplies the RequestInterceptor by calling NetworkModule.provideRequestInterceptor, which makes
 * a new one with its no-argument constructor; a null result fails in checkNotNullFromProvides.
 */
package util.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import util.network.RequestInterceptor;

/**
 * Creates RequestInterceptor through NetworkModule.provideRequestInterceptor, one instance per provider.
 */
public final class NetworkModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {
    public final NetworkModule module;

    public NetworkModule_ProvideRequestInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public RequestInterceptor get() {
        // Nothing is cached here, so each call yields a separate interceptor; whether clients
        // share one depends on how this factory is wrapped.
        return provideRequestInterceptor(module);
    }

    public static NetworkModule_ProvideRequestInterceptorFactory create(NetworkModule module) {
        return new NetworkModule_ProvideRequestInterceptorFactory(module);
    }

    public static RequestInterceptor provideRequestInterceptor(NetworkModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideRequestInterceptor());
    }
}
