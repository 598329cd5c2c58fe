/*
 * A thin wrapper over one SharedPreferences file, with a fixed fallback for missing string keys.
 */
package util.errors;

import android.content.SharedPreferences;

public class PreferenceStore {
    public final SharedPreferences prefs;
    public String defaultValue;

    public PreferenceStore(SharedPreferences prefs, String value) {
        this.prefs = prefs;
        this.defaultValue = value;
    }

    /**
     * Removes every key in this preferences file, not only the ones written through this class.
     */
    public void clear() {
        this.prefs.edit().clear().apply();
    }

    /**
     * A missing key returns the defaultValue given at construction.
     */
    public String getString(String key) {
        return this.prefs.getString(key, this.defaultValue);
    }

    public boolean getBoolean(String key) {
        return this.prefs.getBoolean(key, false);
    }

    /**
     * Takes the value first and the key second, the reverse of SharedPreferences.putString.
     */
    public void putString(String stringUri, String key) {
        this.prefs.edit().putString(key, stringUri).apply();
    }

    public void putBoolean(boolean value, String key) {
        this.prefs.edit().putBoolean(key, value).apply();
    }
}
