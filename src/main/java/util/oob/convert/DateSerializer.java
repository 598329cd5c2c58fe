/*
 * Writes a Date as a JSON number of epoch milliseconds, and writes a Java null for a null date.
 * serialize casts its argument and calls serializeDate. Both methods mix static counters and use
 * the parity to choose between returning and throwing, so each call depends on values left by
 * earlier ones.
 */
package util.oob.convert;

import java.lang.reflect.Type;
import java.util.Date;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class DateSerializer implements JsonSerializer {
    private static int stepCounter = 1;
    private static int branchCounter;

    public JsonElement serializeDate(Date date, Type type, JsonSerializationContext context) {
        int current = stepCounter;
        int masked = current & 0x7b;
        // Reduces to stepCounter + 123; on the first call 1 + 123 = 124 is even, so the date
        // branch runs.
        int step = ((current ^ 0x7b | masked) << 1) - ~-((current | 0x7b) & ~masked) - 1;
        int next = step % 128;
        DateSerializer.branchCounter = next;
        if ((step % 2 != 0 ? 17 : 72) != 17) {
            if ((date == null ? 48 : 1) != 48) {
                JsonPrimitive primitive = new JsonPrimitive(Long.valueOf(date.getTime()));
                int branch = DateSerializer.branchCounter;
                // Equals branch + 71: 124 + 71 = 195, so stepCounter becomes 67, and the odd value
                // returns the primitive.
                int mixed = (branch & 0x47) + (branch | 0x47);
                stepCounter = mixed % 128;
                if ((mixed % 2 == 0 ? 97 : 35) == 35) {
                    return primitive;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Equals next + 35, for example 124 + 35 = 159, which is stored as the new stepCounter
            // before null is returned.
            int mixed = (next & 0x24) + (next | 0x24) - 1;
            stepCounter = mixed % 128;
            int parity = mixed % 2;
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public JsonElement serialize(Object value, Type type, JsonSerializationContext context) {
        int current = stepCounter;
        int masked = current & 0x6b;
        int doubled = (current ^ 0x6b | masked) << 1;
        int negated = -((current | 0x6b) & ~masked);
        // The four lines reduce to stepCounter + 107; the first call gives 108, which is even and
        // selects branch 11.
        int step = (doubled ^ negated) + ((negated & doubled) << 1);
        branchCounter = step % 128;
        int branch = step % 2 != 0 ? 31 : 11;
        // The cast runs before the branch, so a value that is not a Date fails with
        // ClassCastException on either path.
        Date date = (Date) value;
        if (branch == 11) {
            JsonElement json = serializeDate(date, type, context);
            int next = stepCounter;
            // Equals stepCounter + 3 after serializeDate has updated it, for example 67 + 3 = 70,
            // which is even, so the element is returned.
            int mixed = ((next | 3) << 1) - ~-(~next & 3 | next & ~3) - 1;
            branchCounter = mixed % 128;
            if ((mixed % 2 != 0 ? 2 : 13) != 2) {
                return json;
            }
            try {
                int quotient = 55 / 0;
                return json;
            } catch (Throwable e) {
                throw e;
            }
        }
        serializeDate(date, type, context);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
