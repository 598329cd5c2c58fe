package util.state;

/**
 * A state of an SDK operation.
 */
public enum Status {
    ALPHA,
    BETA
}
