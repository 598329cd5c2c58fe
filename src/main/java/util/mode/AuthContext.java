package util.mode;

/**
 * The TLS settings of a connection to a server; the default is the platform's.
 */
public class AuthContext {

    /**
     * A TLS protocol version a connection may use.
     */
    public enum Kind {
    }

    public AuthContext() {
    }
}
