/*
 * Supplies the TLS socket factory by fetching a Context from its provider and passing it to
 * NetworkModule.provideSslSocketFactory, which loads the pinned certificates from raw resources.
 * Running it also sets the module's trust manager, which provideOkHttpClient reads later.
 */
package util.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

/**
 * Creates SSLSocketFactory through NetworkModule.provideSslSocketFactory, one instance per provider.
 */
public final class NetworkModule_ProvideSslSocketFactoryFactory implements Factory<SSLSocketFactory> {
    public final NetworkModule module;
    public final Provider<Context> contextProvider;

    public NetworkModule_ProvideSslSocketFactoryFactory(NetworkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SSLSocketFactory get() {
        // Each call reloads the certificates and replaces the module's trust manager; a loading
        // failure surfaces as IllegalStateException.
        return provideSslSocketFactory(module, contextProvider.get());
    }

    public static NetworkModule_ProvideSslSocketFactoryFactory create(NetworkModule module, Provider<Context> contextProvider) {
        return new NetworkModule_ProvideSslSocketFactoryFactory(module, contextProvider);
    }

    public static SSLSocketFactory provideSslSocketFactory(NetworkModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideSslSocketFactory(context));
    }
}
