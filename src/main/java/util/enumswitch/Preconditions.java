package util.enumswitch;

import com.welrotec.idp.mobile.fasttrack.FastTrackException;

import util.config.ConfigurationRegistry;

/**
 * Argument and state checks of the Fast Track calls. Argument checks throw the unchecked
 * NullPointerException or IllegalArgumentException; state checks throw FastTrackException.
 */
public final class Preconditions {
    /** Code of the FastTrackException thrown when a call needs the SDK configured first. */
    public static final int NOT_CONFIGURED = -100;

    /** Code of the FastTrackException thrown for a bad token name. */
    public static final int BAD_TOKEN_NAME = -102;

    private Preconditions() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void checkNotNull(Object first, Object second) {
        checkNotNull(first);
        checkNotNull(second);
    }

    public static void check(Object value) {
        checkNotNull(value);
    }

    public static void requireNonNull(Object[] values) {
        checkAllNotNull(values);
    }

    public static void checkAllNotNull(Object[] values) {
        for (Object value : values) {
            checkNotNull(value);
        }
    }

    public static void checkArraysNotNull(byte[][] values) {
        for (byte[] value : values) {
            checkNotNull(value);
        }
    }

    public static void checkElementsNotNull(Object[] values) {
        checkNotNull(values);
        checkAllNotNull(values);
    }

    /** A string argument must be given and not empty. */
    public static void checkString(String value) {
        checkNotNull(value);
        if (value.isEmpty()) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkName(String name) {
        checkString(name);
    }

    public static void checkAuthInput(Object authInput) {
        checkNotNull(authInput);
    }

    public static void checkFingerprintSource(Object source) {
        checkNotNull(source);
    }

    public static void checkTokenName(String name) throws FastTrackException {
        if (name == null || name.isEmpty()) {
            throw new FastTrackException(BAD_TOKEN_NAME, (String) null);
        }
    }

    public static void ensureConfigured() throws FastTrackException {
        if (!ConfigurationRegistry.isConfigured()) {
            throw new FastTrackException(NOT_CONFIGURED, (String) null);
        }
    }

    public static void checkInitialized() throws FastTrackException {
        ensureConfigured();
    }

    public static void checkAuthorized() throws FastTrackException {
        ensureConfigured();
    }
}
