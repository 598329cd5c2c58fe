package util.auth.core.types;

/**
 * Kinds of value check that {@link util.validation.ValidatorFactory} hands out.
 */
public enum Kind {
    SHORT_PATTERN,
    LONG_PATTERN,
    UNVALIDATED,
    MAPPED
}
