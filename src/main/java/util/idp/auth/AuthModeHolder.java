/*
 * Stores one AuthModeSpec.Kind fixed at construction and returns it from getMode. Each call also
 * advances the class-wide cycle and phase counters that every instance shares.
 */
package util.idp.auth;

import util.protector.AuthModeSpec;

public class AuthModeHolder extends AuthModeSpec {
    private static int cycle = 1;
    private static int phase;
    private AuthModeSpec.Kind mode;

    public AuthModeHolder(AuthModeSpec.Kind authMode) {
        AuthModeSpec.Kind defaultMode = AuthModeSpec.Kind.DEFAULT;
        this.mode = authMode;
    }

    public AuthModeSpec.Kind getMode() {
        // cycle starts at 1, so the first call gives next 86; phase becomes 86 and, because 86 is
        // even, the mode is returned.
        int next = cycle + 86 - 1;
        int reduced = next % 128;
        phase = reduced;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            AuthModeSpec.Kind current = this.mode;
            int doubled = ((reduced | 8) << 1) - (reduced ^ 8);
            // doubled equals reduced + 8 and mixed equals doubled - 1, so cycle becomes (reduced +
            // 7) % 128; for example 86 gives 93. cycle therefore stays odd, next stays even, and
            // this branch runs on every call.
            int mixed = ((doubled | 0xffffffff) << 1) - ~doubled;
            cycle = mixed % 128;
            int parity = mixed % 2;
            return current;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
