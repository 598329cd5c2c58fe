/*
 * Writes a Switch as a JSON boolean that is true only for ACCEPT and false for any other value,
 * including null. The Object overload casts its argument, calls the typed overload and checks
 * counter parities to decide between returning and throwing. stepCounter is only read here, so
 * each call computes the same values.
 */
package util.oob.convert;

import java.lang.reflect.Type;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import util.api.SwitchEnum.Switch;

public class FlagEnumSerializer implements JsonSerializer {
    private static int branchCounter;
    private static int stepCounter = 1;

    public JsonElement serialize(Switch state, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(Boolean.valueOf(state == Switch.ACCEPT));
    }

    @Override
    public JsonElement serialize(Object value, Type type, JsonSerializationContext context) {
        int current = FlagEnumSerializer.stepCounter;
        // Equals stepCounter + 115; with stepCounter 1 this is 116, which is even, so branch 62
        // runs the typed overload.
        int step = (current & 0x74) + (current | 0x74) - 1;
        branchCounter = step % 128;
        int branch = step % 2 != 0 ? 57 : 62;
        // The cast runs before the branch, so a value of another type fails on either path.
        Switch state = (Switch) value;
        if (branch != 57) {
            JsonElement json = serialize(state, type, context);
            int next = FlagEnumSerializer.stepCounter;
            int low = next & 0x11;
            int high = next | 0x11;
            // low | high is high, and high ^ low is x ^ 0x11, so mixed is stepCounter + 17 = 18,
            // which is even and returns the element.
            int mixed = ((low | high) << 1) - (high ^ low);
            branchCounter = mixed % 128;
            if ((mixed % 2 != 0 ? 10 : 36) != 10) {
                return json;
            }
            try {
                int quotient = 3 / 0;
                return json;
            } catch (Throwable e) {
                throw e;
            }
        }
        serialize(state, type, context);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
