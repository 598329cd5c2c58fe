/*
 * A Gson JsonSerializer that turns a SecureByteArray into a JsonPrimitive holding
 * ArrayWiper.encode's result. serialize casts its argument, so any other type fails with
 * ClassCastException. The static counters choose between paths by parity and are recomputed from
 * each other as they go.
 */
package util.oob.convert;

import java.lang.reflect.Type;

import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import util.auth.crypto.ArrayWiper;
import util.io2.SecureByteArray;

public class ResponseConverter
    implements JsonSerializer
{
    private static int mode = 0;
    private static int counter = 1;

    @Override
    public JsonElement serialize(final Object obj,
                             final Type type,
                             final JsonSerializationContext context)
    {
        // counter 1 gives 124, which is even, so the cast value is passed to AuthResultCode and
        // its result returned.
        int i1 = counter + 123;
        int i2 = i1 % 128;
        mode = i2;

        int i3 = i1 % 2;

        if (i3 == 0) {
            SecureByteArray byteArray = (SecureByteArray) obj;

            return AuthResultCode(byteArray, type, context);

        } else {
            AuthResultCode(((SecureByteArray) obj), type, context);

            throw null;
        }
    }

    public JsonElement AuthResultCode(final SecureByteArray data,
                             final Type type,
                             final JsonSerializationContext context)
    {
        int i1 = counter;
        int i2 = (i1 ^ 115);
        int i3 = (i1 & 115);
        // The sum equals counter + 115: counter 1 gives 116, an even value, so the serializing
        // branch runs.
        int i8 = i2 + (i3 << 1);
        int i9 = i8 % 128;
        mode = i9;

        int i10 = i8 % 2;

        if (i10 == 0) {
            if (data == null) {
                int i11 = i9 & 13;
                int i12 = i9 | 13;
                // (m & 13) + (m | 13) is m + 13: mode 116 gives 129, counter becomes 1, and the
                // odd sum returns null for null data.
                int i13 = i11 + i12;
                int i14 = i13 % 128;
                counter = i14;

                int i15 = i13 % 2;

                if (i15 != 0) {
                    return null;

                } else {
                    throw null;
                }
            }

            JsonPrimitive primitive
                = new JsonPrimitive(ArrayWiper.encode(data));

            int i16 = counter;
            int i17 = 14 | i16;
                       i16 ^=  14;

            // 2 * (c | 14) - (c ^ 14) - 1 equals c + 13, so counter 1 sets mode to 14.
            int i18 = (i17 * 2) - i16 - 1;
            int i19 = i18 % 128;
            mode = i19;

            int i20 = i18 % 2;

            return primitive;

        } else {
            throw null;
        }
    }
}
