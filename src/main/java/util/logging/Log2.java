/*
 * Lazily creates one shared instance under a class-wide lock and writes each message at debug
 * level under the tag Log2.
 */
package util.logging;

import android.util.Log;

/**
 * Debug log of the HTTP helper.
 */
public final class Log2 {
    private static Log2 instance;

    private Log2() {
    }

    public static synchronized Log2 getInstance() {
        if (instance == null) {
            instance = new Log2();
        }
        return instance;
    }

    public void log(String message) {
        Log.d("Log2", message);
    }
}
