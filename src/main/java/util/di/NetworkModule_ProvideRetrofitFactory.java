/*
 * Supplies the Retrofit instance by fetching a builder and an OkHttpClient from their providers
 * and passing them to NetworkModule.provideRetrofit, which sets the client on the builder and
 * builds it. A null result fails in checkNotNullFromProvides.
 */
package util.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Creates Retrofit through NetworkModule.provideRetrofit, one instance per provider.
 */
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    public final NetworkModule module;
    public final Provider<Retrofit.Builder> builderProvider;
    public final Provider<OkHttpClient> clientProvider;

    public NetworkModule_ProvideRetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get() {
        // The builder is fetched before the client; if building the builder fails, for example on
        // a malformed base URL, the client provider is never asked.
        return provideRetrofit(module, builderProvider.get(), clientProvider.get());
    }

    public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
        return new NetworkModule_ProvideRetrofitFactory(module, builderProvider, clientProvider);
    }

    public static Retrofit provideRetrofit(NetworkModule instance, Retrofit.Builder builder, OkHttpClient client) {
        return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(builder, client));
    }
}
