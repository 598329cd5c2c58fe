package util.state;

/**
 * A phase of an SDK operation.
 */
public enum Phase {
    ALPHA,
    BETA,
    GAMMA,
    DELTA
}
