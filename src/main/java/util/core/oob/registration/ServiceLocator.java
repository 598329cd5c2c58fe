/*
 * Keeps a set of client IDs in private shared preferences, behind one lazily created instance
 * bound to the application context. register reads the stored set, adds the ID and writes the
 * whole set back with apply, which saves it asynchronously.
 */
package util.core.oob.registration;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Records the messaging clients that were found active on a rooted device.
 */
public final class ServiceLocator {
    private static final String PREFERENCES = "util.core.oob.registration.ServiceLocator";
    private static final String KEY_CLIENTS = "rootedClients";
    private static ServiceLocator instance;

    private final SharedPreferences preferences;

    private ServiceLocator(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized ServiceLocator getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceLocator(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void register(String clientId) {
        // The set returned by getStringSet must not be changed in place, so it is copied first.
        // Adding an ID that is already stored leaves the set unchanged.
        Set<String> clients = new HashSet<String>(preferences.getStringSet(KEY_CLIENTS, new HashSet<String>()));
        clients.add(clientId);
        preferences.edit().putStringSet(KEY_CLIENTS, clients).apply();
    }
}
