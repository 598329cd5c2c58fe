/*
 * Re-types a parsed DataRegistry as AdditionalData: it copies the id and children into a subclass
 * whose getType reports ADDITIONAL_DATA.
 */
package util.dataregistry;

import util.types.AdditionalData;
import util.types.DataObject;

/**
 * Turns a registry read from id 62 into the Additional Data Field Template.
 */
public final class Converter2 {

    private Converter2() {
    }

    public static AdditionalData convert(DataRegistry registry) {
        AdditionalDataRecord record = new AdditionalDataRecord();
        record.id = registry.id;
        // The children reference is shared, not copied, so the source and the result see the same
        // object.
        record.children = registry.children;
        return record;
    }

    static final class AdditionalDataRecord extends DataRegistry implements AdditionalData {
        @Override
        public DataObject.DataType getType() {
            return DataObject.DataType.ADDITIONAL_DATA;
        }
    }
}
