package util.crash;

import android.util.Log;

/**
 * Stands in for Firebase Crashlytics, which the app was built with but which no served registry
 * here provides: a non-fatal exception is written to the device log instead of being uploaded.
 */
public final class CrashReporter {

    private static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("CrashReporter", "non-fatal exception", throwable);
    }
}
