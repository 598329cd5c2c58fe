/*
 * Keeps secret bytes in a per-instance HashMap keyed by KeyHandle, cloning arrays on store and
 * load so the map never shares an array with a caller. Failures throw with messages built by
 * decode from the static symbol table, which decode transforms while holding the shared
 * StateHolder lock because its loop counter is the shared static index.
 */
package util.store;

import static util.auth.shared.sync.StateHolder.index;
import static util.auth.shared.sync.StateHolder.lock;

import java.util.HashMap;
import java.util.Map;

import util.security.idp.keys.KeyHandle;

public class MemorySecretStore implements SecretStore {
  private static char[] symbols;

  static {
    initSymbols();
  }

  private Map<KeyHandle, byte[]> entries = new HashMap<>();

  @Override
  public void store(KeyHandle handle, byte[] data) {
    if (data == null) {
      throw new IllegalArgumentException(
          decode(false, new int[] {}, "").intern());
    }
    // Cloned so later edits to the caller's array do not alter the stored secret.
    entries.put(handle, data.clone());
  }

  @Override
  public byte[] load(KeyHandle handle) {
    byte[] e = entries.get(handle);
    if (e == null) {
      throw new IllegalStateException(
          decode(true, new int[] {}, "").intern());
    }
    // A copy, so a caller that wipes the result leaves the entry intact.
    return e.clone();
  }

  // Builds a string from a slice of the symbol table: offset, length, delta and rotation come from params.
  private static String decode(boolean reverse, int[] params, String bits) {
    try {
      byte[] flags = (bits == null) ? null : bits.getBytes("");
      char[] chars;
      synchronized (lock) {
        int offset = params[0];
        int length = params[1];
        int delta = params[2];
        int rotation = params[3];
        char[] source = symbols;
        chars = new char[length];
        System.arraycopy(source, offset, chars, 0, length);
        if (flags != null) {
          char[] temp = new char[length];
          // Each output char is twice the input minus the previous output, plus one where the flag
          // byte is 1; inputs 3,5 with flags 1,0 give 7, then 10-7=3.
          for (index = 0; index < length; index++)
            temp[index] = (flags[index] == 1) ? (char) (chars[index] * 2 + 1 - ((index == 0) ? 0 : temp[index - 1]))
                                              : (char) (chars[index] * 2 - ((index == 0) ? 0 : temp[index - 1]));
          chars = temp;
        }
        // Left-rotates by rotation places: length 4, rotation 1 turns abcd into bcda.
        if (rotation > 0) {
          char[] temp = new char[length];
          System.arraycopy(chars, 0, temp, 0, length);
          System.arraycopy(temp, 0, chars, length - rotation, rotation);
          System.arraycopy(temp, rotation, chars, 0, length - rotation);
        }
        if (reverse) {
          char[] temp = new char[length];
          for (index = 0; index < length; index++)
            temp[index] = chars[length - index - 1];
          chars = temp;
        }
        if (delta > 0) {
          for (index = 0; index < length; index++)
            chars[index] -= params[2];
        }
      }
      return new String(chars);
    } catch (java.io.UnsupportedEncodingException e) {
      throw rethrow(e);
    }
  }

  public static void initSymbols() {
    symbols = new char[]
        {
        };
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Generics are erased at runtime, so the original checked exception propagates; the return
    // type only lets callers write throw rethrow(e).
    throw (T) thrown;
  }
}
