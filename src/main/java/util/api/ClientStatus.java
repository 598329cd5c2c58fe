package util.api;

/**
 * The registration state of the messaging client.
 */
public interface ClientStatus {

    enum ClientState {
        INACTIVE,
        ACTIVE
    }

    ClientState getState();
}
