/*
 * Reads a set of strings from a native binding and answers membership tests by passing them to the
 * same binding. getAll calls readEntries up to three times. When the binding returns -102 it first
 * grows a per-entry length array and then a byte buffer. It finally slices the bytes into strings,
 * using a charset name produced by decodeString. Static counter fields are rewritten throughout
 * both methods, and their parity selects which branch runs. decodeString relies on the key
 * characters set by initKeys and on the shared index in StateHolder, which it guards with
 * StateHolder.lock.
 */
package util.store.impl;

import android.text.TextUtils;

import com.welrotec.idp.mobile.core.IdpStorageException;

import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.Set;

import util.auth.sync.lock.StateHolder;
import util.store.api.StringStore;
import util.auth.binding.NativeAuthBinding;

public class DefaultStringStore implements StringStore {

    /**
     * These are static, so all instances and calls share them; their parity decides which branch
     * several later steps take.
     */
    private static int counterA = 1;
    private static int counterB;
    private static int stateInput;
    private static int stateResult;

    /**
     * Key characters read by decodeString and assigned only by initKeys.
     */
    private static char keyOne;
    private static char keyTwo;
    private static char keyThree;
    private static char keyFour;

    static {
        // The keys are set here, before any call can reach decodeString.
        initKeys();
        stateInput = 0;
        stateResult = 1;
        int step = counterA + 117;
        counterB = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Passes the query straight to NativeAuthBinding.INSTANCE and returns its answer; the counter
     * updates around the call don't change that value.
     */
    @Override
    public boolean contains(String str) throws IdpStorageException {
        int step = stateInput + 25;
        stateResult = step % 128;
        boolean contains;
        if (step % 2 == 0) {
            counterB = (counterA + 5) % 128;
            contains = NativeAuthBinding.INSTANCE.contains(str);
            int trap = 30 / 0;
        } else {
            contains = NativeAuthBinding.INSTANCE.contains(str);
        }
        int check = stateInput + 25;
        stateResult = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        counterA = (counterB + 55) % 128;
        return contains;
    }

    /**
     * Fills a new HashSet on each call, so duplicate entries collapse into one element.
     */
    @Override
    public Set<String> getAll() throws IdpStorageException {
        // One-element arrays let readEntries write back the entry count it needs (sizes) and the
        // total byte length (lens); the first call offers 10 length slots and one data byte.
        int[] sizes = {10};
        int[] buffer = new int[sizes[0]];
        int[] lens = {1};
        byte[] data = new byte[lens[0]];
        Set<String> set = new HashSet<>();

        int rc = NativeAuthBinding.INSTANCE.readEntries(data, lens, buffer, sizes);

        // -102: the buffers were too small; grow the length buffer to the reported count and ask again
        if (rc == -102) {
            counterA = (counterB + 69) % 128;
            int step = stateInput + 123;
            stateResult = step % 128;
            boolean grow;
            if (step % 2 != 0) {
                grow = sizes[0] > 10;
            } else if (sizes[0] > 53) {
                grow = true;
            } else {
                counterB = (counterA + 41) % 128;
                grow = false;
            }
            // Reallocates the length array to the count the binding reported, for example 12
            // entries, and reads again with it.
            if (grow) {
                buffer = new int[sizes[0]];
                rc = NativeAuthBinding.INSTANCE.readEntries(data, lens, buffer, sizes);
                stateResult = (stateInput + 15) % 128;
            }
        }
        // Size the data buffer from the reported lengths and ask again
        if (rc == -102) {
            int previous = stateResult;
            stateInput = (previous + 35) % 128;
            // Resets the byte total before summing the per-entry lengths that the binding wrote
            // into buffer.
            lens[0] = 0;
            stateInput = (previous + 111) % 128;
            int x = 0;
            while (true) {
                if (x < buffer.length) {
                    counterB = (counterA + 113) % 128;
                } else {
                    // Allocates exactly the summed byte count and makes the last read.
                    data = new byte[lens[0]];
                    rc = NativeAuthBinding.INSTANCE.readEntries(data, lens, buffer, sizes);
                    int next = stateInput + 41;
                    stateResult = next % 128;
                    if (next % 2 != 0) {
                        counterA = (counterB + 101) % 128;
                    }
                    break;
                }
                int step = stateInput + 85;
                stateResult = step % 128;
                if (step % 2 == 0) {
                    lens[0] *= buffer[x];
                    x += 53;
                    continue;
                }
                counterA = (counterB + 23) % 128;
                // Accumulates the data size; for entry lengths 3 and 5 the total becomes 8.
                lens[0] += buffer[x];
                x++;
            }
        }
        // Any result other than 0 after the retries leaves the set empty, and the empty set is
        // returned without an exception.
        if (rc == 0) {
            stateInput = (stateResult + 47) % 128;
            stateResult = (stateInput + 81) % 128;
            int offset = 0;
            int i = 0;
            // Walks every slot of buffer, so slots with length 0 give empty strings, which are
            // skipped below.
            while (i < buffer.length) {
                try {
                    // Each entry starts where the previous one ended: with lengths 3 and 5 the
                    // slices are data[0..3) and data[3..8). The charset name comes from
                    // decodeString, and an unsupported name raises UnsupportedEncodingException.
                    String string = new String(data, offset, buffer[i],
                            decodeString("", 5 - TextUtils.getCapsMode("", 0, 0)).intern());
                    int step = stateResult + 75;
                    stateInput = step % 128;
                    boolean added;
                    if (step % 2 != 0) {
                        counterA = (counterB + 41) % 128;
                        boolean empty = string.equals("");
                        int trap = 13 / 0;
                        added = !empty;
                    } else {
                        counterA = (counterB + 71) % 128;
                        added = !string.equals("");
                    }
                    // Only non-empty strings enter the set.
                    if (added) {
                        stateInput = (stateResult + 45) % 128;
                        set.add(string);
                        stateResult = (stateInput + 29) % 128;
                    }
                    int next = stateInput + 49;
                    stateResult = next % 128;
                    if (next % 2 == 0) {
                        counterB = (counterA + 69) % 128;
                    }
                } catch (UnsupportedEncodingException ignored) {
                    // entries that cannot be decoded are skipped
                }
                // The offset advances even when decoding failed, so later entries stay aligned
                // with their lengths.
                offset += buffer[i];
                i++;
                int tick = counterB + 37;
                counterA = tick % 128;
                if (tick % 2 != 0) {
                    stateResult = (stateInput + 81) % 128;
                } else {
                    int shifted = (stateInput | 76) << ((stateInput & 76) >>> 1);
                    stateResult = shifted + 10948;
                }
            }
        }
        counterA = (counterB + 97) % 128;
        stateInput = (stateResult + 21) % 128;
        return set;
    }

    // Decodes character pairs with 16 rounds of a TEA-style cipher
    private static String decodeString(String data, int length) {
        char[] dataChars = data != null ? data.toCharArray() : null;
        synchronized (StateHolder.lock) {
            // Holds StateHolder.lock because the loop position lives in the shared
            // StateHolder.index field; without the lock, concurrent calls would move each other's
            // positions.
            char[] result = new char[dataChars.length];
            StateHolder.index = 0;
            // Input is consumed two characters at a time, and each pair is transformed and written
            // back to the same two positions.
            while (StateHolder.index < dataChars.length) {
                char[] block = new char[2];
                block[0] = dataChars[StateHolder.index];
                block[1] = dataChars[StateHolder.index + 1];
                int i = 58224;
                for (int i2 = 0; i2 < 16; i2++) {
                    block[1] = (char) (block[1] - ((((block[0] << 4) + keyOne) ^ (block[0] + i)) ^ ((block[0] >>> 5) + keyTwo)));
                    block[0] = (char) (block[0] - ((((block[1] << 4) + keyThree) ^ (block[1] + i)) ^ ((block[1] >>> 5) + keyFour)));
                    i -= 40503;
                }
                result[StateHolder.index] = block[0];
                result[StateHolder.index + 1] = block[1];
                StateHolder.index += 2;
            }
            // Only the first length decoded characters are returned.
            return new String(result, 0, length);
        }
    }

    /**
     * Assigns the four key characters used in each round of decodeString; the static initializer
     * calls it before anything else in the class runs.
     */
    public static void initKeys() {
        keyOne = '\u65ec';
        keyTwo = '\uc81f';
        keyThree = '\u5308';
        keyFour = '\u9316';
    }
}
