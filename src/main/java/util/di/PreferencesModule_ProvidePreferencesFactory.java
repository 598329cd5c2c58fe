/*
 * Supplies SharedPreferences by fetching the application Context from its provider and passing it
 * to PreferencesModule.providePreferences. The static method takes the same path for callers that
 * already hold a context, and a null result fails in checkNotNullFromProvides.
 */
package util.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Creates SharedPreferences through PreferencesModule.providePreferences, one instance per provider.
 */
public final class PreferencesModule_ProvidePreferencesFactory implements Factory<SharedPreferences> {
    public final PreferencesModule module;
    /**
     * Kept as a provider so the context is fetched only when get() runs, not when the factory is
     * built.
     */
    public final Provider<Context> applicationContextProvider;

    public PreferencesModule_ProvidePreferencesFactory(PreferencesModule module, Provider<Context> applicationContextProvider) {
        this.module = module;
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public SharedPreferences get() {
        // Nothing is kept between calls; each call asks the module again.
        return providePreferences(module, applicationContextProvider.get());
    }

    public static PreferencesModule_ProvidePreferencesFactory create(PreferencesModule module, Provider<Context> applicationContextProvider) {
        return new PreferencesModule_ProvidePreferencesFactory(module, applicationContextProvider);
    }

    public static SharedPreferences providePreferences(PreferencesModule instance, Context applicationContext) {
        return Preconditions.checkNotNullFromProvides(instance.providePreferences(applicationContext));
    }
}
