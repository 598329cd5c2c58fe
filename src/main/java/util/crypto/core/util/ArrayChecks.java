package util.crypto.core.util;

/**
 * Reads the switches that let the crypto code accept what it would otherwise refuse.
 */
public final class ArrayChecks {

    private ArrayChecks() {
    }

    /** True when the system property of that name is set to "true". */
    public static boolean isValid(String name) {
        return "true".equalsIgnoreCase(System.getProperty(name));
    }
}
