package util.dataregistry;

import java.util.Collections;
import java.util.List;

import util.types.DataObject;

/**
 * Immutable implementation of a {@code DataObject}.
 */
public class DataObjectImpl implements DataObject {
    /**
     * Identifier of the {@code DataObjectImpl}.
     */
    private final byte id;
    /**
     * Value of the {@code DataObjectImpl}.
     */
    private final String value;

    /**
     * Create a new {@code DataObjectImpl} instance with the supplied
     * {@code id} and {@code value}.
     * 
     * @param id
     *            the identifier of the {@code DataObject}
     * @param value
     *            the value of the {@code DataObject}
     */
    public DataObjectImpl(final byte id, final String value) {
        super();
        this.id = id;
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public byte getId() {
        return id;
    }

    /**
     * Always returns an {@code Collections.<DataObject>emptyList()} instance, as the {@code DataObjectImpl} does not
     * contain any {@code DataObject Containers}.
     */
    public List<DataObject> getDataObjects() {
        // Returns the shared immutable empty list, so callers cannot add children through it.
        return Collections.<DataObject> emptyList();
    }

    /**
     * Leaf type marker, distinguishing a single value from registry containers.
     */
    public DataObject.DataType getType() {
        return DataObject.DataType.DATA_OBJECT;
    }
}
