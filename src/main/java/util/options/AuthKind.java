package util.options;

/**
 * The kind of authentication a session performs.
 */
public enum AuthKind {
    OTP
}
