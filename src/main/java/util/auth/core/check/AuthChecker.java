/*
 * Scans up to three string maps from an auth configuration and collects the entries whose values
 * pass a RootDetector test, returning them as TokenPair objects. collectMatches first validates
 * the context, the flag word i and the config, throwing AuthException with code 103, 117 or 126.
 * It then walks the PRIMARY, SECONDARY and TERTIARY maps in that order, testing each with a
 * different RootDetector method: hasPackage, checkName, then fileContains. One lazily created
 * ObjectList gathers hits from all three maps, and with flag 0x100 the method returns at the first
 * hit. Two static counters, stateA and stateB, are rewritten at nearly every step and their parity
 * picks branches, so their values carry over between all calls.
 */
package util.auth.core.check;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import util.auth.result2.TokenPair;
import util.auth.status.AuthException;
import util.auth5.RootDetector;
import util.collect.ObjectList;

/**
 * Has no instance fields; its only mutable state is the two static counters, which are read and
 * written without synchronization, so concurrent calls interleave their updates.
 */
public final class AuthChecker {
    // Rolling counters whose parity steers the guarded branches below.
    private static int stateA;
    /**
     * stateA starts at 0 and stateB at 1; every later store is a value taken % 128, and because
     * Java's % keeps the dividend's sign, odd negative values still test as nonzero in the parity
     * checks.
     */
    private static int stateB = 1;

