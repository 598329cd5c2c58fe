/*
 * Builds, once at class initialization, lookup tables that turn the ordinal of a constant from six
 * enum types into a small case number. While doing so it steps two static counters, capState and
 * oathState. Each table is sized from its enum's values(), so any constant that is not numbered
 * reads as 0. Each numbering sits in its own try block that swallows NoSuchFieldError, so a
 * constant missing from the enum at run time leaves its slot at 0 and also skips that block's
 * counter step. Counter steps run in source order, and each reads what the earlier steps left.
 */
package util.enumswitch;

import util.data.Item;
import util.data.Record;
import util.event.Event;
import util.model.Entry;
import util.state.Phase;
import util.state.Status;

class EnumSwitchMap {
    /**
     * Indexed by Entry.Kind ordinal: GAMMA maps to 1, ALPHA to 2, BETA to 3, and any other kind to
     * 0.
     */
    static final int[] $SwitchMap$util$model$Entry$Kind;
    /**
     * oathState starts at 0 and capState at 1. Every write stores a sum modulo 128, and each step
     * adds a positive constant to a non-negative value, so both counters stay in 0 to 127.
     */
    private static int oathState;
    private static int capState = 1;
    static final int[] $SwitchMap$util$data$Record$Type;
    static final int[] $SwitchMap$util$state$Status;
    static final int[] $SwitchMap$util$state$Phase;
    static final int[] $SwitchMap$util$data$Item$Mode;
    static final int[] $SwitchMap$util$event$Event$Level;
    static final int[] $SwitchMap$util$event$Event$Source;

