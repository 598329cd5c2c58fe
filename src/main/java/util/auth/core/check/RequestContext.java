package util.auth.core.check;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestContext {

    /**
     * The three kinds of entry AuthChecker scans: installed packages, files, and text in a file.
     */
    public enum AuthKey {
        PRIMARY,
        SECONDARY,
        TERTIARY
    }

    /**
     * The entries to check, by kind: each entry's name and the value that is checked.
     */
    public static final class AuthConfig {

        private final Map<AuthKey, Map<String, String>> entries = new EnumMap<>(AuthKey.class);

        public AuthConfig add(AuthKey key, String name, String value) {
            Map<String, String> map = entries.get(key);
            if (map == null) {
                map = new LinkedHashMap<>();
                entries.put(key, map);
            }
            map.put(name, value);
            return this;
        }

        public Map<String, String> entriesFor(AuthKey key) {
            return entries.get(key);
        }
    }
}
