package util.settings.model;

/**
 * The unit of the DCV time step.
 */
public enum Kind {
    SECONDS,
    MINUTES,
    HOURS
}
