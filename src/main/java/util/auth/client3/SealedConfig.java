/*
 * Builds a Message that holds a byte payload, an AuthLevel and a string-keyed property map.
 * Callers fill a Builder through level and putValue (or the Message.Builder wrappers setLevel and
 * put), then call create or build once. The config copies the builder's map; the builder then
 * marks itself built, nulls its level and values and drops its map, so any later level, putValue
 * or create fails in checkState. The constructor and getData consult StateCheck.check and throw
 * IllegalArgumentException when it reports true, with messages produced by decode.
 */
package util.auth.client3;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import util.auth.model2.AuthLevel;
import util.auth.model2.Message;
import util.crypto.state.StateCheck;

public final class SealedConfig extends Message {
    private final byte[] data;
    private final AuthLevel level;
    private final Map<String, Object> properties;

    /**
     * Copies the entries into a new map of matching size, so the config keeps its values after
     * create nulls them in the builder; the byte array is stored by reference, not copied.
     */
    private SealedConfig(Builder builder) {
        // Runs before any field is assigned, so a true result leaves no instance behind.
        if (StateCheck.check()) {
            throw new IllegalArgumentException(decode((char) (ViewConfiguration.getLongPressTimeout() >> 16), 26 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), ExpandableListView.getPackedPositionType(0L)).intern());
        }
        this.data = Builder.bytesOf(builder);
        this.level = Builder.levelOf(builder);
        this.properties = new HashMap<String, Object>(Builder.propertiesOf(builder).size());
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) Builder.propertiesOf(builder)).entrySet()) {
            this.properties.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Builds a string of length chars where char i is encoded[offset + i] XOR (i * key) XOR high,
     * cut to 16 bits; offset picks where in the table the message starts.
     */
    private static String decode(char high, int length, int offset) {
        stateIndex = (modeState + 59) % 128;
        char[] cChars = new char[length];
        int count = 0;
        while (count < length) {
            cChars[count] = (char) ((encoded[count + offset] ^ (count * key)) ^ high);
            count++;
        }
        String result = new String(cChars);
        int next = stateIndex + 35;
        modeState = next % 128;
        if (next % 2 == 0) {
            return result;
        }
        throw new NullPointerException();
    }

    // Rolling call counters; an unexpected parity takes a deliberately failing path.
    private static int stateIndex = 1;
    private static int modeState = 0;
    /**
     * Multiplied by the character position in decode, so position 0 is changed only by high.
     */
    private static long key = 128796918445864832L;

    /**
     * Table that decode reads from, starting at the offset it is given.
     */
    private static char[] encoded = new char[]{

    };

    /**
     * Returns the level fixed at construction, which is AuthLevel.DEFAULT unless the builder
     * received a non-null one.
     */
    public AuthLevel getLevel() {
        int next = stateIndex + 61;
        modeState = next % 128;
        if (next % 2 == 0) {
            return level;
        }
        int fault = 20 / 0;
        return level;
    }

    /**
     * Returns the builder's array itself, so later writes by whoever supplied it show through
     * here; a true StateCheck result throws instead of returning.
     */
    public byte[] getData() {
        int next = modeState + 31;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            StateCheck.check();
            throw new NullPointerException();
        } else {
            if (StateCheck.check()) {
                throw new IllegalArgumentException(decode((char) (ViewConfiguration.getKeyRepeatDelay() >> 16), 26 + (KeyEvent.getMaxKeyCode() >> 16), ViewConfiguration.getTouchSlop() >> 8).intern());
            }
        }
        byte[] rtn = data;
        stateIndex = (modeState + 33) % 128;
        return rtn;
    }

    /**
     * Reads the copied map; a missing key and a key stored with a null value both give null, so
     * callers cannot tell them apart here.
     */
    public Object get(String key) {
        modeState = (stateIndex + 23) % 128;
        Object rtn = properties.get(key);
        modeState = (stateIndex + 101) % 128;
        return rtn;
    }

    /**
     * Single-use: one create or build call ends its life, and later mutating calls throw
     * IllegalStateException.
     */
    public static class Builder implements Message.Builder {
        private boolean built = false;
        private final byte[] bytes;
        private AuthLevel level;
        private Map<String, Object> properties;

        /**
         * The array is kept by reference and later shared with the built config; properties start
         * empty.
         */
        public Builder(byte[] bytes) {
            this.bytes = bytes;
            this.level = AuthLevel.DEFAULT;
            this.properties = new HashMap<String, Object>();
        }

        /**
         * These static accessors let the SealedConfig constructor read the builder's private
         * fields.
         */
        public static byte[] bytesOf(Builder builder) {
            supportState = (configState + 113) % 128;
            byte[] rtn = builder.bytes;
            supportState = (configState + 73) % 128;
            return rtn;
        }

        public static AuthLevel levelOf(Builder builder) {
            supportState = (configState + 5) % 128;
            AuthLevel rtn = builder.level;
            configState = (supportState + 93) % 128;
            return rtn;
        }

        public static Map propertiesOf(Builder builder) {
            supportState = (configState + 15) % 128;
            Map rtn = builder.properties;
            supportState = (configState + 5) % 128;
            return rtn;
        }

        @Override
        public Message.Builder setLevel(AuthLevel level) {
            supportState = (configState + 85) % 128;
            Builder rtn = level(level);
            int next = supportState + 61;
            configState = next % 128;
            if (next % 2 != 0) {
                int fault = 92 / 0;
            }
            return rtn;
        }

        @Override
        public Message.Builder put(String key, Object value) {
            int next = supportState + 33;
            configState = next % 128;
            if (next % 2 != 0) {
                putValue(key, value);
                throw new NullPointerException();
            }
            Builder rtn = putValue(key, value);
            int after = supportState + 59;
            configState = after % 128;
            if (after % 2 == 0) {
                return rtn;
            }
            throw new NullPointerException();
        }

        /**
         * A null level is skipped and the previous one stays: after level(X) then level(null), X
         * remains.
         */
        public Builder level(AuthLevel level) {
            supportState = (configState + 45) % 128;
            checkState();
            if (level != null) {
                int checked = configState + 41;
                supportState = checked % 128;
                this.level = level;
                if (checked % 2 == 0) {
                    throw new NullPointerException();
                }
                supportState = (configState + 9) % 128;
            }
            int finished = configState + 47;
            supportState = finished % 128;
            if (finished % 2 == 0) {
                int fault = 59 / 0;
            }
            return this;
        }

        /**
         * Stores into a HashMap, so null keys and null values are accepted and a repeated key
         * overwrites.
         */
        public Builder putValue(String key, Object value) {
            configState = (supportState + 119) % 128;
            checkState();
            this.properties.put(key, value);
            int next = configState + 45;
            supportState = next % 128;
            if (next % 2 != 0) {
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * checkState comes first so a second call fails before another config is made; the config
         * is built before clearing because its constructor reads these fields.
         */
        public SealedConfig create() {
            checkState();
            SealedConfig cfg = new SealedConfig(this);
            this.built = true;
            this.level = null;
            // Setting existing keys to null with put is not a structural change, so doing it while
            // iterating keySet does not raise ConcurrentModificationException.
            Iterator<String> iterator = properties.keySet().iterator();
            supportState = (configState + 17) % 128;
            while (iterator.hasNext()) {
                int next = configState + 123;
                supportState = next % 128;
                if (next % 2 == 0) {
                    String key = iterator.next();
                    properties.put(key, null);
                    int fault = 98 / 0;
                } else {
                    String key = iterator.next();
                    properties.put(key, null);
                }
                configState = (supportState + 83) % 128;
            }
            // After this, propertiesOf returns null for this builder.
            this.properties = null;
            supportState = (configState + 85) % 128;
            return cfg;
        }

        /**
         * Guards every mutator and create; once built is set it throws IllegalStateException with
         * a message built by transform.
         */
        private void checkState() {
            int next = supportState + 15;
            configState = next % 128;
            if (next % 2 != 0) {
                throw new NullPointerException();
            }
            if (this.built) {
                throw new IllegalStateException(transform("", Color.blue(0) + 214, View.MeasureSpec.getMode(0) + 4, 50 - TextUtils.indexOf("", '0', 0, 0), true).intern());
            }
            supportState = (configState + 77) % 128;
        }

        // Rolling call counters; an unexpected parity takes a deliberately failing path.
        private static int supportState = 1;
        private static int configState = 0;
        private static int modulus = 124;

        /**
         * Produces a size-char string: each output char is derived from the matching input char
         * using prime and modulus, then the buffer is optionally rotated by rarity and reversed
         * when escape is true.
         */
        private static String transform(String string, int prime, int rarity, int size, boolean escape) {
            char[] chars1 = null;
            if (string != null) {
                int next = configState + 87;
                supportState = next % 128;
                if (next % 2 == 0) {
                    string.toCharArray();
                    throw new NullPointerException();
                }
                chars1 = string.toCharArray();
            }
            char[] rebuild = new char[size];
            int length = 0;
            while (length < size) {
                int next = supportState + 59;
                configState = next % 128;
                if (next % 2 != 0) {
                    rebuild[length] = (char) (chars1[length] * prime);
                    rebuild[length] = (char) (rebuild[length] % modulus);
                    continue;
                } else {
                    rebuild[length] = (char) (chars1[length] + prime);
                    rebuild[length] = (char) (rebuild[length] - modulus);
                }
                length++;
            }
            // Example: size 5 and rarity 2 turn abcde into cdeab; rarity must not exceed size, and
            // 0 or less skips the step.
            if (rarity > 0) {
                supportState = (configState + 75) % 128;
                // Rotate the buffer left by rarity positions.
                char[] hold = new char[size];
                System.arraycopy(rebuild, 0, hold, 0, size);
                System.arraycopy(hold, 0, rebuild, size - rarity, rarity);
                System.arraycopy(hold, rarity, rebuild, 0, size - rarity);
            }
            // Reversal runs after rotation, so cdeab becomes baedc.
            if (escape) {
                char[] reverse = new char[size];
                for (int it = 0; it < size; it++) {
                    reverse[it] = rebuild[size - it - 1];
                }
                return new String(reverse);
            }
            return new String(rebuild);
        }

        @Override
        public Message build() {
            int next = supportState + 63;
            configState = next % 128;
            if (next % 2 != 0) {
                create();
                throw new NullPointerException();
            }
            SealedConfig cfg = create();
            configState = (supportState + 61) % 128;
            return cfg;
        }
    }
}
