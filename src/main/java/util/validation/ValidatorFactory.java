package util.validation;

import android.graphics.drawable.Drawable;
import android.view.ViewConfiguration;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import util.auth.core.types.Kind;
import util.auth.shared.sync.BlockDecodeState;

public class ValidatorFactory {
    /**
     * Read-only after the static block, so validatorFor calls share it without copying.
     */
    private static final Map<Kind, Validator> validators;
    private static int phase = 1;
    private static int nextPhase = 0;
    private static int mixA = 1;
    private static int mixB = 0;
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    public static void initKeys() {
        keyA = (char) 41440;
        keyB = (char) 39669;
        keyC = (char) 34850;
        keyD = (char) 42991;
    }

    static {
        initKeys();
        phase = (mixB + 75) % 128;
        final Map<Kind, Validator> tmp = new HashMap<>();
        tmp.put(Kind.SHORT_PATTERN, new PatternValidator(deobfuscate("", 3 - (ViewConfiguration.getTapTimeout() >> 16)).intern()));
        // Drawable.resolveOpacity returns its first argument when both are equal, so the length
        // passed here is 53.
        tmp.put(Kind.LONG_PATTERN, new PatternValidator(deobfuscate("", 53 - Drawable.resolveOpacity(0, 0)).intern()));
        // An explicit null entry: validatorFor returns null for this kind, just as it does for a
        // kind with no entry.
        tmp.put(Kind.UNVALIDATED, null);
        tmp.put(Kind.MAPPED, new MapValidator());
        validators = Collections.unmodifiableMap(tmp);
        nextPhase = (mixA + 45) % 128;
        int localPhase = phase + 35;
        mixB = localPhase % 128;
        if (localPhase % 2 != 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Returns the mapped validator for kind, or null when the kind is UNVALIDATED or has no entry.
     */
    public Validator validatorFor(Kind kind) {
        mixB = (phase + 47) % 128;
        int next = nextPhase + 63;
        mixA = next % 128;
        if (next % 2 != 0) {
            Validator validator = validators.get(kind);
            int after = nextPhase + 7;
            mixA = after % 128;
            if (after % 2 == 0) {
                mixB = (phase + 59) % 128;
            }
            return validator;
        }
        validators.get(kind);
        throw new NullPointerException();
    }

    /**
     * The second argument becomes the RangeCheck's inclusive upper bound on name length.
     */
    public Validator range(int min, int actual) {
        mixB = (phase + 61) % 128;
        Validator validator = new RangeCheck(min, actual);
        mixB = (phase + 71) % 128;
        nextPhase = (mixA + 33) % 128;
        return validator;
    }

    // Decrypts pairs of characters with a 16-round block cipher keyed by keyA..keyD.
    private static String deobfuscate(String encoded, int length) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        // BlockDecodeState.index is the shared cursor over input, so decoding holds its lock for
        // the whole pass.
        synchronized (BlockDecodeState.lock) {
            char[] output = new char[input.length];
            BlockDecodeState.index = 0;
            char[] block = new char[2];
            while (true) {
                int position = BlockDecodeState.index;
                // The second argument is the number of decrypted characters kept, which drops
                // padding from the final pair.
                if (position >= input.length) {
                    return new String(output, 0, length);
                }
                block[0] = input[position];
                position++;
                // Each step reads two chars, so an odd-length input throws
                // ArrayIndexOutOfBoundsException here.
                block[1] = input[position];
                // sum is an int that falls by 40503 each round, and only the casts to char cut
                // results to 16 bits. Each round first recomputes block[1] from block[0], then
                // block[0] from the new block[1].
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    char newRight = (char) (right - (left + sum ^ (left << 4) + keyA ^ (left >>> 5) + keyB));
                    block[1] = newRight;
                    int mixed = newRight + sum ^ (newRight << 4) + keyD;
                    block[0] = (char) (left - ((newRight >>> 5) + keyC ^ mixed));
                    sum -= 40503;
                }
                int target = BlockDecodeState.index;
                output[target] = block[0];
                output[target + 1] = block[1];
                // The cursor advances by two, in step with the pair just written.
                BlockDecodeState.index = target + 2;
            }
        }
    }

    public Validator pattern(String string) {
        mixB = (phase + 37) % 128;
        Validator validator = new PatternValidator(string);
        int next = nextPhase + 27;
        mixA = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        phase = (mixB + 47) % 128;
        return validator;
    }

    /**
     * Builds the same RangeCheck as range; min and max become the inclusive bounds on name length.
     */
    public Validator span(int min, int max) {
        Validator validator = new RangeCheck(min, max);
        int localMixB = mixB;
        phase = (localMixB + 97) % 128;
        int next = localMixB + 69;
        phase = next % 128;
        // Whichever side the parity of mixB + 69 selects, phase ends in 0..127 before mixB is
        // recomputed from it.
        if (next % 2 == 0) {
            int masked = nextPhase & 0x69;
            int negated = -masked;
            int quotient = (masked | negated) / (negated ^ masked);
            mixA = quotient + 25011;
            if (quotient / 3 == 0) {
                phase = (localMixB + 31) % 128;
            }
        } else {
            int mixed = nextPhase + 43;
            mixA = mixed % 128;
            if (mixed % 2 == 0) {
                phase = (localMixB + 31) % 128;
            }
        }
        mixB = (phase + 21) % 128;
        return validator;
    }
}
