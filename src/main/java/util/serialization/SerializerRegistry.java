/*
 * Process-wide map from a message type ID to a codec object, created lazily and guarded by
 * synchronized methods.
 */
package util.serialization;

import java.util.HashMap;
import java.util.Map;

/**
 * The codecs (Serializer and/or Deserializer) registered for each message type ID.
 */
public final class SerializerRegistry {
    private static SerializerRegistry instance;

    private final Map<String, Object> codecs = new HashMap<String, Object>();

    private SerializerRegistry() {
    }

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    public static synchronized SerializerRegistry instance() {
        if (instance == null) {
            instance = new SerializerRegistry();
        }
        return instance;
    }

    /**
     * A second registration for the same ID replaces the first, and find returns null for an ID
     * never registered.
     */
    public synchronized void register(String typeId, Object codec) {
        codecs.put(typeId, codec);
    }

    public synchronized boolean contains(String typeId) {
        return codecs.containsKey(typeId);
    }

    public synchronized Object find(String typeId) {
        return codecs.get(typeId);
    }
}
