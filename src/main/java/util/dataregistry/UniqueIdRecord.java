package util.dataregistry;

import util.auth.core.keys.AuthKeys;
import util.labels.BaseMessage;
import util.types.DataObject;
import util.types.Payload;

public class UniqueIdRecord extends DataRegistry implements Payload { 
    /**
     * Flow control constructor. See {@link #from(DataRegistry) from} to create
     * new instances.
     */
    private UniqueIdRecord() {
    }

    /**
     * The new record shares the source's map rather than copying it, so later changes to either
     * are seen by both.
     */
    public static UniqueIdRecord from(final DataRegistry src) throws BaseMessage {
        final UniqueIdRecord dst = new UniqueIdRecord();
        dst.id = src.id;
        dst.children = src.children;
        // Key zero must be present so the identifier getter can dereference its data object
        // without a null check.
        if (!dst.children.containsKey((byte) 0))
            throw new BaseMessage(AuthKeys.MISSING_GLOBALLY_UNIQUE_IDENTIFIER, dst.id);
        return dst;
    }

    /**
     * Returns the globally unique identifier, held by data object {@code 0}.
     * 
     * @return the globally unique identifier
     */
    public String getGloballyUniqueIdentifier() {
        // Safe to dereference because from() rejected any registry lacking key zero.
        return getDataObject((byte) 0).getValue();
    }

    @Override
    public DataObject.DataType getType() {
        return DataObject.DataType.UNIQUE_ID_RECORD;
    }
}
