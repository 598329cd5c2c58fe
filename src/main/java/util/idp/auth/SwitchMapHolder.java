/*
 * Builds the table that maps AuthModeSpec.Kind ordinals to switch case numbers: PRIMARY maps to 1,
 * SECONDARY to 2, and every other ordinal stays 0. Each store catches NoSuchFieldError, so if a
 * constant is missing at run time that entry is skipped and the next one is still filled in. The
 * other arithmetic only rewrites the private state counter from seed.
 */
package util.idp.auth;

import util.protector.AuthModeSpec;

class SwitchMapHolder {
    private static int seed = 1;
    static final int[] $SwitchMap$util$protector$AuthModeSpec$Kind = new int[AuthModeSpec.Kind.values().length];
    private static int state;

    static {
        first: {
            try {
                $SwitchMap$util$protector$AuthModeSpec$Kind[AuthModeSpec.Kind.PRIMARY.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                break first;
            }
            int base = SwitchMapHolder.seed;
            int common = base & 0x59;
            int doubled = (base ^ 0x59 | common) << 1;
            int negated = -((base | 0x59) & ~common);
            // This equals 2(seed | 0x59) - (seed ^ 0x59), which is seed + 89; with seed 1, state
            // becomes 90.
            int sum = (doubled & negated) + (negated | doubled);
            state = sum % 128;
            int parity = sum % 2;
        }
        second: {
            try {
                $SwitchMap$util$protector$AuthModeSpec$Kind[AuthModeSpec.Kind.SECONDARY.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break second;
            }
            int base = SwitchMapHolder.seed;
            // (a & b) + (a | b) is a + b, so with seed 1 state becomes 54.
            int sum = (base & 0x35) + (base | 0x35);
            state = sum % 128;
            int parity = sum % 2;
        }
        int next = SwitchMapHolder.seed + 108;
        // (next & ~0) + (next | -1) is next - 1, so with seed 1 state ends at 108.
        int adjusted = (next & ~0) + (next | 0xffffffff);
        state = adjusted % 128;
        int parity = adjusted % 2;
    }
}
