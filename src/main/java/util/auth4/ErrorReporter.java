package util.auth4;

import android.util.Log;

/**
 * The SDK's error log: results and errors go to the Android log under the caller's tag.
 */
public final class ErrorReporter {

    private static final String TAG = "IdpSdk";

    private ErrorReporter() {
    }

    /** True when the SDK's debug logging is switched on ({@code setprop log.tag.IdpSdk DEBUG}). */
    public static boolean isEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void report(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }

    public static void logError(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }

    public static void logClientError(String tag, Throwable error, String clientId) {
        Log.e(tag, clientId + ": " + error.getMessage(), error);
    }

    public static void logResult(String tag, String message, String clientId) {
        Log.i(tag, clientId + ": " + message);
    }
}
