/*
 * Builds the Gson used for the out-of-band request model. Only fields marked with Expose are
 * handled, HTML escaping is off, and custom adapters cover Date, SecureString, SecureByteArray and
 * two enums. The builder is made once under the class lock, and each call creates a Gson from it.
 */
package util.oob.convert;

import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import util.api.OobRequest.OobRequestType;
import util.api.SwitchEnum.Switch;
import util.io2.SecureByteArray;
import util.io2.SecureString;

public final class AdapterRegistry {
    /**
     * Created on the first call and then reused; it is only touched inside the synchronized
     * method.
     */
    private static GsonBuilder registry;

    public static synchronized Gson codecRegistry() {
        if (registry == null) {
            registry = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
            registry.disableHtmlEscaping();
            // Each type gets separate adapter objects, one per role: deserializer, serializer and,
            // for the two secure types, the instance creator Gson uses when it must build an empty
            // value.
            registry.registerTypeAdapter(Date.class, new DateDeserializer());
            registry.registerTypeAdapter(Date.class, new DateSerializer());
            registry.registerTypeAdapter(SecureString.class, new TextDeserializer());
            registry.registerTypeAdapter(SecureString.class, new StringSerializer());
            registry.registerTypeAdapter(SecureString.class, new ByteArrayAdapter());
            registry.registerTypeAdapter(SecureByteArray.class, new ResultDeserializer());
            registry.registerTypeAdapter(SecureByteArray.class, new ResponseConverter());
            registry.registerTypeAdapter(SecureByteArray.class, new ResultFactory());
            registry.registerTypeAdapter(Switch.class, new FlagEnumSerializer());
            registry.registerTypeAdapter(OobRequestType.class, new EnumBooleanSerializer());
        }
        // A new Gson is created on every call, but the adapters keep their counters in static
        // fields, so all these Gson instances share the same counter state.
        return registry.create();
    }
}
