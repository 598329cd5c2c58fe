package util.messenger;

/**
 * The messenger of the Fast Track API; {@code util.flow.StringDecryptor} holds its initial client
 * state.
 */
public interface MobileMessenger {

    enum ClientState {
        INITIAL
    }
}
