package util.integrity;

import android.content.Context;

/**
 * The app's integrity check, done in native code: NativeLoader loads its library on first use.
 */
public class IntegrityCheck {

    static {
        new NativeLoader();
    }

    /**
     * Returns the value the native check computes for the context; the caller compares it with
     * the one it expects.
     */
    public static native int verify(Context context, int expected);
}
