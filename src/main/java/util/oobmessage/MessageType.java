package util.oobmessage;

/**
 * Type IDs of received out-of-band messages that the app tells apart. The SDK's type IDs are among
 * its hidden strings, so the ID is left unset here (see the README).
 */
public final class MessageType {
    public static String ACK;

    private MessageType() {
    }
}
