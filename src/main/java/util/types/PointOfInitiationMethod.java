package util.types;

/**
 * Point of Initiation Method (id 01).
 */
public enum PointOfInitiationMethod {
    DEFAULT
}
