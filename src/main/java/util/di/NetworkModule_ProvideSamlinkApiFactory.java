/*
 * Supplies SamlinkApi by fetching a Retrofit from its provider and passing it to
 * NetworkModule.provideSamlinkApi, which has Retrofit create an implementation of the interface.
 * The static method does the same for callers that already hold a Retrofit.
 */
package util.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prinera.hiq.ru.app.network.SamlinkApi;

/**
 * Creates SamlinkApi through NetworkModule.provideSamlinkApi, one instance per provider.
 */
public final class NetworkModule_ProvideSamlinkApiFactory implements Factory<SamlinkApi> {
    public final NetworkModule module;
    public final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideSamlinkApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SamlinkApi get() {
        // Retrofit checks the interface's annotations when the proxy is created or first used, so
        // a badly declared method fails at that point rather than at compile time.
        return provideSamlinkApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideSamlinkApiFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideSamlinkApiFactory(module, retrofitProvider);
    }

    public static SamlinkApi provideSamlinkApi(NetworkModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideSamlinkApi(retrofit));
    }
}
