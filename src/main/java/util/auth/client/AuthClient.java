package util.auth.client;

/**
 * The client through which the out-of-band managers reach the message server.
 */
public interface AuthClient {
}
