/*
 * Reads a JSON string into a SecureString by wrapping it in a ByteBlob together with a second
 * argument produced at runtime by decrypt. deserialize advances the static counters and delegates
 * to readString. readString builds the blob first, then runs counter arithmetic that sets passed,
 * and returns the blob only when passed is 1. The four key chars that decrypt uses are set once by
 * initKeys in the static initializer.
 */
package util.oob.convert;

import android.view.View;

import java.lang.reflect.Type;

import util.auth.crypto.ByteBlob;
import com.google.gson.JsonParseException;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonDeserializer;
import util.auth.runtime.sync.CipherState;
import util.io2.SecureString;

public class TextDeserializer implements JsonDeserializer {
    /**
     * Key chars read by decrypt; they are written only by initKeys.
     */
    private static char key2;
    private static int stepCounter;
    private static char key3;
    private static char key1;
    private static char key0;
    private static int branchCounter;
    private static int branchState;
    private static int stepState;

    static {
        // initKeys must run here, before any decrypt call; stepState then becomes 0 + 117 = 117.
        stepState = 1;
        initKeys();
        branchCounter = 0;
        branchState = 1;
        int step = stepCounter + 117;
        stepState = step % 128;
        int parity = step % 2;
    }

    @Override
    public Object deserialize(JsonElement jsonValue, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Starting from stepState 117: stepCounter becomes 138 % 128 = 10, then 236 % 128 = 108,
        // and branchCounter becomes 1 + 33 = 34.
        int state = stepState;
        int step = state + 21;
        stepCounter = step % 128;
        int parity = step % 2;
        int nextStep = state + 119;
        stepCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        int branch = branchState;
        int mixed = (branch & 0x21) + (branch | 0x21);
        branchCounter = mixed % 128;
        int mixedParity = mixed % 2;
        SecureString readString = readString(jsonValue, type, context);
        int after = branchState + 53 - 1;
        // (a & ~0) + (a | -1) is a - 1, so branchCounter ends as branchState + 51.
        int finalStep = (after & ~0) + (after | 0xffffffff);
        branchCounter = finalStep % 128;
        int finalParity = finalStep % 2;
        return readString;
    }

    // TEA-style block decryption over pairs of chars, 16 rounds.
    private static String decrypt(String cipherText, int length) {
        char[] input = (char[]) (cipherText != null ? cipherText.toCharArray() : cipherText);
        // CipherState.position is a shared static cursor, so the block loop runs under
        // CipherState.lock.
        synchronized (CipherState.lock) {
            char[] output = new char[input.length];
            CipherState.position = 0;
            char[] block = new char[2];
            while (true) {
                int position = CipherState.position;
                if (position >= input.length) {
                    // Only the first length chars of the decrypted output are returned.
                    return new String(output, 0, length);
                }
                block[0] = input[position];
                position++;
                block[1] = input[position];
                // sum starts at a fixed value and drops by 40503 each round. Each round first
                // recovers the second char from the first using key2 and key3, then recovers the
                // first from the new second using key0 and key1, truncating to 16 bits.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char second = block[1];
                    char first = block[0];
                    char decrypted = (char) (second - (first + sum ^ (first << 4) + key2 ^ (first >>> 5) + key3));
                    block[1] = decrypted;
                    int mixed = decrypted + sum ^ (decrypted << 4) + key0;
                    block[0] = (char) (first - ((decrypted >>> 5) + TextDeserializer.key1 ^ mixed));
                    sum -= 40503;
                }
                int index = CipherState.position;
                output[index] = block[0];
                output[index + 1] = block[1];
                CipherState.position = index + 2;
            }
        }
    }

    /**
     * Sets the four key chars that decrypt reads; this must happen before the first decryption.
     */
    public static void initKeys() {
        key2 = '\u12ac';
        key3 = '\u1feb';
        key1 = '\uf03b';
        key0 = '\u4adb';
    }

    public SecureString readString(JsonElement jsonValue, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Starting from stepState 117: stepCounter becomes 168 % 128 = 40, and stepState becomes
        // 40 + 67 = 107.
        int step = stepState + 51;
        int next = stepCounter = step % 128;
        int parity = step % 2;
        int nextStep = next + 67;
        stepState = nextStep % 128;
        int nextParity = nextStep % 2;
        // A non-primitive JSON value makes getAsJsonPrimitive throw.
        String text = jsonValue.getAsJsonPrimitive().getAsString();
        int passed = 0;
        ByteBlob byteBlob = new ByteBlob(text,
                decrypt("", View.combineMeasuredStates(0, 0) + 5).intern());
        int state = stepState;
        // 107 + 29 = 136: stepCounter becomes 8, and the even value takes the first branch.
        int afterStep = state + 29;
        int afterCounter = afterStep % 128;
        stepCounter = afterCounter;
        checks: {
            if ((afterStep % 2 != 0 ? 0 : 1) != 0) {
                int branch = branchCounter;
                // doubled plus negated equals branchCounter + 13; with 34 this is 47, which is
                // odd, so passed is set and the labelled block is left.
                int doubled = (branch | 0xd) << 1;
                int negated = -(branch ^ 0xd);
                int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
                branchState = mixed % 128;
                if (mixed % 2 != 0) {
                    afterCounter += 89;
                    stepState = afterCounter % 128;
                    int counterParity = afterCounter % 2;
                    passed = 1;
                    break checks;
                }
            } else {
                int branch = branchCounter ^ 0x6c;
                int decremented = branch - 1;
                int negated = -branch;
                int mixed = ((decremented ^ negated) << 1) + (negated & decremented);
                branchState = mixed / 11249;
                if (mixed - 2 != 0) {
                    afterCounter += 89;
                    stepState = afterCounter % 128;
                    int counterParity = afterCounter % 2;
                    passed = 1;
                    break checks;
                }
            }
            // Reached only when the chosen branch's parity test fails; passed is then set only if
            // state + 93 is odd.
            state += 93;
            stepCounter = state % 128;
            if (state % 2 != 0) {
                passed = 1;
            }
        }
        // Only a passed value of 1 returns the blob; otherwise the method ends by throwing.
        if (passed == 1) {
            return byteBlob;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
