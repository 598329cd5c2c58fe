/*
 * Builds the default SharedPreferences from the application context and wraps them in a
 * PreferenceStore; AppComponent memoizes both, so each is created once per component.
 */
package util.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Singleton;

import util.errors.PreferenceStore;

public class PreferencesModule {

    @Singleton
    public SharedPreferences providePreferences(Context applicationContext) {
        return PreferenceManager.getDefaultSharedPreferences(applicationContext);
    }

    @Singleton
    public PreferenceStore providePreferencesStore(SharedPreferences prefs) {
        return new PreferenceStore(prefs, "");
    }
}
