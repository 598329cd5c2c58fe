/*
 * Decides which of primaryMode and secondaryMode the auth tree requires, based on the name of its
 * privilegeLevel node. The name is matched by hash code and then by equals against strings from
 * decode, which sets a match value. A value of 0 makes primaryMode required and secondaryMode
 * optional, and a value of 1 does the reverse. If the node is absent or the name matches neither,
 * both are left optional. The static counters stateX, stateY, index and position are shared by
 * every instance and updated throughout.
 */
package util.auth.check2;

import android.view.View;

import java.util.SortedMap;

import util.auth.core.keys.AuthKeys;
import util.auth3.AuthNode;
import util.auth.status.AuthException;
import util.auth.status.AuthUtils;
import util.auth.support.sync.StateHolder;

public class StateHandler implements ResponseHandler {
    private static int stateX;
    private static int stateY = 1;
    private static int index = 1;
    private static int position;
    private static char charD;
    private static char charB;
    private static char charA;
    private static char charC;


    static {
        // decode reads charA to charD, so they are filled in when the class loads.
        initChars();
        int step = index + 83;
        position = step % 128;
    }


    // block decipher for the string constants, two chars per round set
    private static String decode(String str, int  skip) {

        // Works on the input two chars at a time. Each pair goes through sixteen rounds, where
        // each char is reduced by a mix of the other char, two of charA to charD and a running
        // sum. Only the first skip chars of the output are returned. The input length must be
        // even, because every step also reads index position + 1.
        char[] input = str==null ? null : str.toCharArray();
        // StateHolder.position is a static cursor, so the lock stops concurrent decodes from
        // moving it under each other.
        synchronized (StateHolder.lock) {
            char[] output = new char[input.length];
            StateHolder.position = 0;

            char[] block = new char[2];
            while (StateHolder.position < input.length) {
                block[0] = input[StateHolder.position];
                block[1] = input[StateHolder.position + 1];
                int sum = 0xE370;
                final int delta = 0x9E37;
                for (int round = 0; round < 0x10; round++) {
                    block[1] -= (block[0] << 4) + charC ^ block[0] + sum ^ (block[0] >>> 5) + charD;
                    block[0] -= (block[1] << 4) + charA ^ block[1] + sum ^ (block[1] >>> 5) + charB;
                    // The sum is an int, so it can go negative: 0xE370 (58224) minus 0x9E37
                    // (40503) gives 17721 after the first round and -22782 after the second.
                    sum -= delta;
                }
                output[StateHolder.position] = block[0];
                output[StateHolder.position + 1] = block[1];
                StateHolder.position += 2;

            }
            return new String(output, 0, skip);
        }
    }

    public static void initChars() {
        charC = (char) -29070;
        charD = (char) 32155;
        charB = (char) -5060;
        charA = (char) 16675;
    }

    @Override
    public void check(SortedMap<Integer, AuthNode> root) throws AuthException {
        position = (index + 35) % 128;
        int parity = stateY + 0x2d;
        stateX = parity % 128;

        // Breaking out of this block jumps straight to marking both modes optional.
        selection:
        {
            AuthNode privileged;
            if (parity % 2 != 0) {
                privileged = root.get(AuthKeys.privilegeLevel.getKey());
                int fail = 73 / 0;
                if (privileged == null) {
                    index = (position + 111) % 128;
                    break selection;
                }
            } else {
                privileged = root.get(AuthKeys.privilegeLevel.getKey());
                if (privileged == null) {
                    break selection;
                }
            }

            // Because of the hash-code test, decode runs only for names whose hash already equals
            // 1538 or 1539. The equals call then confirms the exact text.
            String value = privileged.getName();
            int hashCode = value.hashCode();
            int match;
            // 1538 and 1539 are the hash codes of the two accepted values
            if (hashCode != 1538) {
                if (hashCode == 1539 && value.equals(decode("",
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 2).intern())) {
                    int step = stateY + 0x33;
                    stateX = step % 128;
                    if (step % 2 != 0) {
                        position = (index + 121) % 128;
                        match = 0;
                    } else {
                        match = 1;
                    }
                } else {
                    // A name with any other hash, or with hash 1539 but different text, falls
                    // through to the both-optional step below.
                    match = -1;
                }
            } else {
                boolean matched;
                if (!value.equals(decode("", 2 - View.resolveSize(0, 0)).intern())) {
                    int step = position + 69;
                    index = step % 128;
                    matched = step % 2 == 0;
                } else {
                    matched = true;
                }
                if (matched) {
                    stateX = (stateY + 0x1d) % 128;
                    match = 0;
                } else {
                    match = -1;
                }
            }

            // Match 0 makes primaryMode required and secondaryMode optional.
            if (match == 0) {
                AuthUtils.markRequired(root, AuthKeys.primaryMode);
                AuthUtils.markOptional(root, AuthKeys.secondaryMode);
                index = (position + 115) % 128;
                int step = stateY + 0x77;
                stateX = step % 128;
                boolean fail;
                if (step % 2 == 0) {
                    int shifted = position + 69;
                    index = shifted % 128;
                    fail = shifted % 2 == 0;
                } else {
                    fail = true;
                }
                if (!fail) {
                    return;
                }
                int error = 15 / 0;
                return;
            }
            // Match 1 makes secondaryMode required and primaryMode optional.
            if (match == 1) {
                AuthUtils.markRequired(root, AuthKeys.secondaryMode);
                AuthUtils.markOptional(root, AuthKeys.primaryMode);
                index = (position + 15) % 128;
                int step = stateX + 0x2b;
                stateY = step % 128;
                if (step % 2 != 0) {
                    return;
                }
                throw new NullPointerException();
            }
        }

        // Reached when the privilegeLevel node is missing or its name matched neither value, so
        // neither mode is required.
        AuthUtils.markOptional(root, AuthKeys.primaryMode);
        AuthUtils.markOptional(root, AuthKeys.secondaryMode);
        int next = position + 53;
        index = next % 128;
        if (next % 2 != 0) {
            stateX = (stateY + 0x19) % 128;
        } else {
            stateX = 0;
        }
    }
}
