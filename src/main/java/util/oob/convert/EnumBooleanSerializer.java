/*
 * Writes an OobRequestType as a JSON boolean that is true only for ACCEPT and false for every
 * other value, including null. The Object overload casts its argument and delegates to the typed
 * overload. The parity of counter arithmetic then decides between returning and throwing.
 */
package util.oob.convert;

import java.lang.reflect.Type;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import util.api.OobRequest.OobRequestType;

public class EnumBooleanSerializer implements JsonSerializer {
    private static int stepCounter = 1;
    private static int branchCounter;

    @Override
    public JsonElement serialize(Object value, Type type, JsonSerializationContext context) {
        int step = stepCounter + 70;
        // (step | -1) << 1 is -2 and -~step is step + 1, so mixed is step - 1, or stepCounter +
        // 69. stepCounter is only read in this class, so this is 70 (even) on every call.
        int mixed = ((step | 0xffffffff) << 1) - ~step;
        branchCounter = mixed % 128;
        int branch = mixed % 2 != 0 ? 1 : 0;
        JsonElement json = serialize((OobRequestType) value, type, context);
        if (branch == 1) {
            try {
                int quotient = 97 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int current = stepCounter;
        // The two lines give stepCounter + 1, which is 2 on every call; it is even, so the element
        // is returned.
        int doubled = ((current | 2) << 1) - (current ^ 2);
        int next = ~doubled + ((doubled & ~0) << 1);
        branchCounter = next % 128;
        if ((next % 2 != 0 ? 17 : 12) == 12) {
            return json;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public JsonElement serialize(OobRequestType requestType, Type type, JsonSerializationContext context) {
        // Compared by identity, so a null requestType yields false.
        return new JsonPrimitive(Boolean.valueOf(requestType == OobRequestType.ACCEPT));
    }
}
