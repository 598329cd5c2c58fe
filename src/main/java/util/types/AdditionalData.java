package util.types;

/**
 * The Additional Data Field Template (id 62).
 */
public interface AdditionalData extends DataObject {
}
