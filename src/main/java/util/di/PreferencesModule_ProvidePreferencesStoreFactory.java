/*
 * Supplies PreferenceStore for injection. get() pulls SharedPreferences from prefsProvider and
 * passes it, with the held module, to the static providePreferencesStore, which calls the module
 * and rejects a null result. Nothing is cached here, so each get() calls the module again.
 */
package util.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import util.errors.PreferenceStore;

/**
 * Creates PreferenceStore through PreferencesModule.providePreferencesStore, one instance per provider.
 */
public final class PreferencesModule_ProvidePreferencesStoreFactory implements Factory<PreferenceStore> {
    public final PreferencesModule module;
    public final Provider<SharedPreferences> prefsProvider;

    public PreferencesModule_ProvidePreferencesStoreFactory(PreferencesModule module, Provider<SharedPreferences> prefsProvider) {
        this.module = module;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public PreferenceStore get() {
        return providePreferencesStore(module, prefsProvider.get());
    }

    public static PreferencesModule_ProvidePreferencesStoreFactory create(PreferencesModule module, Provider<SharedPreferences> prefsProvider) {
        return new PreferencesModule_ProvidePreferencesStoreFactory(module, prefsProvider);
    }

    public static PreferenceStore providePreferencesStore(PreferencesModule instance, SharedPreferences prefs) {
        // Dagger's checkNotNullFromProvides throws NullPointerException if the module method
        // returns null, so this path never hands null to a caller.
        return Preconditions.checkNotNullFromProvides(instance.providePreferencesStore(prefs));
    }
}
