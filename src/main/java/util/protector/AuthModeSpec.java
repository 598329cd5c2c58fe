package util.protector;

/**
 * Names which of a token's authentication modes a call works with.
 */
public abstract class AuthModeSpec {

    public enum Kind {
        PRIMARY,
        SECONDARY,
        DEFAULT
    }
}
