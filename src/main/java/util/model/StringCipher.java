package util.model;

import android.content.Context;

/**
 * The string cipher of an application context.
 */
public class StringCipher {

    private final Context context;

    private StringCipher(Context context) {
        this.context = context;
    }

    public static StringCipher create(Context context) {
        return new StringCipher(context);
    }
}
