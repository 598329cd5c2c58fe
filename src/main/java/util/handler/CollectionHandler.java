/*
 * Turns an element's child map into a DataRegistry entry and sets it as the target's additional
 * data field template. The method rejects an element with no child map by throwing a
 * PackedMessage. Each child whose code is below AuthKeys.FIRST_NESTED becomes a code and name
 * pair, and Requester.parse handles the others. Static counters shared by all instances are
 * advanced as the loop runs. decode rebuilds text from the static table under the StateHolderRb
 * lock and keeps its loop index in that holder.
 */
package util.handler;

import java.util.Iterator;

import util.emv.qr.merchant.KeyRecord;
import util.visit.Handler2;
import util.visit.Provider2;
import util.auth.core.keys.AuthKeys;
import util.auth.status.AuthException;
import util.auth3.AuthNode;
import util.dataregistry.Converter2;
import util.dataregistry.DataObjectImpl;
import util.dataregistry.DataRegistry;
import util.labels.PackedMessage;
import util.auth.sync.StateHolderRb;

public class CollectionHandler implements Handler2 {
    /**
     * Static state shared by every instance. Most updates reduce a sum modulo 128 and branch on
     * its parity.
     */
    private static char[] table;
    private static int round;
    private static int mark;
    private static int state;
    private static int seed;

