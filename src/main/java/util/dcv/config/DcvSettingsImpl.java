/*
 * Holds the settings for a DCV value: its length, timeout with a time kind, hash algorithm and
 * start time. Each setter checks its argument and throws IllegalArgumentException on a rejected
 * value, with a message built by decode. Every getter and setter also steps four shared static
 * counters (stateCounter, savedCounter, scratch, flags). The parity of those counters picks the
 * branches, so a setter's accepted range can depend on the calls made before it. The static
 * initializer must run initState before any message is decoded.
 */
package util.dcv.config;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import util.dcv.sync.state.StateHolder;
import util.settings.DcvSettings;
import util.settings.model.HashAlgorithm;
import util.settings.model.Kind;

/**
 * Per-instance settings fields share one set of static counters, so calls on any instance change
 * the branches taken by all others.
 */
public class DcvSettingsImpl implements DcvSettings {
  /**
   * Assigned once in the static initializer: defaultKind is MINUTES and defaultHashAlgorithm is
   * DEFAULT.
   */
  private static final Kind defaultKind;
  private static final HashAlgorithm defaultHashAlgorithm;
  /**
   * Starts at 3, the smallest length setDcvLength accepts.
   */
  private int length = 3;
  /**
   * Starts at 20, counted in the units of kind, which starts as MINUTES.
   */
  private int timeout = 20;
  private Kind kind = DcvSettingsImpl.defaultKind;
  private HashAlgorithm hashAlgorithm = DcvSettingsImpl.defaultHashAlgorithm;
  private long startTime = 0;
  /**
   * Decode configuration; in this class only initState assigns these four fields.
   */
  private static boolean useBytes;
  private static char[] decodeTable;
  private static boolean useChars;
  private static int charOffset;
  /**
   * Running counters that are read and rewritten on every call; most updates reduce them with %
   * 128, and their parities choose branches.
   */
  private static int stateCounter = 1;
  private static int scratch;
  private static int savedCounter;
  private static int flags = 1;

  static {
    // Runs first so the decode table and flags are set before any setter can build a message.
    initState();
    int next = savedCounter + 17;
    stateCounter = next % 128;
    int parity = next % 2;
    defaultKind = Kind.MINUTES;
    defaultHashAlgorithm = HashAlgorithm.DEFAULT;
    int current = flags;
    // Works out to flags + 0x61; with flags at its initial 1 this is 98, so scratch becomes 98 and
    // check is 0.
    int mixed = (current ^ 0x61) - ~((current & 0x61) << 1) - 1;
    scratch = mixed % 128;
    int check = mixed % 2;
    int counter = stateCounter;
    int marker;
    if (check != 0) {
      counter += 35;
      savedCounter = counter % 128;
      int counterParity = counter % 2;
      marker = 23;
    } else {
      // With check 0 the else branch runs: stateCounter 17 plus 37 gives savedCounter 54, and
      // marker 90 lets the initializer finish.
      counter += 37;
      savedCounter = counter % 128;
      int counterParity = counter % 2;
      marker = 90;
    }
    if (marker != 90) {
      throw null;
    }
  }

  /**
   * Returns the stored length after stepping flags, scratch and savedCounter.
   */
  public int getLength() {
    int current = flags;
    int sum = (current & 7) + (current | 7);
    scratch = sum % 128;
    int parity = sum % 2;
    int result = this.length;
    int low = current & 1;
    int high = current ^ 1 | low;
    int next = (low & high) + (high | low);
    scratch = next % 128;
    int check = next % 2;
    int counter = stateCounter;
    int marker;
    if (check != 0) {
      counter += 57;
      savedCounter = counter % 128;
      int counterParity = counter % 2;
      marker = 0;
    } else {
      counter += 5;
      savedCounter = counter % 128;
      int counterParity = counter % 2;
      marker = 1;
    }
    if (marker == 1) {
      return result;
    }
    throw null;
  }

