package util.sdk.internal.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The Fast Track layer's own data: the names of the tokens it has registered. Kept in the app's
 * private preferences.
 */
public class FastTrackService {

    private static final String PREFERENCES = "fasttrack_service";
    private static final String TOKEN_NAMES = "token_names";

    private final SharedPreferences preferences;

    private FastTrackService(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static FastTrackService create(Context context) {
        return new FastTrackService(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE));
    }

    public synchronized void register(String name) {
        Set<String> names = new HashSet<String>(preferences.getStringSet(TOKEN_NAMES, new HashSet<String>()));
        names.add(name);
        preferences.edit().putStringSet(TOKEN_NAMES, names).commit();
    }

    public synchronized void unregister(String name) {
        Set<String> names = new HashSet<String>(preferences.getStringSet(TOKEN_NAMES, new HashSet<String>()));
        names.remove(name);
        preferences.edit().putStringSet(TOKEN_NAMES, names).commit();
    }

    /**
     * Removes all of the Fast Track layer's data.
     */
    public synchronized void clear() {
        preferences.edit().clear().commit();
    }
}
