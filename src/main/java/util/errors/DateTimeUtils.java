/*
 * Two static helpers: a dp-to-pixel conversion and a local-time timestamp string.
 */
package util.errors;

import android.content.Context;
import android.util.DisplayMetrics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils {
    /**
     * Scales by the screen's horizontal physical dpi over DENSITY_DEFAULT (160), so at an xdpi of
     * 320, 10 dp gives 20 px.
     */
    public static float dpToPixels(final float dp, final Context context) {
        return dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Formats the current moment in the device's default time zone and locale.
     */
    public static String getIsoTimestamp() {
        TimeZone tz = TimeZone.getDefault();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:SSS", Locale.getDefault());
        df.setTimeZone(tz);
        return df.format(new Date());
    }
}
