package util.secure.keystore;

/**
 * How a channel reaches its server.
 */
public enum TransportType {
    DEFAULT
}
