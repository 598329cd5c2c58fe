/*
 * Supplies the Retrofit converter factory by fetching a Gson from its provider and passing it to
 * NetworkModule.provideConverterFactory, which wraps it in a GsonConverterFactory. If the module
 * returns null, checkNotNullFromProvides throws.
 */
package util.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

/**
 * Creates Converter.Factory through NetworkModule.provideConverterFactory, one instance per provider.
 */
public final class NetworkModule_ProvideConverterFactoryFactory implements Factory<Converter.Factory> {
    public final NetworkModule module;
    public final Provider<Gson> gsonProvider;

    public NetworkModule_ProvideConverterFactoryFactory(NetworkModule module, Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Converter.Factory get() {
        // A Gson is fetched on every call, so the converter uses whichever instance that provider
        // returns at that moment.
        return provideConverterFactory(module, gsonProvider.get());
    }

    public static NetworkModule_ProvideConverterFactoryFactory create(NetworkModule module, Provider<Gson> gsonProvider) {
        return new NetworkModule_ProvideConverterFactoryFactory(module, gsonProvider);
    }

    public static Converter.Factory provideConverterFactory(NetworkModule instance, Gson gson) {
        return Preconditions.checkNotNullFromProvides(instance.provideConverterFactory(gson));
    }
}
