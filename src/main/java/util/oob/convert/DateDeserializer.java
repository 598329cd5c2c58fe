/*
 * Reads a JSON number of milliseconds since the epoch into a java.util.Date. deserialize delegates
 * to readDate, and both methods update two static counters. The parity of each result picks
 * between returning the date and throwing, so the outcome depends on the counter history shared by
 * all instances.
 */
package util.oob.convert;

import java.lang.reflect.Type;
import java.util.Date;

import com.google.gson.JsonParseException;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonDeserializer;

public class DateDeserializer implements JsonDeserializer {
    private static int stepCounter = 1;
    private static int branchCounter;

    @Override
    public Object deserialize(JsonElement jsonValue, Type type, JsonDeserializationContext context) throws JsonParseException {
        int current = DateDeserializer.stepCounter;
        // Equals stepCounter + 37; from the initial 1 this is 38, which is even and takes the
        // readDate branch.
        int step = (current & 0x25) + (current | 0x25);
        DateDeserializer.branchCounter = step % 128;
        if ((step % 2 != 0 ? 72 : 67) != 72) {
            Date date = readDate(jsonValue, type, context);
            int branch = DateDeserializer.branchCounter;
            // Adds 101 to the value readDate left in branchCounter; on the first call 4 + 101 =
            // 105 becomes stepCounter for the next call.
            int nextStep = (branch ^ 0x65) + ((branch & 0x65) << 1);
            DateDeserializer.stepCounter = nextStep % 128;
            int parity = nextStep % 2;
            return date;
        }
        readDate(jsonValue, type, context);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public Date readDate(JsonElement jsonValue, Type type, JsonDeserializationContext context) throws JsonParseException {
        // A non-primitive value makes getAsJsonPrimitive throw, and a string that is not a whole
        // number fails in getAsLong.
        long millis = jsonValue.getAsJsonPrimitive().getAsLong();
        Date date = new Date(millis);
        int current = DateDeserializer.stepCounter;
        // These three lines compute stepCounter + 3. With stepCounter 1 that is 4, which is even,
        // so the date is returned.
        int doubled = (current ^ 3 | current & 3) << 1;
        int negated = -(~current & 3 | current & ~3);
        int step = (doubled ^ negated) + ((negated & doubled) << 1);
        branchCounter = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            return date;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
