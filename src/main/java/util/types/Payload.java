package util.types;

/**
 * An Unreserved Template (ids 80 to 99).
 */
public interface Payload extends DataObject {
}