    /**
     * Runs the configured checks and collects every entry that reports a hit.
     * When flag 0x100 is set, returns right after the first hit. Returns null when nothing hits.
     */
    public ObjectList<TokenPair> collectMatches(Context context, int i, RequestContext.AuthConfig authConfig) throws AuthException {
        int seed = stateA;
        // The bit expression reduces to seed + 0x31, since (a^b | a&b) is a|b and 2(a|b) - (a^b)
        // is a+b. For example, with stateA 0 it yields 49, so stateB becomes 49 and its parity is
        // odd.
        int seedMix = ((seed ^ 0x31 | seed & 0x31) << 1) - (~seed & 0x31 | seed & ~0x31);
        stateB = seedMix % 128;
        int two = 2;
        int seedParity = seedMix % 2;
        // Checked before anything else, so a null context reports 103 even when the flags or
        // config are also bad.
        if (context == null) {
            throw new AuthException(103, null);
        }
        RootDetector.checkFlags(i);
        int zero = 0;
        int noUpperFlags;
        // Mask 0x1f0000 covers bits 16 to 20. When all of them are clear, the parity of stateB +
        // 109 sets noUpperFlags: with stateB 49 the sum is 158, which is even, so noUpperFlags is
        // 1. When any of those bits is set, noUpperFlags is 0.
        if (((0x1f0000 & i) == 0 ? 1 : 0) != 0) {
            int current = stateB;
            int low = current & 0x6d;
            int high = current ^ 0x6d | low;
            int sum = ((low | high) << 1) - (high ^ low);
            stateA = sum % 128;
            if ((sum % 2 != 0 ? 0 : 1) == 1) {
                noUpperFlags = 1;
            } else {
                noUpperFlags = 0;
            }
        } else {
            // The same counter advance as the other branch, here stateB + 83, so the counters move
            // whichever path is taken.
            int sum = stateB + 84 - 1;
            stateA = sum % 128;
            int sumParity = sum % 2;
            noUpperFlags = 0;
        }
        int flagsValid;
        checkFlags: {
            // With noUpperFlags 0, the flag word must also carry bit 0x20000, or flagsValid
            // becomes 0 and the call fails with 117. For example, i = 0x10000 sets an upper bit
            // without 0x20000 and is rejected.
            if ((noUpperFlags == 0 ? 74 : 35) == 74) {
                int current = stateA;
                int low = current & 0x5b;
                int shifted = (current ^ 0x5b | low) << 1;
                int negated = -(~low & (current | 0x5b));
                // The shifted and negated parts sum to 2(c|0x5b) - (c^0x5b), which equals stateA +
                // 91.
                int sum = (shifted & negated) + (shifted | negated);
                stateB = sum % 128;
                int sumParity = sum % 2;
                if (((0x20000 & i) != 0 ? 58 : 60) == 60) {
                    // Adding 3 and then subtracting 1 twice leaves stateB = (stateA + 1) % 128
                    // before the rejection exits the block.
                    current += 3;
                    int adjusted = current - 1 - 1;
                    stateB = adjusted % 128;
                    int adjustedParity = adjusted % 2;
                    flagsValid = 0;
                    break checkFlags;
                }
            }
            // Reached when noUpperFlags is 1 or bit 0x20000 is set. mixed is stateB + 38, and sum
            // is mixed - 1, so stateA becomes stateB + 37.
            int current = stateB;
            int mixed = (current ^ 0x26) + ((current & 0x26) << 1);
            int sum = ~mixed + ((mixed & ~0) << 1);
            stateA = sum % 128;
            int sumParity = sum % 2;
            flagsValid = 1;
        }
        if (flagsValid == 0) {
            throw new AuthException(117, null);
        }
        if (authConfig == null) {
            throw new AuthException(126, null);
        }
        int stopAtFirst;
        // Flag 0x100 set means stopAtFirst = 1, which makes each scan return the list as soon as
        // one entry matches.
        if (((i & 0x100) != 0 ? 0 : 1) != 1) {
            int current = stateA;
            int mixed = (current & 0x69) - ~-(-(current | 0x69)) - 1;
            int stored = stateB = mixed % 128;
            int mixedParity = mixed % 2;
            int step = stored + 53 - 1;
            // (step | -1) << 1 is always -2, and subtracting ~step (-step - 1) gives step - 1, so
            // stateA ends as stateB + 51.
            int sum = ((step | 0xffffffff) << 1) - ~step;
            stateA = sum % 128;
            int sumParity = sum % 2;
            stopAtFirst = 1;
        } else {
            int current = stateA;
            int mixed = (current & 0x4f) - ~(current | 0x4f) - 1;
            stateB = mixed % 128;
            int mixedParity = mixed % 2;
            stopAtFirst = 0;
        }
        // Each map pairs a key, stored only in the TokenPair, with a value, which is the string
        // actually tested.
        Map<String, String> primaryEntries = authConfig.entriesFor(RequestContext.AuthKey.PRIMARY);
        ObjectList<TokenPair> objectList;
        // Control falls through to the reset at the end of this block only when the primary map is
        // null or empty. The loop leaves by break primaryScan, which jumps past the reset and
        // keeps any hits.
        primaryScan: {
            if ((primaryEntries != null ? 0 : 1) == 0) {
                int current = stateA;
                // (c & 0x22) + (c | 0x22) equals c + 0x22, and the next line subtracts 1, so
                // stateB becomes stateA + 33.
                int mixed = (current & 0x22) + (current | 0x22);
                int sum = ~mixed + ((mixed & ~0) << 1);
                stateB = sum % 128;
                int sumParity = sum % 2;
                if ((!primaryEntries.isEmpty() ? 1 : 0) == 1) {
                    int step = stateB + 127 - 1;
                    int next = ((step | 0xffffffff) << 1) - ~step;
                    stateA = next % 128;
                    int nextParity = next % 2;
                    Iterator<Map.Entry<String, String>> iterator = primaryEntries.entrySet().iterator();
                    int before = stateB;
                    int low = before & 0x11;
                    int shifted = (before ^ 0x11 | low) << 1;
                    int negated = -((before | 0x11) & ~low);
                    int total = ((shifted | negated) << 1) - (negated ^ shifted);
                    stateA = total % 128;
                    int totalParity = total % 2;
                    objectList = null;
                    while (true) {
                        if ((iterator.hasNext() ? 0 : 1) != 0) {
                            break primaryScan;
                        }
                        int loopCounter = stateB;
                        int loopLow = loopCounter & 0x49;
                        int loopHigh = (loopCounter | 0x49) & ~loopLow;
                        int loopDouble = -(-(loopLow << 1));
                        int loopSum = ((loopHigh | loopDouble) << 1) - (loopHigh ^ loopDouble);
                        stateA = loopSum % 128;
                        primaryEntry: {
                            Map.Entry<String, String> entry;
                            // The parity of stateB + 0x49, folded into loopSum, selects which
                            // branch fetches the entry; in the even branch a null entry is skipped
                            // without testing.
                            if ((loopSum % 2 != 0 ? 1 : 0) != 0) {
                                entry = iterator.next();
                                int marker;
                                try {
                                    int trap = 55 / 0;
                                    marker = entry != null ? 32 : 31;
                                } catch (Throwable e) {
                                    throw e;
                                }
                                if (marker != 32) {
                                    break primaryEntry;
                                }
                            } else {
                                entry = iterator.next();
                                if ((entry != null ? 91 : 24) != 91) {
                                    break primaryEntry;
                                }
                            }
                            // hasPackage receives the context together with the entry value; the
                            // key plays no part in the decision.
                            if ((RootDetector.hasPackage(context, entry.getValue()) ? 65 : 50) != 50) {
                                int hitCounter = stateA;
                                int hitMix = (hitCounter & 0x2c) + (hitCounter | 0x2c);
                                int hitSum = ~hitMix + ((hitMix & ~0) << 1);
                                stateB = hitSum % 128;
                                int hitParity = hitSum % 2;
                                // The list is created on the first hit, so a scan with no hits
                                // leaves objectList null rather than empty.
                                if (objectList == null) {
                                    objectList = new ObjectList<>();
                                    int created = stateB;
                                    int createdLow = created & 0x2f;
                                    int createdHigh = created ^ 0x2f | createdLow;
                                    int createdSum = (createdLow & createdHigh) + (createdHigh | createdLow);
                                    stateA = createdSum % 128;
                                    int createdParity = createdSum % 2;
                                }
                                objectList.add(new TokenPair(entry.getKey(), entry.getValue()));
                                // When stopping at the first hit, the returned list holds exactly
                                // this one pair, because earlier entries produced no hits.
                                if ((stopAtFirst != 0 ? 1 : 0) != 0) {
                                    int stopCounter = stateB;
                                    int stopShifted = (stopCounter ^ 0x47 | stopCounter & 0x47) << 1;
                                    int stopNegated = -(stopCounter & ~0x47 | ~stopCounter & 0x47);
                                    int stopSum = (stopShifted ^ stopNegated) + ((stopShifted & stopNegated) << 1);
                                    stateA = stopSum % 128;
                                    int stopParity = stopSum % 2;
                                    int exitSum = (stopCounter & ~0x29 | ~stopCounter & 0x29) + ((stopCounter & 0x29) << 1);
                                    stateA = exitSum % 128;
                                    if ((exitSum % 2 != 0 ? 36 : 0) != 0) {
                                        try {
                                            int trap = 32 / 0;
                                            return objectList;
                                        } catch (Throwable e) {
                                            throw e;
                                        }
                                    }
                                    return objectList;
                                }
                            }
                        }
                        // Runs after every entry, hit or not, so the counters advance once per
                        // iteration.
                        int afterCounter = stateA;
                        int afterLow = afterCounter & 0x31;
                        int afterShifted = (afterCounter ^ 0x31 | afterLow) << 1;
                        int afterNegated = -((afterCounter | 0x31) & ~afterLow);
                        int afterSum = (afterShifted & afterNegated) + (afterNegated | afterShifted);
                        stateB = afterSum % 128;
                        int afterParity = afterSum % 2;
                    }
                }
            }
            // Only the null or empty primary path gets here, and it leaves the list null before
            // the secondary scan.
            objectList = null;
        }
        // The secondary map is scanned even after primary hits when stopAtFirst is 0, and its hits
        // are appended to the same list.
        Map<String, String> secondaryEntries = authConfig.entriesFor(RequestContext.AuthKey.SECONDARY);
        secondaryScan: {
            // A null or empty secondary map leaves objectList unchanged and passes control on to
            // the tertiary scan.
            if ((secondaryEntries != null ? 67 : 51) != 51) {
                int current = stateB;
                int sum = ((current | 0x39) << 1) - (current ^ 0x39);
                stateA = sum % 128;
                int sumParity = sum % 2;
                if ((!secondaryEntries.isEmpty() ? 1 : 0) == 1) {
                    // stateB becomes stateA + 125, and the parity of that value picks the iterator
                    // path below.
                    int step = stateA + 126 - 1;
                    stateB = step % 128;
                    int oddStep = step % 2 == 0 ? 0 : 1;
                    Set<Map.Entry<String, String>> set = secondaryEntries.entrySet();
                    if (oddStep == 1) {
                        Iterator<Map.Entry<String, String>> iterator = set.iterator();
                        int advanced = stateB + 114;
                        int next = ~advanced + ((advanced & ~0) << 1);
                        stateA = next % 128;
                        int nextParity = next % 2;
                        while (true) {
                            if ((iterator.hasNext() ? 0 : 1) != 0) {
                                break secondaryScan;
                            }
                            int loopCounter = stateA;
                            // The expression equals stateA + 0x5d, so stateB = (stateA + 93) %
                            // 128; an odd result selects the branch that tests the entry.
                            int loopSum = ((loopCounter ^ 0x5d | loopCounter & 0x5d) << 1) - (loopCounter & ~0x5d | ~loopCounter & 0x5d);
                            stateB = loopSum % 128;
                            if ((loopSum % 2 == 0 ? 1 : 0) != 1) {
                                Map.Entry<String, String> entry = iterator.next();
                                if ((entry != null ? 28 : 57) == 28) {
                                    int entryCounter = stateB;
                                    int entryLow = entryCounter & 0x61;
                                    int entryHigh = entryCounter ^ 0x61 | entryLow;
                                    int entrySum = (entryLow & entryHigh) + (entryHigh | entryLow);
                                    stateA = entrySum % 128;
                                    int entryParity = entrySum % 2;
                                    // checkName tests only the entry value and, unlike hasPackage,
                                    // takes no context.
                                    if ((RootDetector.checkName(entry.getValue()) ? 36 : 43) != 43) {
                                        int hitCounter = stateB;
                                        int hitLow = hitCounter & 0x41;
                                        int hitShifted = (hitCounter ^ 0x41 | hitLow) << 1;
                                        int hitNegated = -((hitCounter | 0x41) & ~hitLow);
                                        int hitSum = ((hitShifted | hitNegated) << 1) - (hitNegated ^ hitShifted);
                                        stateA = hitSum % 128;
                                        // Creates the list only if the primary scan produced none,
                                        // so hits from both maps share one list.
                                        ensureList: {
                                            if ((hitSum % 2 != 0 ? 1 : 0) != 1) {
                                                if (objectList != null) {
                                                    break ensureList;
                                                }
                                            } else {
                                                try {
                                                    int trap = 65 / 0;
                                                } catch (Throwable e) {
                                                    throw e;
                                                }
                                                if (objectList != null) {
                                                    break ensureList;
                                                }
                                            }
                                            objectList = new ObjectList<>();
                                            int created = stateA;
                                            int createdMix = created ^ 0x21;
                                            int createdSum = ((created & 0x21 | createdMix) << 1) - ~-createdMix - 1;
                                            stateB = createdSum % 128;
                                            int createdParity = createdSum % 2;
                                        }
                                        objectList.add(new TokenPair(entry.getKey(), entry.getValue()));
                                        // With stopAtFirst set, reaching this point means the
                                        // primary scan found nothing, because a primary hit
                                        // returns earlier; the returned list therefore has a
                                        // single element.
                                        if ((stopAtFirst != 0 ? 97 : 7) == 97) {
                                            int stopStep = stateB + 97 - 1;
                                            int stopSum = ((stopStep | 0xffffffff) << 1) - ~stopStep;
                                            stateA = stopSum % 128;
                                            if ((stopSum % 2 != 0 ? 0 : 1) != 1) {
                                                try {
                                                    int trap = 20 / 0;
                                                } catch (Throwable e) {
                                                    throw e;
                                                }
                                            }
                                            return objectList;
                                        }
                                    }
                                }
                                // Reached after each entry taken in the odd branch, whether it
                                // matched or not, and continue moves on to the next entry.
                                int afterCounter = stateA;
                                int afterMix = afterCounter ^ 0x67;
                                int afterDouble = (afterCounter & 0x67) << 1;
                                int afterSum = (afterMix & afterDouble) + (afterDouble | afterMix);
                                stateB = afterSum % 128;
                                int afterParity = afterSum % 2;
                                continue;
                            }
                            Map.Entry<String, String> entry = iterator.next();
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                    }
                    set.iterator();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
        }
        // Looked up even when earlier maps are null; its hits join the list carried over from the
        // previous scans.
        Map<String, String> tertiaryEntries = authConfig.entriesFor(RequestContext.AuthKey.TERTIARY);
        if ((tertiaryEntries != null ? 52 : 79) != 79) {
            int current = stateB;
            int mixed = current ^ 0x6f;
            int shifted = (current & 0x6f | mixed) << 1;
            int negated = -mixed;
            int sum = (shifted & negated) + (shifted | negated);
            stateA = sum % 128;
            if ((sum % 2 != 0 ? 0 : 1) == 0) {
                tertiaryEntries.isEmpty();
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // An empty tertiary map skips the loop, so the result comes from the tail check at the
            // end.
            if ((!tertiaryEntries.isEmpty() ? 0 : 1) == 0) {
                int before = stateA;
                int low = before & 0x7d;
                int next = ((before ^ 0x7d | low) << 1) - ~-((before | 0x7d) & ~low) - 1;
                stateB = next % 128;
                int nextParity = next % 2;
                Iterator<Map.Entry<String, String>> iterator = tertiaryEntries.entrySet().iterator();
                int started = stateB;
                int startSum = (started & ~0x4d | ~started & 0x4d) + ((started & 0x4d) << 1);
                stateA = startSum % 128;
                int startParity = startSum % 2;
                // Loops while the iterator has entries; each pass advances stateA by stateB + 0x6d
                // before the entry is read.
                while ((iterator.hasNext() ? 0 : 1) != 1) {
                    int loopCounter = stateB;
                    int loopSum = (loopCounter & ~0x6d | ~loopCounter & 0x6d) - ~((loopCounter & 0x6d) << 1) - 1;
                    stateA = loopSum % 128;
                    int loopParity = loopSum % 2;
                    Map.Entry<String, String> entry = iterator.next();
                    // Null entries skip the file test but still reach the counter update at the
                    // bottom of the loop.
                    if ((entry != null ? 54 : 83) == 54) {
                        int entryCounter = stateA;
                        int entryMix = entryCounter ^ 1;
                        int entrySum = ((entryCounter & 1 | entryMix) << 1) - ~-entryMix - 1;
                        stateB = entrySum % 128;
                        int entryParity = entrySum % 2;
                        // fileContains is given the entry value alone, and a true result records
                        // the pair.
                        if ((RootDetector.fileContains(entry.getValue()) ? 91 : 43) != 43) {
                            int hitCounter = stateB;
                            int hitLow = hitCounter & 0x2d;
                            int hitShifted = (hitCounter ^ 0x2d | hitLow) << 1;
                            int hitNegated = -((hitCounter | 0x2d) & ~hitLow);
                            int hitSum = (hitShifted ^ hitNegated) + ((hitNegated & hitShifted) << 1);
                            stateA = hitSum % 128;
                            // Same lazy creation as in the other scans: a new list is made only
                            // when neither earlier scan added a pair.
                            ensureList: {
                                if ((hitSum % 2 != 0 ? 37 : 84) != 84) {
                                    try {
                                        int trap = 40 / 0;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                    if (objectList != null) {
                                        break ensureList;
                                    }
                                } else if (objectList != null) {
                                    break ensureList;
                                }
                                objectList = new ObjectList<>();
                                int created = stateB;
                                int createdMix = (created & 0x3e) + (created | 0x3e);
                                int createdSum = ~createdMix + ((createdMix & ~0) << 1);
                                stateA = createdSum % 128;
                                int createdParity = createdSum % 2;
                            }
                            objectList.add(new TokenPair(entry.getKey(), entry.getValue()));
                            // stopStep is stateA + 11. The list is returned here when stopStep is
                            // odd and exitSum, which is stopCounter + 0x65 arithmetic, comes out
                            // even.
                            if ((stopAtFirst != 0 ? 15 : 93) != 93) {
                                int stopStep = stateA + 12 - 1;
                                int stopCounter = stopStep % 128;
                                stateB = stopCounter;
                                if ((stopStep % 2 != 0 ? 1 : zero) == 1) {
                                    int exitShifted = (stopCounter ^ 0x65 | stopCounter & 0x65) << 1;
                                    int exitNegated = -(~stopCounter & 0x65 | stopCounter & ~0x65);
                                    int exitSum = (exitShifted & exitNegated) + (exitShifted | exitNegated);
                                    stateA = exitSum % 128;
                                    if ((exitSum % 2 == 0 ? 72 : two) == 72) {
                                        return objectList;
                                    }
                                    try {
                                        throw null;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                }
                                try {
                                    throw null;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                        }
                    }
                    // Advances stateA to stateB + 0x1d after every entry, matched or not.
                    int afterCounter = stateB;
                    int afterSum = ((afterCounter | 0x1d) << 1) - (afterCounter ^ 0x1d);
                    stateA = afterSum % 128;
                    int afterParity = afterSum % 2;
                }
            }
        }
        // Final exit: when stateA + 35 is odd, the accumulated list is returned. It is null when
        // no map produced a hit, which matches the documented null result.
        int tail = stateA + 35;
        stateB = tail % 128;
        if ((tail % 2 == 0 ? 29 : 16) != 29) {
            return objectList;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
