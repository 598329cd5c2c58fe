package util.message;

/**
 * The type IDs of the out-of-band messages that Fast Track tells apart. The IDs are among the
 * SDK's hidden strings, so they are left unset here (see the README).
 */
public final class MessageTypes {
    public static String GENERIC;

    public static String TRANSACTION_VERIFY;

    public static String TRANSACTION_SIGNING;

    private MessageTypes() {
    }
}
