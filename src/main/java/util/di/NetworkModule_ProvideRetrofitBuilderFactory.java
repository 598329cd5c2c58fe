/*
 * Supplies a Retrofit builder by fetching the converter factory from its provider and passing it
 * to NetworkModule.provideRetrofitBuilder, which sets the base URL, the Gson converter and the
 * RxJava2 call adapter. The base URL is resolved during each get(), from the system property or
 * else from the string resource.
 */
package util.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Creates Retrofit.Builder through NetworkModule.provideRetrofitBuilder, one instance per provider.
 */
public final class NetworkModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
    public final NetworkModule module;
    public final Provider<Converter.Factory> converterFactoryProvider;

    public NetworkModule_ProvideRetrofitBuilderFactory(NetworkModule module, Provider<Converter.Factory> converterFactoryProvider) {
        this.module = module;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    @Override
    public Retrofit.Builder get() {
        // Each call returns a new builder, so a client set on one builder does not carry over to
        // another.
        return provideRetrofitBuilder(module, converterFactoryProvider.get());
    }

    public static NetworkModule_ProvideRetrofitBuilderFactory create(NetworkModule module, Provider<Converter.Factory> converterFactoryProvider) {
        return new NetworkModule_ProvideRetrofitBuilderFactory(module, converterFactoryProvider);
    }

    public static Retrofit.Builder provideRetrofitBuilder(NetworkModule instance, Converter.Factory converterFactory) {
        return Preconditions.checkNotNullFromProvides(instance.provideRetrofitBuilder(converterFactory));
    }
}
