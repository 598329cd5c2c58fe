package util.model;

/**
 * The kind of endpoint a protector session serves.
 */
public enum EndpointDefaults {
    CAP,
    PROVISIONING
}
