package util.auth.model2;

/**
 * The kind of authentication channel that SessionFactory opens.
 */
public enum AuthType {
    CLIENT,
    ENCODED,
    CIPHER,
    BDS
}
