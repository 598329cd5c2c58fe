/*
 * Lists the kinds of SDK message the app recognises. UNKNOWN serves as the fallback when parsing a
 * type name.
 */
package prinera.hiq.ru.app.entities;

public enum  ThalesSdkMessageType {
            ERROR,
            CANCEL,
            ID,
            LOGIN,
            GENERAL,
            INFO,
            PAYMENT,
            UNKNOWN;

    /**
     * Maps a type name to a constant without throwing. null gives UNKNOWN, "login" is uppercased
     * to LOGIN, and an unmatched name such as "transfer" makes valueOf throw
     * IllegalArgumentException, which is caught and turned into UNKNOWN.
     */
    public static ThalesSdkMessageType safeValueOf(String value) {
        if (value == null) {
            return UNKNOWN;
        } else {
            try {
                return ThalesSdkMessageType.valueOf(value.toUpperCase());
            } catch (IllegalArgumentException exc) {
                return UNKNOWN;
            }
        }
    }
}
