package util.oob.convert;

import java.util.Date;

import util.auth.oob.json.CodecRegistry;
import util.auth.oob.json.CodecRegistryBuilder;
import util.model.OobRequest.OobRequestType;
import util.model.SwitchEnum.Switch;
import util.io2.SecureByteArray;
import util.io2.SecureString;

public final class AdapterRegistry {
    private static CodecRegistryBuilder registry;

    public static synchronized CodecRegistry codecRegistry() {
        if (registry == null) {
            registry = new CodecRegistryBuilder().configure();
            registry.prepare();
            registry.registerAdapter(Date.class, new DateDeserializer());
            registry.registerAdapter(Date.class, new DateSerializer());
            registry.registerAdapter(SecureString.class, new TextDeserializer());
            registry.registerAdapter(SecureString.class, new StringSerializer());
            registry.registerAdapter(SecureString.class, new ByteArrayAdapter());
            registry.registerAdapter(SecureByteArray.class, new ResultDeserializer());
            registry.registerAdapter(SecureByteArray.class, new ResponseConverter());
            registry.registerAdapter(SecureByteArray.class, new ResultFactory());
            registry.registerAdapter(Switch.class, new FlagEnumSerializer());
            registry.registerAdapter(OobRequestType.class, new EnumBooleanSerializer());
        }
        return registry.build();
    }
}
