/*
 * Static helpers for reformatting date strings, formatting epoch-millisecond timestamps and
 * turning hex text into bytes.
 */
package util.errors;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtils {

    public static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    /**
     * Parses with the year-first pattern, then switches the same formatter to the day-first dotted
     * pattern and formats the parsed value, so only the field order and separators change;
     * unparseable input throws ParseException.
     */
    public static String reformatDate(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date value = sdf.parse(date);
        sdf.applyPattern("dd.MM.yyyy");
        return sdf.format(value);
    }

    /**
     * Uses the default locale and time zone, so the same timestamp prints differently on devices
     * set to other zones.
     */
    public static String formatTimestamp(long timestamp) {

        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("dd.MM.yyyy HH:mm");
        return sdf.format(date);
    }

    /**
     * Reads two characters per byte, high nibble first: "1F" gives 0x1F, which is 31. The length
     * must be even, because an odd length makes the last charAt(i+1) run past the end and throw.
     */
    public static byte[] hexToBytes(String hexString){
        int len = hexString.length();
        byte[] bytes = new byte[len / 2];
        for(int i = 0; i < len; i+=2){
            bytes[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(i+1), 16));
        }
        new StringBuilder().append("len:").append(bytes.length);
        return bytes;
    }
}
