/*
 * Writes a SecureString as the JSON string returned by its toString, and returns a Java null for a
 * null value. The Object overload casts its argument and calls the typed overload; each step mixes
 * static counters whose parity decides between returning and throwing.
 */
package util.oob.convert;

import java.lang.reflect.Type;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import util.io2.SecureString;

public class StringSerializer implements JsonSerializer {
    private static int stepCounter = 1;
    private static int branchCounter;

    @Override
    public JsonElement serialize(Object value, Type type, JsonSerializationContext context) {
        int step = stepCounter + 41 - 1;
        // ~step + 2 * step is step - 1, so mixed is stepCounter + 40; from 1 this is 40, which is
        // even and returns the typed result directly.
        int mixed = ~step + ((step & ~0) << 1);
        branchCounter = mixed % 128;
        int branch = mixed % 2 != 0 ? 0 : 1;
        SecureString secureString = (SecureString) value;
        if (branch != 0) {
            return serialize(secureString, type, context);
        }
        serialize(secureString, type, context);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public JsonElement serialize(SecureString secureString, Type type, JsonSerializationContext context) {
        int current = branchCounter;
        // Equals branchCounter + 87: 40 + 87 = 127, which is odd and enters the serialising
        // branch.
        int step = ((current | 0x57) << 1) - (current ^ 0x57);
        int next = step % 128;
        stepCounter = next;
        if ((step % 2 == 0 ? 77 : 62) != 77) {
            if ((secureString == null ? 1 : 0) != 1) {
                JsonPrimitive primitive = new JsonPrimitive(secureString.toString());
                int branch = branchCounter;
                int doubled = ((branch | 0x2e) << 1) - (branch ^ 0x2e);
                // (d & ~0) + (d | -1) is d - 1, so stepCounter becomes branchCounter + 45, for
                // example 40 + 45 = 85; on the next call 85 + 40 = 125 gives 124, which is even
                // again.
                int mixed = (doubled & ~0) + (doubled | 0xffffffff);
                stepCounter = mixed % 128;
                int parity = mixed % 2;
                return primitive;
            }
            // For null, no JSON element is built; branchCounter becomes next + 71 before null is
            // returned.
            next += 72;
            int decremented = next - 1;
            branchCounter = decremented % 128;
            int parity = decremented % 2;
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
