package util.settings.model;

/**
 * The hash algorithm of the DCV.
 */
public enum HashAlgorithm {
    DEFAULT
}