    static {
        // Runs once at class load and installs the table before decode can read it. round is still
        // 0 here, so next is 57 and seed becomes 57.
        seed = 1;
        initTable();
        mark = 0;
        state = 1;
        int next = round + 57;
        seed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Public, so a later call replaces the table for every later decode.
     */
    public static void initTable() {
        table = new char[]{};
    }

    @Override
    public void handle(
        AuthNode element,
        Provider2 target
    )
        throws AuthException
    {
        // (a & b) + (a | b) equals a + b, so sum is state + 121. From the initial state of 1, sum
        // is 122 and mark becomes 122.
        int current = state;
        int common = current & 0x79;
        int either = -(-(current | 0x79));
        int sum = (common & either) + (either | common);
        mark = sum % 128;
        int parity = sum % 2;
        // A null child map is rejected before any builder is created, and the thrown message
        // carries the element.
        if (element.getChildren() == null) {
            throw new PackedMessage(element, decode(
                true, new int[] {},
                ""
            ).intern());
        }

        // The builder is keyed by this element's code. Children are added in the map's iteration
        // order, which for a SortedMap is ascending key order.
        DataRegistry.StepBuilder builder = DataRegistry.builder().id(element.getCode());
        Iterator<AuthNode> iterator = element.getChildren().values().iterator();
        int entry = round + 83;
        seed = entry % 128;
        int entryParity = entry % 2;
        int next = state + 125;
        while (true) {
            mark = next % 128;
            int nextParity = next % 2;
            // After the last child, the built registry is converted and set on the target. The
            // cast fails with ClassCastException if the target is not a KeyRecord.Builder.
            if (!iterator.hasNext()) {
                int done = seed + 83;
                round = done % 128;
                int doneParity = done % 2;
                ((KeyRecord.Builder) target).additionalDataFieldTemplate(Converter2.convert(builder.build()));
                // The shift-and-subtract form reduces to mark + 1, so state becomes (mark + 1) %
                // 128.
                int last = mark;
                int xored = last ^ 1;
                int doubled = -(-((last & 1) << 1));
                int total = ((xored | doubled) << 1) - (doubled ^ xored);
                state = total % 128;
                if (total % 2 != 0) {
                    return;
                }
                throw null;
            }
            int pick = mark + 71;
            state = pick % 128;
            AuthNode nextElement;
            boolean nested;
            if (pick % 2 == 0) {
                nextElement = iterator.next();
                byte tag = nextElement.getCode();
                int threshold = AuthKeys.FIRST_NESTED.getKey();
                int trap = 14 / 0;
                nested = tag >= threshold;
                if (nested) {
                    int hit = round + 85;
                    seed = hit % 128;
                    int hitParity = hit % 2;
                }
            } else {
                // Children whose code is below AuthKeys.FIRST_NESTED are plain code and name
                // pairs. The rest are parsed recursively below.
                nextElement = iterator.next();
                nested = nextElement.getCode() >= AuthKeys.FIRST_NESTED.getKey();
            }
            if (!nested) {
                // The child's name text is stored unchanged together with its code.
                builder.add(new DataObjectImpl(
                    nextElement.getCode(), nextElement.getName()
                ));
                int added = seed + 33;
                round = added % 128;
                int addedParity = added % 2;
                int base = mark;
                // low + ((base ^ 0x1f) | low) equals base + 31, so state becomes (mark + 31) %
                // 128.
                int low = base & 0x1f;
                int combined = low + (base ^ 0x1f | low);
                state = combined % 128;
                int combinedParity = combined % 2;
            } else {
                // Tags from the threshold on hold nested elements.
                builder.add(
                    Requester.parse(
                        nextElement
                    )
                );
                int local = round;
                int shifted = local + 121;
                seed = shifted % 128;
                if (shifted % 2 != 0) {
                    int extra = mark + 117;
                    state = extra % 128;
                    if (extra % 2 != 0) {
                        local++;
                        seed = local % 128;
                        int localParity = local % 2;
                    }
                } else {
                    int extra = mark << 96;
                    state = extra - 4673;
                    if (extra / 2 != 0) {
                        local++;
                        seed = local % 128;
                        int localParity = local % 2;
                    }
                }
            }
            // Carries state + 63 to the loop head, where mark is refreshed from it before the next
            // hasNext check.
            next = state + 64 - 1;
        }
    }

    /**
     * Copies indexLast chars of the table, starting at indexFirst. It may undo a
     * running-difference encoding driven by the safe bytes, then rotates, may reverse, and finally
     * subtracts skip from every char. The int array must hold at least four values, and safe, when
     * present, at least indexLast bytes.
     */
    private static String decode(
        boolean pUseInvertedIndex, int[] pPositionWithSizeSkip, String pSafe
    ) {
        try {
            byte[] safe = pSafe != null ? pSafe.getBytes("ISO-8859-1") : null;

            synchronized (StateHolderRb.lock) {
                int indexFirst = pPositionWithSizeSkip[0];
                int indexLast = pPositionWithSizeSkip[1];
                int skip = pPositionWithSizeSkip[2];
                int skipOffset = pPositionWithSizeSkip[3];
                char[] masterDevice = table;
                char[] result = new char[indexLast];
                // Throws if indexFirst + indexLast exceeds the table length. The catch below
                // passes that failure on unchanged.
                System.arraycopy(masterDevice, indexFirst, result, 0, indexLast);
                if (safe != null) {
                    char[] results = new char[indexLast];
                    int indexNext;
                    StateHolderRb.index = 0;
                    char previous = '\0';
                    while ((indexNext = StateHolderRb.index) < indexLast) {
                        // Each output is twice the input char minus the previous output, plus one
                        // where the safe byte is 1. For example, input 5 after a previous output
                        // of 3 gives 7, or 8 with the flag.
                        if (safe[indexNext] == 1) {
                            results[indexNext] = (char)
                            (((result[indexNext] << 1) + 1) - previous);
                        } else {
                            results[indexNext] = (char)
                            ((result[indexNext] << 1) - previous);
                        }
                        previous = results[indexNext];

                        indexNext++;
                        StateHolderRb.index = indexNext;
                    }
                    result = results;
                }

                // shift
                if (skipOffset > 0) {
                    // Rotates left by skipOffset, which must not exceed indexLast. With five chars
                    // "abcde" and skipOffset 2, realSkip is 3 and the result is "cdeab".
                    int realSkip = indexLast - skipOffset;
                    char[] copy = new char[indexLast];
                    System.arraycopy(result, 0, copy, 0, indexLast);
                    System.arraycopy(copy, 0, result, realSkip, skipOffset);
                    System.arraycopy(copy, skipOffset, result, 0, realSkip);
                }

                if (pUseInvertedIndex) {
                    char[] inverted = new char[indexLast];

                    int indexNext;
                    StateHolderRb.index = 0;

                    while ((indexNext = StateHolderRb.index) < indexLast) {
                        // Writes the chars in reverse order into a fresh array.
                        inverted[indexNext] = result[indexLast - indexNext - 1];
                        indexNext += 1;
                        StateHolderRb.index = indexNext;
                    }
                    result = inverted;
                }

                // apply skip
                if (skip > 0) {
                    StateHolderRb.index = 0;

                    int indexNext;
                    while ((indexNext = StateHolderRb.index) < indexLast) {
                        // Char compound subtraction wraps modulo 65536 when skip exceeds the char
                        // value.
                        result[indexNext] -= skip;
                        indexNext++;
                        StateHolderRb.index = indexNext;
                    }
                }
                return new String(result);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves as is. The RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
