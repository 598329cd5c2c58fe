package util.auth.status;

import java.util.SortedMap;
import java.util.TreeMap;

import util.auth.core.keys.AuthKeys;
import util.auth3.AuthNode;
import util.labels.BaseMessage;

/**
 * Splits the text of merchant-presented QR data objects (two-digit id, two-digit length, value)
 * and marks conditional data objects as required or optional.
 */
public class AuthUtils {

    private SortedMap<Integer, String> childFlags;

    /** Forgets the children read by the last {@link #hasChildren(String)}. */
    public void prepare() {
        childFlags = null;
    }

    /** True when the whole value reads as data objects; they are then kept for {@link #getChildFlags()}. */
    public Boolean hasChildren(String value) {
        childFlags = split(value);
        return Boolean.valueOf(childFlags != null);
    }

    public SortedMap<Integer, String> getChildFlags() {
        return childFlags;
    }

    /** The data object must be there. */
    public static void markRequired(SortedMap<Integer, AuthNode> root, AuthKeys key) throws AuthException {
        if (!root.containsKey(key.getKey())) {
            throw new BaseMessage(key.getKey(), key.getKey(), key.name());
        }
    }

    /** The data object may be there or not. */
    public static void markOptional(SortedMap<Integer, AuthNode> root, AuthKeys key) {
    }

    /**
     * Reads the text as consecutive data objects, keyed by id; null when an id or length is not
     * two digits or a length runs past the end.
     */
    public static SortedMap<Integer, String> split(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        SortedMap<Integer, String> objects = new TreeMap<>();
        int position = 0;
        while (position < text.length()) {
            if (position + 4 > text.length()) {
                return null;
            }
            int id = twoDigits(text, position);
            int length = twoDigits(text, position + 2);
            int start = position + 4;
            if (id < 0 || length <= 0 || start + length > text.length()) {
                return null;
            }
            objects.put(id, text.substring(start, start + length));
            position = start + length;
        }
        return objects;
    }

    private static int twoDigits(String text, int position) {
        char high = text.charAt(position);
        char low = text.charAt(position + 1);
        if (high < '0' || high > '9' || low < '0' || low > '9') {
            return -1;
        }
        return (high - '0') * 10 + (low - '0');
    }
}
