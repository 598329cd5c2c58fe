package util.oath;

/**
 * The OATH protector of the Fast Track API; {@code util.flow.StringDecryptor} holds its default
 * kind and secondary types.
 */
public interface OathMobileProtector {

    enum Kind {
        DEFAULT_KIND
    }

    enum SecondaryType {
        DEFAULT_TYPE,
        FALLBACK_TYPE
    }
}
