package util.auth.model2;

/**
 * The protection level of an authentication request message.
 */
public enum AuthLevel {
    DEFAULT
}
