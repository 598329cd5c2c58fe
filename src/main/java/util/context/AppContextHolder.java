package util.context;

import android.content.Context;

/**
 * Keeps the application context, set once by the Application at start, for code that has no
 * context of its own.
 */
public class AppContextHolder {

    private static Context context;

    public static void init(Context context) {
        AppContextHolder.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