    // Each mapping that resolves also advances the cap/oath state counters.
    static {
        // The worked numbers below assume every numbering succeeds; a skipped step changes every
        // later value.
        $SwitchMap$util$model$Entry$Kind = new int[Entry.Kind.values().length];
        try {
            $SwitchMap$util$model$Entry$Kind[Entry.Kind.GAMMA.ordinal()] = 1;
            // Because (c & k) + (c | k) equals c + k, this step is capState + 0x55. From the
            // initial 1 it gives 86 for oathState.
            int current = capState;
            int both = current & 0x55;
            int either = -(-(current | 0x55));
            int next = (both & either) + (either | both);
            oathState = next % 128;
            int parity = next % 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$util$model$Entry$Kind[Entry.Kind.ALPHA.ordinal()] = 2;
            int current = oathState;
            // doubled is 2*(c|13) and negated is -(c^13). The carry-add form sums them to c + 13,
            // so 86 becomes 99 in capState.
            int doubled = (current ^ 0xd | current & 0xd) << 1;
            int negated = -(~current & 0xd | current & ~0xd);
            int next = (doubled ^ negated) + ((negated & doubled) << 1);
            capState = next % 128;
            int parity = next % 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$util$model$Entry$Kind[Entry.Kind.BETA.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }

        $SwitchMap$util$data$Record$Type = new int[Record.Type.values().length];
        try {
            $SwitchMap$util$data$Record$Type[Record.Type.GAMMA.ordinal()] = 1;
            // This step and the next two all read oathState and write capState, so when all three
            // run only the last result remains. Here 2*(c|k) - (c^k) reduces to c + 0x6b, so 86
            // gives 193, stored as 65.
            int current = oathState;
            int both = current & 0x6b;
            int doubled = (current ^ 0x6b | both) << 1;
            int negated = -((current | 0x6b) & ~both);
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            capState = next % 128;
            int parity = next % 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$util$data$Record$Type[Record.Type.ALPHA.ordinal()] = 2;
            int current = oathState;
            int both = current & 0x45;
            // exclusive and the doubled common bits add up to c + 0x45: 86 + 69 = 155, stored as
            // 27.
            int exclusive = (current | 0x45) & ~both;
            int doubled = both << 1;
            int next = (exclusive ^ doubled) + ((exclusive & doubled) << 1);
            capState = next % 128;
            int parity = next % 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$util$data$Record$Type[Record.Type.BETA.ordinal()] = 3;
            // Again c + 0x7b: 86 + 123 = 209, stored as 81.
            int current = oathState;
            int both = current & 0x7b;
            int either = current ^ 0x7b | both;
            int next = (both & either) + (either | both);
            capState = next % 128;
            int parity = next % 2;
        } catch (NoSuchFieldError ex) {
        }

        $SwitchMap$util$state$Status = new int[Status.values().length];
        try {
            $SwitchMap$util$state$Status[Status.ALPHA.ordinal()] = 1;
            // From capState 81 this gives 81 + 117 = 198, stored as 70. The next step then
            // overwrites oathState, again from capState.
            int next = capState + 118 - 1;
            oathState = next % 128;
            int parity = next % 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$util$state$Status[Status.BETA.ordinal()] = 2;
            // Computes c + 7, so 81 becomes 88 in oathState.
            int current = capState;
            int both = current & 7;
            int exclusive = (current | 7) & ~both;
            int doubled = -(-(both << 1));
            int next = (exclusive ^ doubled) + ((exclusive & doubled) << 1);
            oathState = next % 128;
            int parity = next % 2;
        } catch (NoSuchFieldError ex) {
        }

        $SwitchMap$util$state$Phase = new int[Phase.values().length];
        try {
            // Phase.BETA gets case 1 with no counter step.
            $SwitchMap$util$state$Phase[Phase.BETA.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$util$state$Phase[Phase.ALPHA.ordinal()] = 2;
            // 88 + 123 = 211, stored as 83.
            int next = oathState + 123;
            capState = next % 128;
            int parity = next % 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$util$state$Phase[Phase.DELTA.ordinal()] = 3;
            int current = oathState;
            // Computes c + 0x7d. With oathState still 88 this gives 213, stored as 85, which
            // replaces 83.
            int next = (current & 0x7d) + (current | 0x7d);
            capState = next % 128;
            int parity = next % 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$util$state$Phase[Phase.GAMMA.ordinal()] = 4;
            // capState 85 plus 0x29 is 126.
            int current = capState;
            int doubled = (current ^ 0x29 | current & 0x29) << 1;
            int negated = -(~current & 0x29 | current & ~0x29);
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            oathState = next % 128;
            int parity = next % 2;
        } catch (NoSuchFieldError ex) {
        }

        $SwitchMap$util$data$Item$Mode = new int[Item.Mode.values().length];
        try {
            $SwitchMap$util$data$Item$Mode[Item.Mode.ALPHA.ordinal()] = 1;
            // Computes c + 0x2b: 85 + 43 = 128, which wraps to 0.
            int current = capState;
            int exclusive = current ^ 0x2b;
            int doubled = (current & 0x2b | exclusive) << 1;
            int negated = -exclusive;
            int next = ((doubled | negated) << 1) - (doubled ^ negated);
            oathState = next % 128;
            int parity = next % 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$util$data$Item$Mode[Item.Mode.BETA.ordinal()] = 2;
            // Reads capState again, so 85 + 0x1f = 116 replaces the 0.
            int current = capState;
            int exclusive = current ^ 0x1f;
            int doubled = (current & 0x1f | exclusive) << 1;
            int negated = -exclusive;
            int next = (doubled ^ negated) + ((doubled & negated) << 1);
            oathState = next % 128;
            int parity = next % 2;
        } catch (NoSuchFieldError ex) {
        }

        $SwitchMap$util$event$Event$Level = new int[Event.Level.values().length];
        try {
            $SwitchMap$util$event$Event$Level[Event.Level.ALPHA.ordinal()] = 1;
            // 116 + 49 = 165, stored as 37.
            int next = oathState + 50 - 1;
            capState = next % 128;
            int parity = next % 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$util$event$Event$Level[Event.Level.BETA.ordinal()] = 2;
            int current = oathState;
            // 2*(c|k) - (c^k) - 1 is c + 0x58 - 1, so 116 gives 203, stored as 75.
            int next = ((current | 0x58) << 1) - (current ^ 0x58) - 1;
            capState = next % 128;
            int parity = next % 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$util$event$Event$Level[Event.Level.GAMMA.ordinal()] = 3;
            // Computes c + 0x43 from oathState 116, giving 183, stored as 55.
            int current = oathState;
            int doubled = (current ^ 0x43 | current & 0x43) << 1;
            int negated = -(~current & 0x43 | current & ~0x43);
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            capState = next % 128;
            int parity = next % 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$util$event$Event$Level[Event.Level.DELTA.ordinal()] = 4;
            int current = capState;
            // 55 + 123 = 178, stored as 50 in oathState.
            int next = (current & 0x7b) + (current | 0x7b);
            oathState = next % 128;
            int parity = next % 2;
        } catch (NoSuchFieldError ex) {
        }

        $SwitchMap$util$event$Event$Source = new int[Event.Source.values().length];
        try {
            $SwitchMap$util$event$Event$Source[Event.Source.ALPHA.ordinal()] = 1;
            // 50 + 0x35 = 103 in capState.
            int current = oathState;
            int both = current & 0x35;
            int either = current ^ 0x35 | both;
            int next = (both & either) + (either | both);
            capState = next % 128;
            int parity = next % 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$util$event$Event$Source[Event.Source.BETA.ordinal()] = 2;
            int current = capState;
            // exclusive is c ^ 0x21 and doubled holds the carries, so their sum is c + 0x21: 103 +
            // 33 = 136, stored as 8.
            int exclusive = current & ~0x21 | ~current & 0x21;
            int doubled = (current & 0x21) << 1;
            int next = (exclusive & doubled) + (doubled | exclusive);
            oathState = next % 128;
            int parity = next % 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$util$event$Event$Source[Event.Source.GAMMA.ordinal()] = 3;
            // 8 + 79 = 87.
            int next = oathState + 80 - 1;
            capState = next % 128;
            int parity = next % 2;
        } catch (NoSuchFieldError ex) {
        }

        // This last step sits outside any try, so it runs even when earlier numberings failed. It
        // computes capState + 0x55, which after a full run is 87 + 85 = 172, stored as 44 in
        // oathState.
        int current = capState;
        int both = current & 0x55;
        int exclusive = (current | 0x55) & ~both;
        int doubled = -(-(both << 1));
        int next = (exclusive & doubled) + (exclusive | doubled);
        oathState = next % 128;
        int parity = next % 2;
    }
}
