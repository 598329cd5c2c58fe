/*
 * Wraps a data object's value in a Result, giving an empty Result when the object is null.
 */
package util.dataregistry;

import util.types.DataObject;
import util.result.Result;

public class ResultFactory {
    public static Result<String> fromDataObject(final DataObject dataObject) {
        return dataObject == null ? Result.<String>empty() : Result.of(dataObject.getValue());
    }
}
