package util.types;

/**
 * A data object of a merchant-presented QR code: its id and its value.
 */
public interface DataObject {

    byte getId();

    String getValue();

    enum DataType {
        DATA_OBJECT,
        CONTAINER,
        LANGUAGE_RECORD,
        UNIQUE_ID_RECORD,
        ADDITIONAL_DATA
    }
}