  // Decodes an obfuscated string through the shared lookup table.
  private static String decode(String bytesSource, int[] codes, String charsSource, int offset) {
    // Builds output character i from input element length-1-i, so the input is read in reverse.
    // That element is shifted by offset and used as an index into decodeTable, and charOffset is
    // subtracted from the looked-up char.
    try {
      char[] chars = charsSource != null ? charsSource.toCharArray() : null;
      byte[] bytes = bytesSource != null ? bytesSource.getBytes("") : null;
      String decoded;
      // StateHolder.length and StateHolder.index are shared static loop state, so the lock keeps
      // concurrent decodes from overwriting each other's position.
      synchronized (StateHolder.lock) {
        char[] table = decodeTable;
        int shift = charOffset;
        // The byte path is checked first, then the char path, and the int array path is the
        // fallback; only the chosen source needs to be non-null.
        if (useBytes) {
          char[] result = new char[StateHolder.length = bytes.length];
          StateHolder.index = 0;
          while (StateHolder.index < StateHolder.length) {
            int position = StateHolder.index;
            int last = StateHolder.length - 1;
            int current = StateHolder.index;
            // On this path offset is added to the byte, while the other two paths subtract it.
            result[position] = (char) (table[bytes[last - current] + offset] - shift);
            StateHolder.index = current + 1;
          }
          return new String(result);
        }
        if (useChars) {
          char[] result = new char[StateHolder.length = chars.length];
          StateHolder.index = 0;
          while (StateHolder.index < StateHolder.length) {
            int position = StateHolder.index;
            int last = StateHolder.length - 1;
            int current = StateHolder.index;
            result[position] = (char) (table[chars[last - current] - offset] - shift);
            StateHolder.index = current + 1;
          }
          return new String(result);
        }
        char[] result = new char[StateHolder.length = codes.length];
        StateHolder.index = 0;
        while (StateHolder.index < StateHolder.length) {
          int position = StateHolder.index;
          int last = StateHolder.length - 1;
          int current = StateHolder.index;
          result[position] = (char) (table[codes[last - current] - offset] - shift);
          StateHolder.index = current + 1;
        }
        decoded = new String(result);
      }
      return decoded;
    } catch (Throwable thrown) {
      // Any failure, checked or not, is rethrown unchanged through sneakyThrow.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Sets both useBytes and useChars, so decode takes its byte-array path.
   */
  public static void initState() {
    useBytes = true;
    decodeTable = new char[0];
    useChars = true;
    charOffset = 125;
  }

  /**
   * Returns the stored start time; on the way it sets flags to (scratch + 0x6b) % 128.
   */
  public long getStartTime() {
    int counter = stateCounter;
    int next = counter + 109;
    savedCounter = next % 128;
    int parity = next % 2;
    int current = scratch;
    int sum = (current & 0x6b) + (current | 0x6b);
    int reduced = sum % 128;
    flags = reduced;
    if (sum % 2 != 0) {
      counter += 69;
      savedCounter = counter % 128;
      int counterParity = counter % 2;
    }
    // Read before the later counter updates, which change only static state.
    long result = this.startTime;
    int saved = savedCounter;
    int step = saved + 57;
    stateCounter = step % 128;
    int stepParity = step % 2;
    int marker = 0;
    if ((stepParity == 0 ? 1 : 0) != 1) {
      int xored = reduced ^ 0x15;
      int carry = (reduced & 0x15) << 1;
      int mixed = (xored & carry) + (carry | xored);
      scratch = mixed % 128;
      if (mixed % 2 == 0) {
        marker = 1;
      } else {
        saved += 89;
        stateCounter = saved % 128;
        int savedParity = saved % 2;
      }
    } else {
      int xored = reduced ^ 0x7c;
      int shifted = (reduced | 0x7c) >>> 1;
      int mixed = (xored ^ shifted) + (shifted | xored);
      scratch = mixed / 10570;
      if (mixed + 3 == 0) {
        marker = 1;
      } else {
        saved += 89;
        stateCounter = saved % 128;
        int savedParity = saved % 2;
      }
    }
    if (marker != 0) {
      return result;
    }
    throw null;
  }

  /**
   * Returns the stored kind whichever marker is reached; the rest only advances the counters.
   */
  public Kind getKind() {
    int counter = stateCounter;
    int next = counter + 1;
    savedCounter = next % 128;
    int parity = next % 2;
    int step = counter + 83;
    savedCounter = step % 128;
    int marker;
    check: {
      if ((step % 2 != 0 ? 0 : 1) != 1) {
        int product = flags * 36;
        scratch = product << 6897;
        if (product % 4 != 0) {
          marker = 65;
          break check;
        }
      } else {
        int sum = flags + 45;
        scratch = sum % 128;
        if (sum % 2 != 0) {
          marker = 65;
          break check;
        }
      }
      int extra = counter + 15;
      savedCounter = extra % 128;
      int extraParity = extra % 2;
      counter += 107;
      savedCounter = counter % 128;
      int counterParity = counter % 2;
      marker = 70;
    }
    Kind result;
    if (marker != 70) {
      result = this.kind;
      int crash = 96 / 0;
    } else {
      result = this.kind;
    }
    int current = flags;
    // doubled + negated works out to flags + 0x45, stored in scratch.
    int doubled = (current ^ 0x45 | current & 0x45) << 1;
    int negated = -(~current & 0x45 | current & ~0x45);
    int mixed = (doubled ^ negated) + ((negated & doubled) << 1);
    scratch = mixed % 128;
    int mixedParity = mixed % 2;
    return result;
  }

  /**
   * Accepts lengths from 3 up to an upper bound of 4 or 5. The bound depends on the parity of
   * (flags + 121) % 128 + 0x35.
   */
  @Override
  public void setDcvLength(int len) {
    int current = flags;
    int doubled = (current | 0x79) << 1;
    int negated = -(~current & 0x79 | current & ~0x79);
    // Reduces to flags + 0x79; for example flags 1 gives sum 122, which is even.
    int sum = (doubled & negated) + (negated | doubled);
    int reduced = sum % 128;
    scratch = reduced;
    int marker;
    if (sum % 2 != 0) {
      int next = savedCounter + 53;
      stateCounter = next % 128;
      marker = next % 2 == 0 ? 25 : 70;
    } else {
      int next = stateCounter + 75;
      savedCounter = next % 128;
      marker = (next % 2 != 0 ? 40 : 98) != 98 ? 90 : 97;
    }
    invalid: {
      if (marker != 97) {
        int bound;
        // Both branches reject lengths below 3, so 2 or any negative value ends at the exception.
        if (len >= 3) {
          bound = 37;
        } else {
          int next = savedCounter + 61;
          stateCounter = next % 128;
          int nextParity = next % 2;
          bound = 42;
        }
        if (bound != 37) {
          break invalid;
        }
      } else if ((len >= 3 ? 94 : 59) != 94) {
        break invalid;
      }
      int xored = reduced ^ 0x35;
      // Equals reduced + 0x35, an odd addend, so mixed has the opposite parity of reduced.
      int mixed = ((reduced & 0x35 | xored) << 1) - xored;
      flags = mixed % 128;
      // Even mixed caps the length at 5, odd mixed at 4. In the example, reduced 122 gives mixed
      // 175, so the cap is 4 and a length of 5 is rejected.
      if ((mixed % 2 == 0 ? 16 : 59) != 59) {
        if (len > 5) {
          break invalid;
        }
        int next = stateCounter + 117;
        savedCounter = next % 128;
        int nextParity = next % 2;
      } else if (len > 4) {
        break invalid;
      }
      // Stored only after both bounds pass; the field is unchanged on a rejected call.
      this.length = len;
      int common = reduced & 0x11;
      int diff = (reduced | 0x11) & ~common;
      int carry = -(-(common << 1));
      // Works out to reduced + 17; reduced 122 gives 139, which is odd, so exitMarker is 12 and
      // the method returns normally.
      int total = ((diff | carry) << 1) - (carry ^ diff);
      flags = total % 128;
      int exitMarker;
      if (total % 2 == 0) {
        exitMarker = 54;
      } else {
        int next = stateCounter + 43;
        savedCounter = next % 128;
        int nextParity = next % 2;
        exitMarker = 12;
      }
      if (exitMarker != 12) {
        int crash = 58 / 0;
        return;
      }
      return;
    }
    // Reached only from the breaks above, which mark a length outside the allowed range.
    throw new IllegalArgumentException(decode("", null, null, 127 - Color.red(0)).intern());
  }

  /**
   * Rejects null and otherwise stores the algorithm; counter steps happen both before and after
   * the check.
   */
  @Override
  public void setDcvHashAlgorithm(HashAlgorithm algorithm) {
    int counter = stateCounter;
    int next = counter + 77;
    savedCounter = next % 128;
    int parity = next % 2;
    int step = counter + 99;
    savedCounter = step % 128;
    int stepParity = step % 2;
    int current = flags;
    int common = current & 0x23;
    int doubled = (current ^ 0x23 | common) << 1;
    int negated = -(~common & (current | 0x23));
    int mixed = (doubled ^ negated) + ((doubled & negated) << 1);
    scratch = mixed % 128;
    int mixedParity = mixed % 2;
    if (algorithm == null) {
      throw new IllegalArgumentException(decode("", null, null, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127).intern());
    }
    // The flags update that follows reuses current, the value read before the null check.
    this.hashAlgorithm = algorithm;
    counter++;
    savedCounter = counter % 128;
    int counterParity = counter % 2;
    int low = current & 0x57;
    int total = low - ~-(-(current ^ 0x57 | low)) - 1;
    scratch = total % 128;
    int totalParity = total % 2;
  }

  /**
   * Returns the stored algorithm; the branches only rewrite flags, stateCounter and savedCounter.
   */
  public HashAlgorithm getHashAlgorithm() {
    int next = stateCounter + 51;
    int reduced = next % 128;
    savedCounter = reduced;
    int step;
    if ((next % 2 != 0 ? 0 : 1) != 1) {
      int masked = scratch | 0x66;
      int shifted = masked >>> masked + 0;
      flags = shifted % 12543;
      if (shifted % 5 == 0) {
        step = reduced + 67;
        stateCounter = step % 128;
        int stepParity = step % 2;
      }
    } else {
      int current = scratch;
      int sum = (current ^ 0x4f) + ((current & 0x4f) << 1);
      flags = sum % 128;
      if (sum % 2 == 0) {
        step = reduced + 67;
        stateCounter = step % 128;
        int stepParity = step % 2;
      }
    }
    HashAlgorithm result = this.hashAlgorithm;
    int base = scratch + 17 - 1;
    int mixed = ((base | 0xffffffff) << 1) - ~base;
    flags = mixed % 128;
    if (mixed % 2 == 0) {
      reduced += 49;
      stateCounter = reduced % 128;
      int reducedParity = reduced % 2;
    }
    return result;
  }

  /**
   * Rejects negative start times; zero and any positive value are stored.
   */
  @Override
  public void setDcvStartTime(long startTime) {
    int current = flags;
    int sum = ((current | 7) << 1) - (current ^ 7);
    scratch = sum % 128;
    int parity = sum % 2;
    if (startTime < 0) {
      throw new IllegalArgumentException(decode("", null, null, 126 - android.os.Process.getGidForName("")).intern());
    }
    // Stored before the trailing counter step, so a later failure in that step leaves the new
    // value in place.
    this.startTime = startTime;
    int counter = stateCounter;
    int next = counter + 1;
    savedCounter = next % 128;
    int nextParity = next % 2;
    int step = counter + 93;
    savedCounter = step % 128;
    if ((step % 2 != 0 ? 0 : 1) != 1) {
      int quotient = (current | 0xf) / (current & 0xf);
      scratch = quotient + 16855;
      int fifth = quotient / 5;
    } else {
      int total = (current & 0x4b) + (current | 0x4b);
      scratch = total % 128;
      int totalParity = total % 2;
    }
  }

  /**
   * Returns the stored timeout when the parity checks on stateCounter and flags set marker to 1.
   */
  public int getTimeout() {
    int next = stateCounter + 87;
    int reduced = next % 128;
    savedCounter = reduced;
    int parity = next % 2;
    int step = reduced + 33;
    stateCounter = step % 128;
    int branch = step % 2 == 0 ? 77 : 93;
    int pending = 1;
    int marker;
    if (branch != 93) {
      int quotient = flags / 71;
      scratch = quotient >> 26780;
      if (quotient - 5 == 0) {
        marker = 1;
      } else {
        marker = 0;
      }
    } else {
      int sum = flags + 71;
      scratch = sum % 128;
      if (sum % 2 == 0) {
        marker = 1;
      } else {
        marker = 0;
      }
    }
    if (marker == 1) {
      int result = this.timeout;
      int current = scratch;
      int low = current & 9;
      int high = -(-(current ^ 9 | low));
      int mixed = (low ^ high) + ((high & low) << 1);
      flags = mixed % 128;
      if (mixed % 2 != 0) {
        int extra = reduced + 87;
        stateCounter = extra % 128;
        int extraParity = extra % 2;
        pending = 0;
      }
      if (pending != 0) {
        int crash = 40 / 0;
        reduced += 59;
        stateCounter = reduced % 128;
        int reducedParity = reduced % 2;
        return result;
      }
      return result;
    }
    throw null;
  }

  /**
   * Stores a time and its kind together, and only when both pass. Any failure leaves kind and
   * timeout unchanged, because both are assigned at the same point at the end.
   */
  @Override
  public void setDcvTimeSetting(int time, Kind kind) {
    int next = stateCounter + 105;
    savedCounter = next % 128;
    int parity = next % 2;
    int sum = scratch + 27;
    flags = sum % 128;
    int sumParity = sum % 2;
    if (kind == null) {
      throw new IllegalArgumentException(decode("", null, null, 127 - KeyEvent.keyCodeFromString("")).intern());
    }
    Kind seconds = Kind.SECONDS;
    int positiveMarker = 81;
    int match;
    // match 64 marks SECONDS; every other kind goes through the nested checks below.
    if (kind == seconds) {
      match = 64;
    } else {
      int step = savedCounter + 81;
      stateCounter = step % 128;
      int stepParity = step % 2;
      match = 29;
    }
    // Upper bound for the time value, depending on the kind.
    int maxTime = 59;
    if (match != 64) {
      if ((kind == Kind.MINUTES ? 1 : 0) != 1) {
        int hoursMarker;
        // Any kind other than SECONDS, MINUTES or HOURS sets hoursMarker to 1 and is rejected.
        if (kind == Kind.HOURS) {
          int step = stateCounter + 113;
          savedCounter = step % 128;
          int stepParity = step % 2;
          hoursMarker = 0;
        } else {
          hoursMarker = 1;
        }
        if (hoursMarker == 1) {
          throw new IllegalArgumentException(decode("", null, null, 127 - View.MeasureSpec.getSize(0)).intern());
        }
        int current = scratch;
        int common = current & 0x41;
        // Reduces to scratch + 0x41. An even total gives limitMarker 50 and a cap of 28, and an
        // odd total gives a cap of 48.
        int total = common + (current ^ 0x41 | common);
        flags = total % 128;
        int limitMarker;
        if (total % 2 == 0) {
          limitMarker = 50;
        } else {
          int step = savedCounter + 61;
          stateCounter = step % 128;
          int stepParity = step % 2;
          limitMarker = 29;
        }
        maxTime = limitMarker != 29 ? 28 : 48;
        int shared = current & 0x69;
        int doubled = (current ^ 0x69 | shared) << 1;
        int negated = -((current | 0x69) & ~shared);
        int mixed = (doubled ^ negated) + ((negated & doubled) << 1);
        flags = mixed % 128;
        if (mixed % 2 == 0) {
          int step = savedCounter + 123;
          stateCounter = step % 128;
          int stepParity = step % 2;
        }
      } else {
        int current = flags;
        int xored = current & ~9 | ~current & 9;
        int carry = -(-((current & 9) << 1));
        int total = (xored ^ carry) + ((carry & xored) << 1);
        int reduced = total % 128;
        scratch = reduced;
        int totalParity = total % 2;
        int mixed = ((reduced ^ 0x61 | reduced & 0x61) << 1) - (~reduced & 0x61 | reduced & ~0x61);
        flags = mixed % 128;
        int mixedParity = mixed % 2;
      }
    } else {
      int current = flags;
      // Works out to flags + 0x4b. With flags 1 the total is 76, even, so the SECONDS cap stays
      // 59; an odd total raises it to 99.
      int total = (current ^ 0x4b) - ~((current & 0x4b) << 1) - 1;
      scratch = total % 128;
      if ((total % 2 != 0 ? 0 : 1) != 1) {
        maxTime = 99;
      }
    }
    // A time of zero or below never sets positiveMarker to 16, so it is always rejected.
    if (time > 0) {
      int step = savedCounter + 121;
      stateCounter = step % 128;
      // Only an odd step gives 16, so a positive time is accepted only when savedCounter is even
      // at this point.
      positiveMarker = (step % 2 == 0 ? 87 : 56) != 56 ? 14 : 16;
    } else {
      int step = stateCounter + 23;
      savedCounter = step % 128;
      if ((step % 2 != 0 ? 77 : 89) == 89) {
        positiveMarker = 61;
      }
    }
    if (positiveMarker == 16) {
      int current = flags;
      int shifted = (current ^ 0x34) + ((current & 0x34) << 1);
      int adjusted = ((shifted | 0xffffffff) << 1) - ~shifted;
      scratch = adjusted % 128;
      if (adjusted % 2 == 0) {
        int step = savedCounter + 111;
        stateCounter = step % 128;
        int stepParity = step % 2;
      }
      // The cap is inclusive; for example 59 passes for MINUTES while 60 falls through to the
      // exception.
      if (time <= maxTime) {
        this.kind = kind;
        timeout = time;
        int common = current & 0x43;
        int combined = current ^ 0x43 | common;
        int total = ((common | combined) << 1) - (common ^ combined);
        scratch = total % 128;
        int totalParity = total % 2;
        return;
      }
    }
    // Shared rejection for times that are not positive, above the cap, or reached with the wrong
    // counter parity.
    throw new IllegalArgumentException(decode("", null, null, 127 - Color.green(0)).intern());
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so a checked throwable leaves without a throws clause;
    // the RuntimeException return type lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
