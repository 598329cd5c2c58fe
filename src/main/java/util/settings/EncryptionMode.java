package util.settings;

/**
 * The protection policy a token client is built with; {@code util.flow.StringDecryptor} holds the
 * default one.
 */
public enum EncryptionMode {
    DEFAULT_MODE,
    UNREGISTER_TOKEN,
    CLEAR_ALL
}
