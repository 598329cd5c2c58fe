/*
 * Keeps several SecureString secrets for a BaseKeyStore subclass, along with a security level, a
 * count, a limit and a flag. It offers setter and getter pairs for them, forwards the inherited
 * callbacks to the superclass, and wipes the secrets when create() runs. Four static int counters
 * are shared by every instance, and nearly every method advances them with small additions reduced
 * modulo 128. The parity of those counters picks the branch each call takes, so one call's outcome
 * depends on the calls made before it; on some branches a method returns its value, on others it
 * ends by raising an exception. String literals come from the private routine AuthInput(String,
 * int), whose char keys the static initializer sets before anything else runs.
 */
package util.crypto;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.ViewConfiguration;

import java.util.Hashtable;
import java.util.List;

import util.auth.crypto.ByteBlob;
import util.auth.sync.StateHolderRe;
import util.io2.SecureString;
import util.io2.Wipeable;
import util.provision.CertInfo;

/**
 * Most overrides run the matching superclass method and return its result, adding only counter
 * updates around it. The setter and getter names do not match the fields they touch: each one
 * stores into or reads a field with a different name, as noted on each field below. When tracing a
 * value, follow the method body rather than the method name.
 */
public class FingerprintAuthManager extends BaseKeyStore implements Lifecycle {
    /**
     * AuthenticationModule, getActivatedModes, isAuthModeActive and isMultiAuthModeEnabled are the
     * four keys read by AuthInput(String, int). They are assigned only in isAuthModeActive(),
     * which the static initializer calls before any instance can exist.
     */
    private static char AuthenticationModule;
    /**
     * create, IdpAuthException, Authenticatable and deactivateAuthMode are class-wide counters
     * shared by all instances and written without locking. Inside this class they are used only to
     * steer branches by their parity. Several methods copy one into a local of the same name, so
     * an assignment to that local does not change the field.
     */
    private static int create;
    private static char getActivatedModes;
    private static char isAuthModeActive;
    private static char isMultiAuthModeEnabled;
    private static int Authenticatable;
    private static int deactivateAuthMode;
    private static int IdpAuthException;
    /**
     * Replaced by values(SecureString) and returned by AuthMode(). It starts as a ByteBlob over a
     * string from the decoder, and create() wipes it when it is non-null.
     */
    private SecureString values = new ByteBlob(AuthInput("",
            TextUtils.lastIndexOf("", '0') + 41).intern());
    /**
     * Replaced by AuthResultCode(SecureString) and returned by AuthInput(). The initial value
     * comes from DefaultKeySource, and create() wipes it when it is non-null.
     */
    private SecureString AuthInput = DefaultKeySource.valueOf();
    /**
     * Replaced by AuthInput(SecureString) and returned by AuthResultCode(). It is initialized from
     * ConfiguredKeySource and wiped in create() when non-null.
     */
    private SecureString AuthMode = ConfiguredKeySource.AuthInput();
    /**
     * Replaced by valueOf(SecureString) and returned by values(). It starts as a ByteBlob over a
     * second decoded string and is wiped in create().
     */
    private SecureString AuthResultCode = new ByteBlob(AuthInput("",
            54 - TextUtils.lastIndexOf("", '0', 0)).intern());
    /**
     * Stored by AuthMode(SecureString) and returned by isSupported(). It stays null until set, and
     * create() wipes it when it is present.
     */
    private SecureString getAuthMode = null;
    /**
     * Stored by getAuthMode(SecureString) and returned by getAuthMode(). create() wipes it when it
     * is non-null.
     */
    private SecureString AuthResultDomain = null;
    /**
     * Set by valueOf(CertInfo.Level) and returned by AuthService(); it stays DEFAULT until that
     * setter runs.
     */
    private CertInfo.Level isSupported = CertInfo.Level.DEFAULT;
    /**
     * The count stored by values(int). getUUID() returns it, or -1 when the getUUID flag is set
     * and the count is below that method's threshold of 2 or 3. isConfigured() treats 0 as one
     * condition for clearing the flag.
     */
    private int isConfigured = 0;
    /**
     * The value stored by AuthInput(int). isMultiAuthModeEnabled() returns it, capped at 16 on
     * some branches when the flag is set. isConfigured() clears the flag only when this is 0.
     */
    private int AuthService = 0;
    /**
     * Computed by isConfigured() and read back through AuthResultDomain(). It switches on the
     * threshold check in getUUID() and the cap in isMultiAuthModeEnabled().
     */
    private boolean getUUID = false;
    /**
     * Stored by isConfigured(SecureString) and returned by activateAuthMode(). create() does not
     * wipe this field.
     */
    private SecureString activateAuthMode = null;

    static {
        // Runs once at class load, before any instance field initializer. create still holds its
        // default 0, so step becomes 95 and IdpAuthException 95; since 95 is odd, the test below
        // is false and loading continues.
        IdpAuthException = 1;
        // Sets the decoder keys. This must come before any call to AuthInput(String, int),
        // including the calls in the instance field initializers.
        isAuthModeActive();
        Authenticatable = 0;
        deactivateAuthMode = 1;
        int step = create + 95;
        IdpAuthException = step % 128;
        if ((step % 2 == 0 ? 1 : 0) == 1) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public void AuthInput(String str, String str2) {
        // The string pair is forwarded to BaseKeyStore.AuthInput on every path, and no branch here
        // raises; the arithmetic before and after only rewrites create, IdpAuthException and
        // Authenticatable.
        int step = create + 91;
        int wrapped = step % 128;
        IdpAuthException = wrapped;
        int parity = step % 2;
        int zero = 0;
        if ((parity == 0 ? 0 : 1) != 1) {
            int masked = FingerprintAuthManager.deactivateAuthMode ^ 0x11;
            int negated = -(-masked);
            // -(-masked) equals masked, so negated == masked and their XOR is 0. Zero shifted by
            // any amount stays 0, so mixed is always 0 here and the test two lines down always
            // holds.
            int mixed = (masked ^ negated) >> (masked | negated);
            // Java masks an int shift distance to its low five bits, so a shift by 31235 is a
            // shift by 3 (31235 = 976 × 32 + 3). With mixed at 0 the result is 0.
            Authenticatable = mixed << 31235;
            if (mixed * 2 == 0) {
                wrapped += 119;
                create = wrapped % 128;
                int wrappedParity = wrapped % 2;
            }
        } else {
            int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
            int masked = deactivateAuthMode & 0x49;
            int negated = -(-(deactivateAuthMode | 0x49));
            // masked is a subset of negated's bits, so masked & negated equals masked, and the sum
            // works out to (d & 0x49) + (d | 0x49) = d + 73. For d = 1 that is 1 + 73 = 74.
            int mixed = (masked & negated) + (negated | masked);
            Authenticatable = mixed % 128;
            if (mixed % 2 == 0) {
                wrapped += 119;
                create = wrapped % 128;
                int wrappedParity = wrapped % 2;
            }
        }
        super.AuthInput(str, str2);
        int step2 = IdpAuthException + 87;
        create = step2 % 128;
        int path = step2 % 2 != 0 ? 1 : zero;
        int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
        if (path != 1) {
            // 2(d | k) − (d ^ k) equals d + k, so this is d + 22 − 1 = d + 21. For d = 1: 46 − 23
            // − 1 = 22.
            int mixed = ((deactivateAuthMode | 0x16) << 1) - (deactivateAuthMode ^ 0x16) - 1;
            Authenticatable = mixed % 128;
            int mixedParity = mixed % 2;
        } else {
            // Addition binds tighter than shifts, so this evaluates as (((d | 0x60) + 1) << (d &
            // 0x60)) >> 1, and only then adds 11073.
            Authenticatable = ((deactivateAuthMode | 0x60) + 1 << (deactivateAuthMode & 0x60) >> 1) + 11073;
        }
    }

    @Override
    public void AuthMode(Hashtable hashtable) {
        // The table goes to the superclass unconditionally, and no branch raises. The surrounding
        // steps only update the counters.
        int counter = IdpAuthException;
        int step = counter + 69;
        create = step % 128;
        int parity = step % 2;
        int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
        // 2(d | 0x1a) − (d ^ 0x1a) is d + 26. The next line's ~sum + 2·sum equals sum − 1, because
        // ~x = −x − 1, so mixed is d + 25.
        int sum = ((deactivateAuthMode | 0x1a) << 1) - (deactivateAuthMode ^ 0x1a);
        int mixed = ~sum + ((sum & ~0) << 1);
        Authenticatable = mixed % 128;
        if (mixed % 2 != 0) {
            counter += 91;
            create = counter % 128;
            int counterParity = counter % 2;
        }
        super.AuthMode(hashtable);
        int step2 = IdpAuthException + 25;
        create = step2 % 128;
        int parity2 = step2 % 2;
        int auth = Authenticatable;
        int combined = auth | 0x11;
        // ~-x is x − 1, and ~(a & k) & (a | k) is a ^ k. Together they reduce this to 2(a | k) −
        // (a ^ k) = auth + 17, which becomes deactivateAuthMode modulo 128.
        int mixed2 = (combined << 1) - ~-(~(auth & 0x11) & combined) - 1;
        FingerprintAuthManager.deactivateAuthMode = mixed2 % 128;
        int mixedParity = mixed2 % 2;
    }

    /**
     * Stores into the AuthInput field, which AuthInput() reads back. The branches only choose
     * whether the method then returns or raises.
     */
    public void AuthResultCode(SecureString secureString) {
        int counter = IdpAuthException;
        int step = counter + 79;
        create = step % 128;
        int path;
        if ((step % 2 != 0 ? 97 : 15) != 97) {
            int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
            int both = deactivateAuthMode & 0x29;
            int either = (deactivateAuthMode | 0x29) & ~both;
            int carry = both << 1;
            // either + carry is (d ^ 0x29) + 2(d & 0x29), which is d + 41. The AND-plus-OR form is
            // another way of writing that sum.
            int mixed = (either & carry) + (either | carry);
            Authenticatable = mixed % 128;
            if (mixed % 2 == 0) {
                counter += 37;
                create = counter % 128;
                path = (counter % 2 != 0 ? 13 : 22) != 13 ? 31 : 61;
            } else {
                path = 78;
            }
        } else {
            int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
            // & binds tighter than ^, so this is (d & 0x1c) ^ (d | 0x1c), which equals d ^ 0x1c.
            int both = deactivateAuthMode & 0x1c & ~0 ^ (deactivateAuthMode | 0x1c);
            int shifted = (deactivateAuthMode ^ 0x1c) >>> 1;
            int mixed = (both ^ shifted) >> (shifted & both);
            // The shift distance 26145 is masked to 26145 & 31 = 1, so this is an unsigned shift
            // by one.
            Authenticatable = mixed >>> 26145;
            if (mixed + 4 == 0) {
                counter += 37;
                create = counter % 128;
                path = (counter % 2 != 0 ? 13 : 22) != 13 ? 31 : 61;
            } else {
                path = 78;
            }
        }
        // The assignment runs before the path check, so the new value is stored even on the path
        // that raises afterwards.
        this.AuthInput = secureString;
        if (path == 31) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public String Authenticatable(String str) {
        // All three steps start from the same saved counter rather than from each other's result,
        // so only counter + 11 remains in create afterwards.
        int counter = IdpAuthException;
        int step = counter + 109;
        create = step % 128;
        int parity = step % 2;
        int step2 = counter + 73;
        create = step2 % 128;
        int parity2 = step2 % 2;
        int step3 = counter + 11;
        create = step3 % 128;
        int parity3 = step3 % 2;
        int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
        int both = deactivateAuthMode & 0x35;
        int either = -(-(deactivateAuthMode ^ 0x35 | both));
        // -(-x) is x, and both is a subset of either, so mixed = (d & 0x35) + (d | 0x35) = d + 53.
        // The superclass result is returned when this is even.
        int mixed = (both & either) + (either | both);
        Authenticatable = mixed % 128;
        int path;
        if (mixed % 2 != 0) {
            counter += 105;
            create = counter % 128;
            int counterParity = counter % 2;
            path = 84;
        } else {
            path = 83;
        }
        // On path 83 the superclass lookup is returned directly. Path 84 makes the same superclass
        // call, discards its result and then raises.
        if (path != 84) {
            return super.Authenticatable(str);
        }
        super.Authenticatable(str);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public void getAuthMode(String str) {
        int step = create + 77;
        // A chained assignment: IdpAuthException and the local wrapped both receive step % 128.
        // The next step builds on that wrapped value.
        int wrapped = IdpAuthException = step % 128;
        int parity = step % 2;
        int step2 = wrapped + 49;
        create = step2 % 128;
        int parity2 = step2 % 2;
        int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
        int both = deactivateAuthMode & 0x77;
        int either = deactivateAuthMode ^ 0x77 | both;
        // both is a subset of either (d | 0x77), so mixed = (d & 0x77) + (d | 0x77) = d + 119.
        int mixed = (both & either) + (either | both);
        Authenticatable = mixed % 128;
        int mixedParity = mixed % 2;
        // The superclass receives the string before the parity test below decides between
        // returning and raising.
        super.getAuthMode(str);
        int step3 = create + 123;
        IdpAuthException = step3 % 128;
        int parity3 = step3 % 2;
        int path = 0;
        if (parity3 == 0) {
            int current = FingerprintAuthManager.deactivateAuthMode;
            int combined = current | 0x30;
            int remainder = (current ^ 0x30 ^ combined) % 0;
            int negated = -combined;
            int mixed2 = (remainder ^ negated) % 0 << (negated | remainder);
            Authenticatable = mixed2 << 8287;
            if (mixed2 + 4 != 0) {
                path = 1;
            }
        } else {
            int current = FingerprintAuthManager.deactivateAuthMode;
            int toggled = current ^ 0x15;
            int doubled = (current & 0x15 | toggled) << 1;
            int negated = -toggled;
            // doubled is 2(c | 0x15) and negated is −(c ^ 0x15). The expression reduces to doubled
            // + negated, which is c + 21, and an odd result leads to the raise.
            int mixed2 = ((doubled | negated) << 1) - (doubled ^ negated);
            Authenticatable = mixed2 % 128;
            if (mixed2 % 2 != 0) {
                path = 1;
            }
        }
        if (path != 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public void getUUID(String str) {
        // The local copy shadows the static create. The += in the odd branch changes only this
        // copy, which then feeds IdpAuthException, so the static create is left unchanged.
        int create = FingerprintAuthManager.create;
        int step = create + 97;
        IdpAuthException = step % 128;
        int parity = step % 2;
        int step2 = create + 109;
        IdpAuthException = step2 % 128;
        int parity2 = step2 % 2;
        int auth = Authenticatable;
        // (a ^ 0x6f) + 2(a & 0x6f) is a + 111; its value modulo 128 goes to deactivateAuthMode. An
        // even sum selects path 65, which raises after the superclass call.
        int mixed = (auth ^ 0x6f) + ((auth & 0x6f) << 1);
        deactivateAuthMode = mixed % 128;
        int path;
        if (mixed % 2 == 0) {
            path = 65;
        } else {
            create += 23;
            IdpAuthException = create % 128;
            path = (create % 2 == 0 ? 52 : 84) != 52 ? 12 : 104;
        }
        // The forwarding call happens whichever path was chosen; only the step after it depends on
        // path.
        super.getUUID(str);
        if (path != 65) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public void isConfigured(String str) {
        int step = create + 27;
        int wrapped = step % 128;
        IdpAuthException = wrapped;
        int parity = step % 2;
        int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
        // d & ~k | ~d & k is d ^ k, and subtracting ~-(−2(d & k)) and 1 adds back 2(d & k). mixed
        // is therefore d + 41.
        int mixed = (deactivateAuthMode & ~0x29 | ~deactivateAuthMode & 0x29) - ~-(-((deactivateAuthMode & 0x29) << 1)) - 1;
        Authenticatable = mixed % 128;
        int path;
        if (mixed % 2 != 0) {
            wrapped += 85;
            create = wrapped % 128;
            // An even wrapped gives 98, which leads straight to the final raise after the
            // superclass call; an odd one gives 126.
            path = (wrapped % 2 != 0 ? 0 : 1) != 0 ? 98 : 126;
        } else {
            path = 83;
        }
        super.isConfigured(str);
        if (path != 98) {
            int current = FingerprintAuthManager.deactivateAuthMode;
            int toggled = current & ~0x65 | ~current & 0x65;
            int carry = (current & 0x65) << 1;
            // toggled is c ^ 0x65 and carry is 2(c & 0x65), and the expression reduces to their
            // sum, c + 101. Its parity picks path2.
            int mixed2 = ((toggled | carry) << 1) - (carry ^ toggled);
            Authenticatable = mixed2 % 128;
            int path2;
            if (mixed2 % 2 != 0) {
                path2 = 10;
            } else {
                int step2 = IdpAuthException + 95;
                create = step2 % 128;
                int parity2 = step2 % 2;
                path2 = 29;
            }
            if (path2 == 29) {
                int step2 = create + 115;
                IdpAuthException = step2 % 128;
                if ((step2 % 2 == 0 ? 98 : 77) != 98) {
                    return;
                }
                try {
                    int quotient = 78 / 0;
                    return;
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
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public String valueOf() {
        int auth = Authenticatable;
        int both = auth & 0x1f;
        int either = -(-(auth ^ 0x1f | both));
        // With both a subset of either, this reduces to auth + 31. Right after class loading
        // Authenticatable is 0, so mixed is 31 and the odd branch is taken.
        int mixed = ((both | either) << 1) - (either ^ both);
        deactivateAuthMode = mixed % 128;
        int mixedParity = mixed % 2;
        int flag = 0;
        int path;
        if (mixedParity != 0) {
            int step = create + 109;
            IdpAuthException = step % 128;
            if ((step % 2 == 0 ? 1 : 0) != 1) {
                path = 0;
            } else {
                path = 1;
            }
        } else {
            path = 1;
        }
        // Only path 0 can return; it returns a decoded string whose length depends on a platform
        // value. The other path decodes a string, discards it and raises.
        if (path == 0) {
            String result = AuthInput("",
                    24 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern();
            int auth2 = Authenticatable;
            // (a ^ 0x41) + 2(a & 0x41) is a + 65. An odd result leaves flag at 0, and the decoded
            // string is returned.
            int mixed2 = (auth2 & ~0x41 | ~auth2 & 0x41) + ((auth2 & 0x41) << 1);
            deactivateAuthMode = mixed2 % 128;
            if (mixed2 % 2 == 0) {
                int step = IdpAuthException + 123;
                create = step % 128;
                int parity = step % 2;
                flag = 1;
            } else {
                int step = create + 65;
                IdpAuthException = step % 128;
                int parity = step % 2;
            }
            if (flag != 1) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        AuthInput("",
                Color.blue(0) + 24).intern();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void values(SecureString secureString) {
        int auth = Authenticatable;
        int both = auth & 0x3d;
        int either = -(-(auth | 0x3d));
        // (b ^ e) + 2(b & e) is b + e, so mixed is (a & 0x3d) + (a | 0x3d) = a + 61. Even selects
        // 42, which raises after the store.
        int mixed = (both ^ either) + ((both & either) << 1);
        deactivateAuthMode = mixed % 128;
        int path = mixed % 2 == 0 ? 42 : 36;
        // Stores into the values field, which AuthMode() returns and create() wipes. This runs on
        // both paths.
        this.values = secureString;
        if (path != 42) {
            int step = create + 25;
            IdpAuthException = step % 128;
            int parity = step % 2;
            int both2 = auth & 0x43;
            int either2 = -(-(auth ^ 0x43 | both2));
            // The same reduction gives a + 67. Only deactivateAuthMode changes, and the method
            // then returns.
            int mixed2 = (both2 & either2) + (both2 | either2);
            deactivateAuthMode = mixed2 % 128;
            int mixedParity = mixed2 % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public SecureString AuthInput() {
        int create = FingerprintAuthManager.create;
        int step = create + 33;
        IdpAuthException = step % 128;
        int parity = step % 2;
        int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
        int sum = ((deactivateAuthMode | 0x5e) << 1) - (deactivateAuthMode ^ 0x5e);
        // sum | 0xffffffff is −1, so the expression is −2 − (−sum − 1) = sum − 1. With sum = d +
        // 94, mixed is d + 93.
        int mixed = ((sum | 0xffffffff) << 1) - ~sum;
        Authenticatable = mixed % 128;
        int mixedParity = mixed % 2;
        // The AuthInput field is read before the second parity test, which decides between
        // returning it and raising.
        SecureString result = this.AuthInput;
        int step2 = create + 27;
        IdpAuthException = step2 % 128;
        int parity2 = step2 % 2;
        // This uses the d read at entry; the xor-plus-carry form is d + 69. An even value returns
        // the field; for d = 1, 70 is even, so the field is returned.
        int mixed2 = (deactivateAuthMode & ~0x45 | ~deactivateAuthMode & 0x45) + ((deactivateAuthMode & 0x45) << 1);
        Authenticatable = mixed2 % 128;
        int path;
        if (mixed2 % 2 != 0) {
            path = 76;
        } else {
            // This increments only the local copy of create. The static field keeps its earlier
            // value, and only IdpAuthException sees the result.
            create += 123;
            IdpAuthException = create % 128;
            int createParity = create % 2;
            path = 4;
        }
        if (path == 4) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public void AuthMode(List list) {
        int counter = IdpAuthException;
        int step = counter + 85;
        create = step % 128;
        int parity = step % 2;
        int step2 = counter + 101;
        create = step2 % 128;
        int parity2 = step2 % 2;
        int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
        int both = deactivateAuthMode & 0x17;
        int doubled = (deactivateAuthMode ^ 0x17 | both) << 1;
        int negated = -((deactivateAuthMode | 0x17) & ~both);
        // doubled is 2(d | 0x17) and negated is −(d ^ 0x17). The expression reduces to doubled +
        // negated = d + 23.
        int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
        Authenticatable = mixed % 128;
        if (mixed % 2 == 0) {
            counter += 39;
            create = counter % 128;
            int counterParity = counter % 2;
        }
        // The list is forwarded to the superclass on every path; afterwards a parity test picks
        // between returning and raising.
        super.AuthMode(list);
        int current = FingerprintAuthManager.deactivateAuthMode;
        int both2 = current & 0x59;
        // 2(c | 0x59) − (c ^ 0x59) is c + 89. An odd result sets path 1, which raises.
        int mixed2 = ((current ^ 0x59 | both2) << 1) - ((current | 0x59) & ~both2);
        Authenticatable = mixed2 % 128;
        int path;
        if (mixed2 % 2 != 0) {
            int step3 = create + 79;
            IdpAuthException = step3 % 128;
            int parity3 = step3 % 2;
            path = 1;
        } else {
            int counter2 = IdpAuthException;
            int step3 = counter2 + 29;
            create = step3 % 128;
            int parity3 = step3 % 2;
            int step4 = counter2 + 39;
            create = step4 % 128;
            int parity4 = step4 % 2;
            path = 0;
        }
        if (path != 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public SecureString AuthResultCode() {
        int auth = Authenticatable;
        int both = auth & 7;
        int either = ~both & (auth | 7);
        int carry = -(-(both << 1));
        // either is a ^ 7 and carry is 2(a & 7), and the expression reduces to a + 7. For a = 4:
        // either 3, carry 8, and 22 − 11 = 11, which is odd and selects path 96.
        int mixed = ((either | carry) << 1) - (carry ^ either);
        deactivateAuthMode = mixed % 128;
        int path;
        if (mixed % 2 == 0) {
            int step = create + 73;
            IdpAuthException = step % 128;
            int parity = step % 2;
            path = 50;
        } else {
            int step = IdpAuthException + 59;
            create = step % 128;
            int parity = step % 2;
            path = 96;
        }
        int marker = 0;
        SecureString result;
        // Both branches read the AuthMode field, which AuthInput(SecureString) sets. The
        // even-mixed branch then divides by zero inside its try.
        if (path != 50) {
            result = this.AuthMode;
        } else {
            result = this.AuthMode;
            try {
                int quotient = 43 / 0;
            } catch (Throwable e) {
                throw e;
            }
            int step = IdpAuthException + 41;
            create = step % 128;
            int parity = step % 2;
        }
        int low = auth & 1;
        // (a | 1) & ~(a & 1) is a ^ 1, and adding 2(a & 1) gives a + 1. Both tests are odd exactly
        // when Authenticatable is even on entry, so only then is the field returned; for a = 4
        // this gives 5.
        int mixed2 = ((auth | 1) & ~low) + (low << 1);
        deactivateAuthMode = mixed2 % 128;
        if (mixed2 % 2 != 0) {
            int step = create + 17;
            IdpAuthException = step % 128;
            int parity = step % 2;
            marker = 54;
        }
        if (marker == 54) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public boolean Authenticatable() {
        int auth = Authenticatable;
        int both = auth & 0x25;
        int one = 1;
        int doubled = (auth ^ 0x25 | both) << 1;
        int negated = -((auth | 0x25) & ~both);
        // doubled ^ negated plus twice their AND is doubled + negated, which is a + 37. An odd
        // result selects path 84.
        int mixed = (doubled ^ negated) + ((negated & doubled) << 1);
        deactivateAuthMode = mixed % 128;
        int path;
        if (mixed % 2 == 0) {
            path = 45;
        } else {
            int step = create + 33;
            IdpAuthException = step % 128;
            int parity = step % 2;
            path = 84;
        }
        boolean equals;
        if (path != 84) {
            // Both branches compare the inherited valueOf string against a string from the
            // decoder. They differ only in how the length argument is computed and in the division
            // that follows this one.
            equals = this.valueOf.equals(AuthInput("",
                    7 - TextUtils.indexOf("", '0', 0)).intern());
            try {
                int quotient = 33 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            String stored = this.valueOf;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            equals = stored.equals(AuthInput("",
                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 7).intern());
        }
        int auth2 = Authenticatable;
        // Authenticatable has not changed since entry, so auth2 equals auth and mixed2 is a + 87,
        // with the same parity as the earlier a + 37. The comparison result is returned only when
        // Authenticatable was even on entry; for a = 0, 37 and 87 are both odd.
        int mixed2 = ((auth2 | 0x58) << 1) - (auth2 ^ 0x58) - 0 - 1;
        deactivateAuthMode = mixed2 % 128;
        int path2;
        if (mixed2 % 2 == 0) {
            int step = IdpAuthException + 3;
            create = step % 128;
            int parity = step % 2;
            path2 = 58;
        } else {
            int step = create + 49;
            IdpAuthException = step % 128;
            path2 = (step % 2 == 0 ? 0 : one) != 0 ? 4 : 81;
        }
        if (path2 != 58) {
            return equals;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public SecureString getAuthMode() {
        int step = IdpAuthException + 105;
        // create and wrapped both receive step % 128. The two steps after it chain from that
        // value, leaving create at (IdpAuthException + 105 + 43 + 103) reduced step by step modulo
        // 128.
        int wrapped = create = step % 128;
        int parity = step % 2;
        int step2 = wrapped + 43;
        int wrapped2 = step2 % 128;
        IdpAuthException = wrapped2;
        int parity2 = step2 % 2;
        int step3 = wrapped2 + 103;
        create = step3 % 128;
        int parity3 = step3 % 2;
        int auth = Authenticatable;
        // 2(a | 0x61) − (a ^ 0x61) is a + 97. An odd sum takes path 65, which returns the
        // AuthResultDomain field; an even one divides by zero inside the try.
        int mixed = ((auth | 0x61) << 1) - (auth ^ 0x61);
        deactivateAuthMode = mixed % 128;
        int path;
        if (mixed % 2 == 0) {
            path = 0;
        } else {
            int step4 = wrapped2 + 83;
            create = step4 % 128;
            int parity4 = step4 % 2;
            path = 65;
        }
        SecureString result;
        if (path != 0) {
            result = this.AuthResultDomain;
            wrapped2 += 121;
            create = wrapped2 % 128;
            int parity4 = wrapped2 % 2;
        } else {
            result = this.AuthResultDomain;
            try {
                int quotient = 28 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    public int getUUID() {
        int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
        int valid = 1;
        // d ^ 5 | d & 5 is d | 5, and the subtracted term is d ^ 5, so mixed is d + 5. Stored
        // modulo 128 in Authenticatable, it is even when d is odd, which is the case in which
        // AuthResultDomain() returns rather than raises.
        int mixed = ((deactivateAuthMode ^ 5 | deactivateAuthMode & 5) << 1)
                - (~deactivateAuthMode & 5 | deactivateAuthMode & ~5);
        Authenticatable = mixed % 128;
        int mixedParity = mixed % 2;
        // Reads the flag set by isConfigured(). When the flag is off, the check block is skipped
        // and the count is returned by the tail, subject to the parity test there.
        boolean enabled = AuthResultDomain();
        int otherwise = 72;
        int path;
        if (enabled) {
            int step = IdpAuthException + 53;
            FingerprintAuthManager.create = step % 128;
            int parity = step % 2;
            path = 3;
        } else {
            int step = FingerprintAuthManager.create + 33;
            IdpAuthException = step % 128;
            int parity = step % 2;
            path = 72;
        }
        // With the flag on, the count must reach a threshold: 2 on the 70/124 path and 3 on the 71
        // path. For example, a count of 2 passes on the first path and is returned, but fails on
        // the second and reaches the -1 step below.
        check: {
            if (path == 3) {
                int auth = Authenticatable;
                int both = auth & 0xb;
                int either = auth ^ 0xb | both;
                int mixed2 = (both ^ either) + ((either & both) << 1);
                int wrapped = mixed2 % 128;
                FingerprintAuthManager.deactivateAuthMode = wrapped;
                int path2;
                if (mixed2 % 2 == 0) {
                    int step = IdpAuthException + 1;
                    FingerprintAuthManager.create = step % 128;
                    path2 = (step % 2 != 0 ? 1 : 0) != 1 ? 70 : 124;
                } else {
                    path2 = 71;
                }
                if (path2 != 71) {
                    if ((this.isConfigured >= 2 ? 85 : otherwise) == 85) {
                        break check;
                    }
                } else {
                    int path3;
                    if (this.isConfigured < 3) {
                        int step = FingerprintAuthManager.create + 13;
                        IdpAuthException = step % 128;
                        int parity = step % 2;
                        path3 = 2;
                    } else {
                        path3 = 90;
                    }
                    if (path3 == 90) {
                        break check;
                    }
                }
                // Reached when the count is below the threshold. (w ^ 0x3f) + 2(w & 0x3f) is w +
                // 63; an even result returns -1 and an odd one raises.
                int mixed3 = (wrapped ^ 0x3f) + ((wrapped & 0x3f) << 1);
                Authenticatable = mixed3 % 128;
                if ((mixed3 % 2 != 0 ? 36 : 43) == 43) {
                    return -1;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        // The count is read before the final counter updates, and it is the value this method
        // returns when valid stays 1.
        int configured = this.isConfigured;
        int create = FingerprintAuthManager.create;
        int step = create + 103;
        IdpAuthException = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            int current = FingerprintAuthManager.deactivateAuthMode;
            int combined = current | 0x2b;
            // << binds tighter than ^, so this is (c & 0x2b) ^ (c | 0x2b), which is c ^ 0x2b. The
            // next shift distance is masked to its low five bits.
            int mixed4 = (current & 0x2b) << 0 ^ (combined | combined & ~0);
            int shifted = mixed4 << mixed4;
            Authenticatable = shifted + 22658;
            if (shifted << 5 == 0) {
                create += 17;
                IdpAuthException = create % 128;
                int createParity = create % 2;
            } else {
                valid = 0;
            }
        } else {
            int current = FingerprintAuthManager.deactivateAuthMode;
            int both = current & 0x29;
            int either = (current | 0x29) & ~both;
            int carry = both << 1;
            // This sum is (c ^ 0x29) + 2(c & 0x29), which is c + 41. An even value keeps valid at
            // 1, so the count is returned.
            int mixed4 = (either & carry) + (either | carry);
            Authenticatable = mixed4 % 128;
            if (mixed4 % 2 == 0) {
                create += 17;
                IdpAuthException = create % 128;
                int createParity = create % 2;
            } else {
                valid = 0;
            }
        }
        if (valid != 0) {
            return configured;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void isConfigured() {
        int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
        int sum = ((deactivateAuthMode | 0x58) << 1) - (deactivateAuthMode ^ 0x58);
        // ~sum + 2·sum is sum − 1, and sum is d + 88, so mixed is d + 87. Only an even mixed
        // enters the block that recomputes the flag; an odd one raises at the end.
        int mixed = ~sum + ((sum & ~0) << 1);
        Authenticatable = mixed % 128;
        if ((mixed % 2 != 0 ? 66 : 38) == 38) {
            int path;
            // A zero count lets the step parity choose path 0, where AuthService is checked too.
            // Any nonzero count forces path 1, which sets the flag.
            if (isConfigured == 0) {
                int step = IdpAuthException + 55;
                int wrapped = step % 128;
                FingerprintAuthManager.create = wrapped;
                path = step % 2 != 0 ? 1 : 0;
                wrapped += 119;
                IdpAuthException = wrapped % 128;
                int parity = wrapped % 2;
            } else {
                int step = IdpAuthException + 119;
                FingerprintAuthManager.create = step % 128;
                int parity = step % 2;
                path = 1;
            }
            update: {
                if (path == 0) {
                    // (d ^ 0x24) + 2(d & 0x24) − 1 is d + 35. An odd value raises before the flag
                    // is touched.
                    int mixed2 = (deactivateAuthMode ^ 0x24) + ((deactivateAuthMode & 0x24) << 1) - 0 - 1;
                    Authenticatable = mixed2 % 128;
                    if ((mixed2 % 2 != 0 ? 36 : 97) == 36) {
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // The flag is cleared only when the count and AuthService are both 0. For
                    // example, count 0 with AuthService 5 falls through to the line that sets the
                    // flag to true.
                    if ((AuthService == 0 ? 0 : 1) != 1) {
                        getUUID = false;
                        int step = FingerprintAuthManager.create + 81;
                        IdpAuthException = step % 128;
                        if ((step % 2 == 0 ? 0 : 1) != 0) {
                            int mixed3 = deactivateAuthMode + 83 - 1 - 1;
                            Authenticatable = mixed3 % 128;
                            int parity = mixed3 % 2;
                            break update;
                        }
                        // Any int multiplied by 0 is 0, so mixed3 and Authenticatable are 0
                        // whatever d is.
                        int mixed3 = deactivateAuthMode / -1 * 1 * 0;
                        Authenticatable = mixed3 * 6165;
                        int half = mixed3 / 2;
                        break update;
                    }
                }
                // Reached for every case not cleared above, so a nonzero count or a nonzero
                // AuthService leaves the flag true.
                getUUID = true;
                int toggled = deactivateAuthMode ^ 0x45;
                int carry = (deactivateAuthMode & 0x45) << 1;
                int mixed2 = ((toggled | carry) << 1) - (toggled ^ carry);
                Authenticatable = mixed2 % 128;
                int parity = mixed2 % 2;
            }
            int create = FingerprintAuthManager.create;
            int step = create + 117;
            int wrapped = step % 128;
            IdpAuthException = wrapped;
            int path2;
            finish: {
                if ((step % 2 == 0 ? 30 : 67) != 67) {
                    int toggled = deactivateAuthMode ^ 0x60;
                    int quotient = ((deactivateAuthMode | 0x60) & ~0 & toggled) / (toggled - 1);
                    Authenticatable = quotient - 6311;
                    if (quotient / 3 == 0) {
                        create += 119;
                        IdpAuthException = create % 128;
                        path2 = create % 2 == 0 ? 49 : 20;
                        break finish;
                    }
                } else {
                    int both = deactivateAuthMode & 0x5f;
                    // (d | 0x5f) & ~both is d ^ 0x5f, so mixed is d + 95. An even value moves on
                    // to the 49-or-20 choice.
                    int mixed2 = ((deactivateAuthMode | 0x5f) & ~both) + (both << 1);
                    Authenticatable = mixed2 % 128;
                    if (mixed2 % 2 == 0) {
                        create += 119;
                        IdpAuthException = create % 128;
                        path2 = create % 2 == 0 ? 49 : 20;
                        break finish;
                    }
                }
                wrapped += 33;
                FingerprintAuthManager.create = wrapped % 128;
                int parity = wrapped % 2;
                path2 = 83;
            }
            // Only path 20, an odd create after the +119 step, returns normally. Paths 49 and 83
            // raise after the flag has already been written.
            if (path2 == 20) {
                return;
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

    public void valueOf(SecureString secureString) {
        int step = create + 75;
        int wrapped = step % 128;
        IdpAuthException = wrapped;
        int parity = step % 2;
        int fail = 1;
        done: {
            skipped: {
                if (parity == 0) {
                    int auth = Authenticatable;
                    int toggled = auth & ~0 | ~auth & 0x22;
                    int shifted = (auth ^ 0x22) << 0;
                    int mixed = ((toggled | shifted) << 1) % (shifted & toggled);
                    deactivateAuthMode = mixed / 18915;
                    if (mixed >>> 2 != 0) {
                        break skipped;
                    }
                } else {
                    int auth = Authenticatable;
                    int toggled = auth & ~0xb | ~auth & 0xb;
                    int carry = (auth & 0xb) << 1;
                    // toggled + carry reduces to a + 11. An odd result sets fail to 0 and skips
                    // the division that runs after the store.
                    int mixed = ((toggled | carry) << 1) - (carry ^ toggled);
                    deactivateAuthMode = mixed % 128;
                    if (mixed % 2 != 0) {
                        break skipped;
                    }
                }
                // This path leaves fail at 1. The store below still happens before the division
                // inside the try runs.
                wrapped += 27;
                int wrapped2 = create = wrapped % 128;
                int parity2 = wrapped % 2;
                int step2 = wrapped2 + 107;
                IdpAuthException = step2 % 128;
                int parity3 = step2 % 2;
                break done;
            }
            wrapped += 49;
            create = wrapped % 128;
            int parity2 = wrapped % 2;
            fail = 0;
        }
        // Stores into the AuthResultCode field, which values() returns and create() wipes. This
        // runs on every path that reaches here.
        this.AuthResultCode = secureString;
        if (fail != 0) {
            try {
                int quotient = 86 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public SecureString values() {
        int create = FingerprintAuthManager.create;
        int step = create + 85;
        int wrapped = step % 128;
        IdpAuthException = wrapped;
        int parity = step % 2;
        int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
        int both = deactivateAuthMode & 0x43;
        // both + (d ^ 0x43 | both) is (d & 0x43) + (d | 0x43), which is d + 67. It is even exactly
        // when d is odd, and only then is the field returned; for d = 1, 68 is even.
        int mixed = both + (deactivateAuthMode ^ 0x43 | both);
        Authenticatable = mixed % 128;
        int path;
        if (mixed % 2 != 0) {
            wrapped += 85;
            FingerprintAuthManager.create = wrapped % 128;
            path = (wrapped % 2 != 0 ? 16 : 91) != 91 ? 84 : 94;
        } else {
            create += 15;
            IdpAuthException = create % 128;
            int createParity = create % 2;
            path = 83;
        }
        // Path 83 returns the AuthResultCode field. The other paths, 84 and 94, raise.
        if (path == 83) {
            SecureString result = this.AuthResultCode;
            int step2 = IdpAuthException + 15;
            FingerprintAuthManager.create = step2 % 128;
            int parity2 = step2 % 2;
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void AuthInput(SecureString secureString) {
        int step = create + 77;
        int wrapped = step % 128;
        IdpAuthException = wrapped;
        int fail;
        decided: {
            if ((step % 2 == 0 ? 1 : 0) != 1) {
                int auth = Authenticatable;
                int both = auth & 0x2f;
                // (a | 0x2f) & ~both is a ^ 0x2f, so mixed is a + 47. An odd result clears fail.
                int mixed = ((auth | 0x2f) & ~both) + (both << 1);
                deactivateAuthMode = mixed % 128;
                if (mixed % 2 != 0) {
                    fail = 0;
                    break decided;
                }
            } else {
                int auth = Authenticatable;
                int both = auth & 0x6e;
                int mixed = (both & ~both) % ((auth ^ 0x6e) % 0);
                deactivateAuthMode = mixed % 6939;
                if (mixed >> 5 != 0) {
                    fail = 0;
                    break decided;
                }
            }
            int step2 = wrapped + 3;
            create = step2 % 128;
            if ((step2 % 2 != 0 ? 0 : 1) == 1) {
                fail = 1;
            } else {
                fail = 0;
            }
        }
        // Stores into the AuthMode field, which AuthResultCode() returns. The store precedes both
        // the division check and the final parity test.
        this.AuthMode = secureString;
        if (fail == 1) {
            try {
                int quotient = 22 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        // This is deactivateAuthMode + 21, read from the static field written a few lines above.
        // An even result returns, while an odd one selects path 8 and raises.
        int mixed = deactivateAuthMode + 23 - 1 - 0 - 1;
        Authenticatable = mixed % 128;
        int path;
        if (mixed % 2 != 0) {
            path = 8;
        } else {
            wrapped += 41;
            create = wrapped % 128;
            path = wrapped % 2 != 0 ? 30 : 64;
        }
        if (path != 8) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public SecureString AuthMode() {
        int step = IdpAuthException + 95;
        int wrapped = step % 128;
        create = wrapped;
        int parity = step % 2;
        int auth = Authenticatable;
        // auth + 39 goes to deactivateAuthMode modulo 128. The branches that follow only adjust
        // counters; no path here raises.
        int sum = auth + 39;
        deactivateAuthMode = sum % 128;
        if (sum % 2 == 0) {
            int step2 = wrapped + 33;
            IdpAuthException = step2 % 128;
            int parity2 = step2 % 2;
        }
        // Returns the values field on every path; none of the branches in this getter throws.
        SecureString result = this.values;
        wrapped += 9;
        IdpAuthException = wrapped % 128;
        if ((wrapped % 2 == 0 ? 0 : 1) != 1) {
            int combined = auth | 7;
            int toggled = auth & 7 ^ combined;
            // Multiplication binds tighter than <<, so this is ((combined ^ toggled) << (toggled &
            // combined)) − 2307, with the shift distance masked to its low five bits.
            deactivateAuthMode = ((combined ^ toggled) * 1 << (toggled & combined)) - 2307;
        } else {
            int both = auth & 0x27;
            int either = auth ^ 0x27 | both;
            // 2(b | e) − (e ^ b) is b + e, which is (a & 0x27) + (a | 0x27) = a + 39. This matches
            // the sum computed above.
            int mixed = ((both | either) << 1) - (either ^ both);
            deactivateAuthMode = mixed % 128;
            int mixedParity = mixed % 2;
        }
        return result;
    }

    public void getAuthMode(SecureString secureString) {
        int step = create + 81;
        int wrapped = step % 128;
        IdpAuthException = wrapped;
        int parity = step % 2;
        int step2 = wrapped + 35;
        create = step2 % 128;
        int parity2 = step2 % 2;
        int auth = Authenticatable;
        // a ^ 0x31 | a & 0x31 is a | 0x31, and the subtracted part is a ^ 0x31, so mixed is a +
        // 49. An odd value returns after the store.
        int mixed = ((auth ^ 0x31 | auth & 0x31) << 1) - (~auth & 0x31 | auth & ~0x31);
        deactivateAuthMode = mixed % 128;
        int path;
        if (mixed % 2 == 0) {
            wrapped += 31;
            int wrapped2 = create = wrapped % 128;
            int parity3 = wrapped % 2;
            int step3 = wrapped2 + 123;
            IdpAuthException = step3 % 128;
            path = (step3 % 2 == 0 ? 62 : 64) != 62 ? 53 : 122;
        } else {
            path = 27;
        }
        // Stores into the AuthResultDomain field, which getAuthMode() returns. This runs before
        // the path test.
        this.AuthResultDomain = secureString;
        if (path != 53) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void valueOf(CertInfo.Level level) {
        int auth = Authenticatable;
        // (a & 0xd) + (a | 0xd) is a + 13. For a = 0, deactivateAuthMode becomes 13.
        int sum = (auth & 0xd) + (auth | 0xd);
        int wrapped = sum % 128;
        deactivateAuthMode = wrapped;
        int parity = sum % 2;
        // The level is stored on every call; this setter has no branch that raises.
        this.isSupported = level;
        int counter = IdpAuthException;
        int step = counter + 93;
        create = step % 128;
        int parity2 = step % 2;
        int doubled = (wrapped ^ 0x63 | wrapped & 0x63) << 1;
        int negated = -(~wrapped & 0x63 | wrapped & ~0x63);
        // doubled + negated reduces to wrapped + 99. Continuing a = 0, 13 + 99 = 112, which is
        // even, so create keeps the value set two lines above.
        int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
        Authenticatable = mixed % 128;
        if (mixed % 2 != 0) {
            counter += 37;
            create = counter % 128;
            int counterParity = counter % 2;
        }
    }

    public void values(int isConfigured) {
        int auth = Authenticatable;
        // 2(a | 0x3b) − (a ^ 0x3b) is a + 59, and the next mix adds 29 to that wrapped value.
        int sum = ((auth | 0x3b) << 1) - (auth ^ 0x3b);
        int wrapped = sum % 128;
        deactivateAuthMode = wrapped;
        int parity = sum % 2;
        // The count is stored on every call, and no path here raises. getUUID() reads it back.
        this.isConfigured = isConfigured;
        int create = FingerprintAuthManager.create;
        int step = create + 121;
        IdpAuthException = step % 128;
        int parity2 = step % 2;
        int both = wrapped & 0x1d;
        int either = -(-(wrapped ^ 0x1d | both));
        int mixed = ((both | either) << 1) - (either ^ both);
        Authenticatable = mixed % 128;
        if (mixed % 2 != 0) {
            // Only the local copy of create grows here; the static field keeps the step value and
            // IdpAuthException takes the new remainder.
            create += 101;
            IdpAuthException = create % 128;
            int createParity = create % 2;
        }
    }

    public void AuthInput(int i) {
        int step = IdpAuthException + 87;
        int wrapped = step % 128;
        create = wrapped;
        int parity = step % 2;
        int step2 = wrapped + 25;
        IdpAuthException = step2 % 128;
        if ((step2 % 2 == 0 ? 0 : 1) != 1) {
            // Integer division by −1 negates, and >> is an arithmetic shift, so a negative
            // Authenticatable stays negative after the shift.
            int mixed = Authenticatable / -1 >> 1;
            deactivateAuthMode = mixed * 3049;
            if (mixed >> 3 != 0) {
                wrapped += 125;
                IdpAuthException = wrapped % 128;
                int parity2 = wrapped % 2;
            }
        } else {
            int mixed = Authenticatable + 114 - 1;
            deactivateAuthMode = mixed % 128;
            if (mixed % 2 != 0) {
                wrapped += 125;
                IdpAuthException = wrapped % 128;
                int parity2 = wrapped % 2;
            }
        }
        // AuthService is stored whichever branch ran above, before the final parity test.
        AuthService = i;
        int auth = Authenticatable;
        int both = auth & 0x5d;
        int doubled = (auth ^ 0x5d | both) << 1;
        int negated = -((auth | 0x5d) & ~both);
        // This reduces to a + 93 with the same doubled-and-negated pattern. It returns when a is
        // even (an odd mixed) and raises otherwise.
        int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
        deactivateAuthMode = mixed % 128;
        if ((mixed % 2 == 0 ? 31 : 35) != 31) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void AuthMode(SecureString secureString) {
        int create = FingerprintAuthManager.create;
        int step = create + 81;
        IdpAuthException = step % 128;
        int parity = step % 2;
        int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
        int toggled = deactivateAuthMode ^ 0x4d;
        int carry = (deactivateAuthMode & 0x4d) << 1;
        // (t & c) + (t | c) is t + c, which gives d + 77. For d = 1 this is 78, and that value
        // goes to Authenticatable.
        int sum = (toggled & carry) + (carry | toggled);
        int wrapped = sum % 128;
        Authenticatable = wrapped;
        int sumParity = sum % 2;
        // Stores into the getAuthMode field, which isSupported() returns. The setter has no
        // raising branch.
        this.getAuthMode = secureString;
        int step2 = create + 117;
        int wrapped2 = IdpAuthException = step2 % 128;
        int parity2 = step2 % 2;
        int step3 = wrapped2 + 49;
        FingerprintAuthManager.create = step3 % 128;
        if ((step3 % 2 != 0 ? 13 : 7) != 13) {
            int both = wrapped & 0x7d;
            int either = wrapped ^ 0x7d | both;
            // (b ^ e) + 2(b & e) is b + e, which is (w & 0x7d) + (w | 0x7d) = w + 125, stored
            // modulo 128 in deactivateAuthMode.
            int mixed = (both ^ either) + ((both & either) << 1);
            FingerprintAuthManager.deactivateAuthMode = mixed % 128;
            int mixedParity = mixed % 2;
        } else {
            int toggled2 = wrapped ^ 0x44;
            int combined = wrapped & 0x44 ^ toggled2;
            FingerprintAuthManager.deactivateAuthMode = ((toggled2 | combined) - ((toggled2 & combined) + 0)) * 13172;
        }
    }

    /**
     * Decodes a char array two characters at a time with sixteen Feistel-style rounds keyed by the
     * four static chars, then returns the first length characters.
     */
    private static String AuthInput(String str, int length) {
        char[] encoded = str.toCharArray();
        // StateHolderRe.valueOf is a static index shared by every caller and reset to 0 below, so
        // all decoding must hold this same lock to keep one caller's index from moving another's.
        synchronized (StateHolderRe.values) {
            char[] decoded = new char[encoded.length];
            StateHolderRe.valueOf = 0;
            char[] pair = new char[2];
            // The loop reads encoded[index + 1], so the input length must be even.
            while (StateHolderRe.valueOf < encoded.length) {
                pair[0] = encoded[StateHolderRe.valueOf];
                pair[1] = encoded[StateHolderRe.valueOf + 1];
                // The round constant starts at 58224 and drops by 40503 after each of the sixteen
                // rounds. Only the low 16 bits of each mixed term survive the cast to char.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char high = pair[1];
                    char low = pair[0];
                    // char operands are promoted to int, and the (char) cast keeps the low 16
                    // bits, so each half wraps modulo 65536. The high half is updated first from
                    // the old low half.
                    char newHigh = (char) (high - ((low + sum) ^ (((low << 4) + isAuthModeActive) ^ ((low >>> 5) + AuthenticationModule))));
                    pair[1] = newHigh;
                    // The low half uses the new high half just computed. Reordering these two
                    // assignments would change the output.
                    pair[0] = (char) (low - (((newHigh << 4) + isMultiAuthModeEnabled) ^ ((newHigh + sum) ^ ((newHigh >>> 5) + getActivatedModes))));
                    sum -= 40503;
                }
                int index = StateHolderRe.valueOf;
                decoded[index] = pair[0];
                decoded[index + 1] = pair[1];
                StateHolderRe.valueOf = index + 2;
            }
            // length must not exceed the decoded array's size, because new String(char[], int,
            // int) throws IndexOutOfBoundsException when it does.
            return new String(decoded, 0, length);
        }
    }

    public void isConfigured(SecureString secureString) {
        int counter = IdpAuthException;
        int step = counter + 7;
        create = step % 128;
        int parity = step % 2;
        int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
        int doubled = (deactivateAuthMode ^ 0x5b | deactivateAuthMode & 0x5b) << 1;
        int negated = -(~deactivateAuthMode & 0x5b | deactivateAuthMode & ~0x5b);
        // doubled + negated is 2(d | 0x5b) − (d ^ 0x5b), which is d + 91. It is even, giving path
        // 1 and a return, exactly when d is odd.
        int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
        Authenticatable = mixed % 128;
        int path;
        if (mixed % 2 != 0) {
            counter += 75;
            create = counter % 128;
            int counterParity = counter % 2;
            path = 0;
        } else {
            path = 1;
        }
        // Stores into the activateAuthMode field, which activateAuthMode() returns. The store
        // happens even on the path that raises afterwards.
        this.activateAuthMode = secureString;
        if (path == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Public and without side effects beyond these four assignments. Calling it again rewrites the
     * same four constants.
     */
    public static void isAuthModeActive() {
        isAuthModeActive = '\udf58';
        AuthenticationModule = '\ucad1';
        getActivatedModes = '\u335c';
        isMultiAuthModeEnabled = '\u54a3';
    }

    public boolean AuthResultDomain() {
        int auth = Authenticatable;
        // auth + 87 goes to deactivateAuthMode, which the next line overwrites with a + 33 modulo
        // 128.
        int sum = auth + 89 - 1 - 1;
        deactivateAuthMode = sum % 128;
        int parity = sum % 2;
        boolean result = this.getUUID;
        int flag = 0;
        // (a ^ 0x22) + 2(a & 0x22) − 1 is a + 33. An odd result returns the flag, so the flag
        // comes back only when Authenticatable is even on entry.
        int mixed = (auth ^ 0x22) + ((auth & 0x22) << 1) - 0 - 1;
        deactivateAuthMode = mixed % 128;
        if (mixed % 2 == 0) {
            int step = create + 107;
            int wrapped = IdpAuthException = step % 128;
            int parity2 = step % 2;
            int step2 = wrapped + 15;
            create = step2 % 128;
            int parity3 = step2 % 2;
            flag = 1;
        }
        if (flag != 1) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public CertInfo.Level AuthService() {
        int step = create + 105;
        int wrapped = step % 128;
        IdpAuthException = wrapped;
        int parity = step % 2;
        int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
        int both = deactivateAuthMode & 5;
        int either = (deactivateAuthMode | 5) & ~both;
        int carry = both << 1;
        // either + carry is (d ^ 5) + 2(d & 5), which is d + 5. The level is read next and
        // returned on every path.
        int sum = (either & carry) + (either | carry);
        int sumWrapped = sum % 128;
        Authenticatable = sumWrapped;
        int sumParity = sum % 2;
        CertInfo.Level result = this.isSupported;
        int step2 = wrapped + 51;
        create = step2 % 128;
        int parity2 = step2 % 2;
        // (w ^ 0x33) + 2(w & 0x33) is w + 51, which goes to deactivateAuthMode. It affects only
        // create, not the returned level.
        int mixed = (sumWrapped ^ 0x33) + ((sumWrapped & 0x33) << 1);
        FingerprintAuthManager.deactivateAuthMode = mixed % 128;
        if (mixed % 2 != 0) {
            wrapped += 25;
            create = wrapped % 128;
            int parity3 = wrapped % 2;
        }
        return result;
    }

    @Override
    public String BioFingerprintAuthInput() {
        int sum = Authenticatable + 10;
        // ~sum + 2·sum is sum − 1, so mixed is Authenticatable + 9. An even Authenticatable gives
        // an odd mixed and path 1, the only path that can return.
        int mixed = ~sum + ((sum & ~0) << 1);
        deactivateAuthMode = mixed % 128;
        int parity = mixed % 2;
        int create = FingerprintAuthManager.create;
        int path;
        if (parity == 0) {
            create += 89;
            IdpAuthException = create % 128;
            int createParity = create % 2;
            path = 0;
        } else {
            create += 99;
            IdpAuthException = create % 128;
            int createParity = create % 2;
            path = 1;
        }
        if (path != 0) {
            // The superclass string is kept and returned when the second test sets path2 to 23 or
            // 58; path 90 raises instead.
            String result = super.BioFingerprintAuthInput();
            int counter = IdpAuthException;
            int step = counter + 21;
            FingerprintAuthManager.create = step % 128;
            int parity2 = step % 2;
            int auth = Authenticatable;
            // −~x is x + 1, so this is (a ^ 0x67) + 2(a & 0x67) = a + 103. An even value selects
            // path 90.
            int mixed2 = (auth ^ 0x67) - ~((auth & 0x67) << 1) - 1;
            deactivateAuthMode = mixed2 % 128;
            int path2;
            if (mixed2 % 2 == 0) {
                counter += 73;
                FingerprintAuthManager.create = counter % 128;
                int counterParity = counter % 2;
                path2 = 90;
            } else {
                counter += 29;
                FingerprintAuthManager.create = counter % 128;
                path2 = (counter % 2 != 0 ? 42 : 4) != 4 ? 23 : 58;
            }
            if (path2 != 90) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        super.BioFingerprintAuthInput();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public String BioFingerprintAuthMode() {
        int step = create + 85;
        int wrapped = IdpAuthException = step % 128;
        int parity = step % 2;
        int step2 = wrapped + 19;
        int wrapped2 = step2 % 128;
        create = wrapped2;
        int parity2 = step2 % 2;
        int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
        // (d & 0x70) + (d | 0x70) − 1 is d + 111. An even sum returns the superclass value; an odd
        // one calls it again and raises.
        int sum = (deactivateAuthMode & 0x70) + (deactivateAuthMode | 0x70) + 0 - 1;
        Authenticatable = sum % 128;
        int path;
        if (sum % 2 != 0) {
            wrapped2 += 113;
            IdpAuthException = wrapped2 % 128;
            int parity3 = wrapped2 % 2;
            path = 5;
        } else {
            path = 95;
        }
        if (path != 5) {
            return super.BioFingerprintAuthMode();
        }
        super.BioFingerprintAuthMode();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public String BioFingerprintAuthenticationCallbacks() {
        int create = FingerprintAuthManager.create;
        int step = create + 19;
        IdpAuthException = step % 128;
        int parity = step % 2;
        int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
        int both = deactivateAuthMode & 0x65;
        // both + (d ^ 0x65 | both) is (d & 0x65) + (d | 0x65), which is d + 101. Even gives path
        // 6, returning the superclass string without a division.
        int sum = both + (deactivateAuthMode ^ 0x65 | both);
        Authenticatable = sum % 128;
        int path;
        if (sum % 2 != 0) {
            create += 99;
            IdpAuthException = create % 128;
            path = (create % 2 == 0 ? 1 : 0) != 1 ? 15 : 104;
        } else {
            path = 6;
        }
        String result;
        // Both paths call the superclass. Paths 15 and 104 then divide by zero inside the try
        // before the counter update.
        if (path != 6) {
            result = super.BioFingerprintAuthenticationCallbacks();
            try {
                int quotient = 81 / 0;
            } catch (Throwable e) {
                throw e;
            }
            int step2 = FingerprintAuthManager.create + 19;
            IdpAuthException = step2 % 128;
            int parity2 = step2 % 2;
        } else {
            result = super.BioFingerprintAuthenticationCallbacks();
        }
        return result;
    }

    @Override
    public String Wipeable() {
        int step = create + 21;
        int wrapped = step % 128;
        IdpAuthException = wrapped;
        int parity = step % 2;
        int auth = Authenticatable;
        int both = auth & 0x15;
        int either = -(-(auth | 0x15));
        int one = 1;
        // 2(b | e) − (e ^ b) is b + e, which is (a & 0x15) + (a | 0x15) = a + 21. An even value
        // takes path 0, which calls the superclass and then raises.
        int mixed = ((both | either) << 1) - (either ^ both);
        deactivateAuthMode = mixed % 128;
        int path;
        if (mixed % 2 == 0) {
            wrapped += 115;
            create = wrapped % 128;
            int parity2 = wrapped % 2;
            path = 0;
        } else {
            path = 1;
        }
        if (path != 0) {
            String result = super.Wipeable();
            int auth2 = Authenticatable;
            // (a ^ 0x21) + 2(a & 0x21) is a + 33. Only path2 36, an odd a + 33 followed by an odd
            // step, returns the superclass string.
            int mixed2 = (auth2 ^ 0x21) + ((auth2 & 0x21) << 1);
            deactivateAuthMode = mixed2 % 128;
            int path2;
            if (mixed2 % 2 == 0) {
                path2 = 75;
            } else {
                int step2 = create + 53;
                IdpAuthException = step2 % 128;
                path2 = (step2 % 2 == 0 ? 0 : one) != 0 ? 36 : 59;
            }
            if (path2 == 36) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        super.Wipeable();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public SecureString activateAuthMode() {
        int step = IdpAuthException + 119;
        int wrapped = step % 128;
        create = wrapped;
        int parity = step % 2;
        int auth = Authenticatable;
        int toggled = auth ^ 0x53;
        int carry = -(-((auth & 0x53) << 1));
        // −(−x) is x, so carry is 2(a & 0x53) and mixed is a + 83. An odd value, from an even a,
        // returns the activateAuthMode field.
        int mixed = (toggled ^ carry) + ((carry & toggled) << 1);
        deactivateAuthMode = mixed % 128;
        int path;
        if (mixed % 2 == 0) {
            wrapped += 85;
            IdpAuthException = wrapped % 128;
            int parity2 = wrapped % 2;
            path = 14;
        } else {
            wrapped += 31;
            IdpAuthException = wrapped % 128;
            int parity2 = wrapped % 2;
            path = 19;
        }
        if (path != 14) {
            return this.activateAuthMode;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public void create() {
        int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
        // 2(d | 0x11) − (d ^ 0x11) is d + 17. Its parity decides how the values field is tested
        // before being wiped.
        int sum = ((deactivateAuthMode | 0x11) << 1) - (deactivateAuthMode ^ 0x11);
        int wrapped = sum % 128;
        Authenticatable = wrapped;
        int parity = sum % 2;
        int zero = 0;
        int fallback = 72;
        wipeValues: {
            if ((parity != 0 ? 0 : 1) != 1) {
                SecureString stored = this.values;
                int present;
                try {
                    int quotient = 99 / 0;
                    present = stored != null ? 99 : 52;
                } catch (Throwable e) {
                    throw e;
                }
                if (present == 52) {
                    break wipeValues;
                }
            } else {
                int present;
                // On this branch the values field is wiped only when non-null; a null field skips
                // straight to the next secret.
                if (this.values != null) {
                    int step = create + 103;
                    IdpAuthException = step % 128;
                    int stepParity = step % 2;
                    present = 1;
                } else {
                    present = 0;
                }
                if (present != 1) {
                    break wipeValues;
                }
            }
            int both = wrapped & 0x23;
            int doubled = (wrapped ^ 0x23 | both) << 1;
            int negated = -((wrapped | 0x23) & ~both);
            int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
            FingerprintAuthManager.deactivateAuthMode = mixed % 128;
            int mixedParity = mixed % 2;
            this.values.wipe();
            int step = create + 31;
            IdpAuthException = step % 128;
            if ((step % 2 == 0 ? 72 : 4) != 4) {
                int toggled = FingerprintAuthManager.deactivateAuthMode ^ 0x41;
                int product = toggled * (-(-(toggled ^ toggled)) | 0xffffffff) >>> 0;
                Authenticatable = product + 8773;
                int shifted = product >>> 3;
            } else {
                int current = FingerprintAuthManager.deactivateAuthMode;
                int both2 = current & 0xb;
                int sum2 = both2 - ~-(-(current ^ 0xb | both2)) - 1;
                Authenticatable = sum2 % 128;
                int sumParity = sum2 % 2;
            }
        }
        // SecureString is assigned to a Wipeable local, so SecureString is a subtype of Wipeable.
        // The secrets are then wiped one after another in field order.
        Wipeable inputKey = AuthInput;
        if ((inputKey != null ? 17 : 70) == 17) {
            int auth = Authenticatable;
            int sum2 = ((auth | 0xf) << 1) - (auth ^ 0xf);
            FingerprintAuthManager.deactivateAuthMode = sum2 % 128;
            int sumParity = sum2 % 2;
            inputKey.wipe();
            int current = FingerprintAuthManager.deactivateAuthMode;
            int mixed = (current & ~0x47 | ~current & 0x47) + ((current & 0x47) << 1);
            Authenticatable = mixed % 128;
            if (mixed % 2 != 0) {
                int step = IdpAuthException + 113;
                create = step % 128;
                int stepParity = step % 2;
            }
        }
        // Wipes the AuthMode field when present. The null case only adjusts counters.
        Wipeable modeKey = AuthMode;
        int path;
        if (modeKey != null) {
            path = 17;
        } else {
            int step = create + 119;
            IdpAuthException = step % 128;
            path = (step % 2 == 0 ? 1 : 0) != 0 ? 59 : 10;
        }
        if (path == 17) {
            int current = FingerprintAuthManager.deactivateAuthMode;
            int both = current & 0x39;
            int doubled = (current ^ 0x39 | both) << 1;
            int negated = -((current | 0x39) & ~both);
            int mixed = (doubled & negated) + (negated | doubled);
            Authenticatable = mixed % 128;
            int mixedParity = mixed % 2;
            modeKey.wipe();
            int current2 = FingerprintAuthManager.deactivateAuthMode;
            int both2 = current2 & 0x67;
            int either = current2 ^ 0x67 | both2;
            int mixed2 = (both2 & either) + (either | both2);
            Authenticatable = mixed2 % 128;
            int mixedParity2 = mixed2 % 2;
        }
        Wipeable resultKey = AuthResultCode;
        if ((resultKey != null ? 0 : 1) == 0) {
            int sum2 = Authenticatable + 19 - 1;
            int mixed = (sum2 & ~0) + (sum2 | 0xffffffff);
            FingerprintAuthManager.deactivateAuthMode = mixed % 128;
            int path2;
            if (mixed % 2 == 0) {
                int step = IdpAuthException + 13;
                create = step % 128;
                path2 = (step % 2 != 0 ? 51 : 18) != 51 ? 34 : 120;
            } else {
                int step = IdpAuthException + 121;
                create = step % 128;
                int stepParity = step % 2;
                path2 = 35;
            }
            // Both branches wipe the AuthResultCode field when it is non-null; the 34 and 120
            // paths raise right after wiping.
            if (path2 != 35) {
                resultKey.wipe();
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            resultKey.wipe();
            int current = FingerprintAuthManager.deactivateAuthMode;
            int mixed2 = (current & 0x19) - ~-(-(current | 0x19)) - 1;
            Authenticatable = mixed2 % 128;
            int mixedParity = mixed2 % 2;
        }
        // A non-null getAuthMode field is wiped. The 36-versus-32 choice runs only when the field
        // is null.
        Wipeable modeSecret = this.getAuthMode;
        int otherwise = 47;
        int missing;
        if (modeSecret == null) {
            int step = IdpAuthException + 47;
            create = step % 128;
            if ((step % 2 != 0 ? 36 : 32) == 32) {
                missing = 1;
            } else {
                missing = 0;
            }
        } else {
            missing = 0;
        }
        if (missing == 0) {
            int current = FingerprintAuthManager.deactivateAuthMode;
            int sum2 = ((current | 0x25) << 1) - (current ^ 0x25);
            Authenticatable = sum2 % 128;
            int sumParity = sum2 % 2;
            modeSecret.wipe();
            int step = create + 107;
            IdpAuthException = step % 128;
            int path2 = step % 2 == 0 ? 1 : zero;
            int current2 = FingerprintAuthManager.deactivateAuthMode;
            if (path2 != 1) {
                int both = current2 & 0x5f;
                int either = -(-(current2 ^ 0x5f | both));
                int mixed = (both & either) + (either | both);
                Authenticatable = mixed % 128;
                int mixedParity = mixed % 2;
            } else {
                int combined = current2 | 0x43;
                int either = -(-(current2 & 0x43 | current2 ^ 0x43));
                int remainder = (combined ^ either) % (either | combined);
                Authenticatable = remainder / 19578;
                int offset = remainder - 3;
            }
        }
        Wipeable domainKey = AuthResultDomain;
        // otherwise is 47, not 87, so a null AuthResultDomain skips the wipe. The activateAuthMode
        // field is not wiped anywhere in this method.
        if ((domainKey != null ? 87 : otherwise) == 87) {
            int auth = Authenticatable;
            int sum2 = (auth ^ 0x66) + ((auth & 0x66) << 1);
            int mixed = ~sum2 + ((sum2 & ~0) << 1);
            FingerprintAuthManager.deactivateAuthMode = mixed % 128;
            int mixedParity = mixed % 2;
            domainKey.wipe();
            int step = create + 89;
            IdpAuthException = step % 128;
            int stepParity = step % 2;
            int auth2 = Authenticatable;
            int both = auth2 & 0x29;
            int sum3 = both + (auth2 ^ 0x29 | both);
            FingerprintAuthManager.deactivateAuthMode = sum3 % 128;
            int sumParity = sum3 % 2;
        }
        int step = IdpAuthException + 31;
        create = step % 128;
        int stepParity = step % 2;
        int current = FingerprintAuthManager.deactivateAuthMode;
        int doubled = (current ^ 0x6d | current & 0x6d) << 1;
        int negated = -(~current & 0x6d | current & ~0x6d);
        // doubled + negated is 2(c | 0x6d) − (c ^ 0x6d), which is c + 109. The method returns when
        // that is even, so only when c is odd.
        int mixed = (doubled ^ negated) + ((negated & doubled) << 1);
        Authenticatable = mixed % 128;
        if ((mixed % 2 != 0 ? 98 : fallback) != 98) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public boolean deactivateAuthMode() {
        int create = FingerprintAuthManager.create;
        int step = create + 79;
        IdpAuthException = step % 128;
        int parity = step % 2;
        int step2 = create + 125;
        int wrapped = step2 % 128;
        IdpAuthException = wrapped;
        int parity2 = step2 % 2;
        int marker = 53;
        int path;
        decided: {
            skipped: {
                // parity2 is the parity of create + 125, and it chooses between two formulas. Only
                // path 92, reached through the skipped label, goes on to the comparison.
                if (parity2 == 0) {
                    int sum = Authenticatable + 65;
                    FingerprintAuthManager.deactivateAuthMode = sum * 26824;
                    if (sum >>> 5 != 0) {
                        break skipped;
                    }
                } else {
                    int sum = Authenticatable + 53;
                    FingerprintAuthManager.deactivateAuthMode = sum % 128;
                    if (sum % 2 != 0) {
                        break skipped;
                    }
                }
                wrapped += 77;
                FingerprintAuthManager.create = wrapped % 128;
                int wrappedParity = wrapped % 2;
                path = 84;
                break decided;
            }
            wrapped += 85;
            FingerprintAuthManager.create = wrapped % 128;
            int wrappedParity = wrapped % 2;
            path = 92;
        }
        if (path != 84) {
            int ready = 0;
            // Calls this class's Authenticatable(String) override with a decoded key. That
            // override either returns the superclass lookup or raises.
            String mode = Authenticatable(AuthInput("",
                    TextUtils.getCapsMode("", 0, 0) + 17).intern());
            // A null lookup can set marker to 69, which yields false without calling
            // equalsIgnoreCase.
            if (mode == null) {
                int step3 = FingerprintAuthManager.create + 85;
                IdpAuthException = step3 % 128;
                marker = (step3 % 2 == 0 ? 0 : 1) != 0 ? 69 : 105;
            }
            boolean matches;
            // The lookup result is compared with another decoded string, ignoring case; that
            // boolean is what the method returns when ready is set.
            if (marker != 69) {
                matches = mode.equalsIgnoreCase(AuthInput("",
                        4 - Gravity.getAbsoluteGravity(0, 0)).intern());
                int current = FingerprintAuthManager.deactivateAuthMode;
                int both = current & 0x19;
                int sum = both - ~-(-(current ^ 0x19 | both)) - 1;
                Authenticatable = sum % 128;
                if (sum % 2 == 0) {
                    int step3 = FingerprintAuthManager.create + 33;
                    IdpAuthException = step3 % 128;
                    int parity3 = step3 % 2;
                }
            } else {
                int auth = Authenticatable;
                int both = auth & 0x67;
                int sum = ((auth ^ 0x67 | both) << 1) - ((auth | 0x67) & ~both);
                FingerprintAuthManager.deactivateAuthMode = sum % 128;
                int sumParity = sum % 2;
                matches = false;
            }
            int step3 = FingerprintAuthManager.create + 43;
            IdpAuthException = step3 % 128;
            if (step3 % 2 == 0) {
                int masked = FingerprintAuthManager.deactivateAuthMode & 0x34;
                int shifted = masked >> 1 >>> masked;
                Authenticatable = shifted * 18420;
                if (shifted + 4 == 0) {
                    ready = 23;
                }
            } else {
                int current = FingerprintAuthManager.deactivateAuthMode;
                int sum = ((current | 0x39) << 1) - (current ^ 0x39);
                Authenticatable = sum % 128;
                if (sum % 2 == 0) {
                    ready = 23;
                }
            }
            // ready is set by the parity test above, so matches is returned only on those
            // branches.
            if (ready != 0) {
                return matches;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        Authenticatable(AuthInput("",
                (ViewConfiguration.getTouchSlop() >> 8) + 17).intern());
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public String getBioFingerprintContainer() {
        int create = FingerprintAuthManager.create;
        int step = create + 37;
        IdpAuthException = step % 128;
        int parity = step % 2;
        int step2 = create + 41;
        IdpAuthException = step2 % 128;
        int parity2 = step2 % 2;
        int auth = Authenticatable;
        int toggled = auth ^ 0x65;
        // a & 0x65 | toggled is a | 0x65, so sum is 2(a | 0x65) − (a ^ 0x65) = a + 101. An odd sum
        // takes path 88 and returns the superclass value.
        int sum = ((auth & 0x65 | toggled) << 1) - toggled;
        FingerprintAuthManager.deactivateAuthMode = sum % 128;
        int path;
        if (sum % 2 == 0) {
            path = 50;
        } else {
            create += 63;
            IdpAuthException = create % 128;
            int createParity = create % 2;
            path = 88;
        }
        String bioFingerprintContainer;
        if (path != 50) {
            bioFingerprintContainer = super.getBioFingerprintContainer();
        } else {
            bioFingerprintContainer = super.getBioFingerprintContainer();
            try {
                int quotient = 62 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
        // sum2 is d + 108, and the ~sum2 + 2·sum2 step makes mixed d + 107. This runs after the
        // result is captured and does not affect it.
        int sum2 = ((deactivateAuthMode | 0x6c) << 1) - (deactivateAuthMode ^ 0x6c);
        int mixed = ~sum2 + ((sum2 & ~0) << 1);
        Authenticatable = mixed % 128;
        int mixedParity = mixed % 2;
        return bioFingerprintContainer;
    }

    public int isMultiAuthModeEnabled() {
        // Authenticatable becomes (d + 89) modulo 128. That is even when d is odd, which is the
        // case in which the AuthResultDomain() call on the next lines returns rather than raises.
        int sum = deactivateAuthMode + 90 - 1;
        Authenticatable = sum % 128;
        int parity = sum % 2;
        boolean enabled = AuthResultDomain();
        int flag = 0;
        int path;
        if (enabled) {
            int step = create + 117;
            IdpAuthException = step % 128;
            int stepParity = step % 2;
            path = 1;
        } else {
            path = 0;
        }
        capped: {
            // With the flag on, AuthService is capped. On path2 1 anything above 16 returns 16; on
            // path2 0 anything above 81 returns 16. For AuthService 20 the first path returns 16
            // and the second returns 20.
            if (path == 1) {
                int auth = Authenticatable;
                // ~-x is x − 1 and ~a & 1 | a & ~1 is a ^ 1, so mixed is 2(a | 1) − (a ^ 1) = a +
                // 1.
                int mixed = ((auth | 1) << 1) - ~-(~auth & 1 | auth & ~1) - 1;
                int wrapped = mixed % 128;
                deactivateAuthMode = wrapped;
                int path2;
                if (mixed % 2 == 0) {
                    int step = create + 19;
                    IdpAuthException = step % 128;
                    if (step % 2 != 0) {
                        path2 = 0;
                    } else {
                        path2 = 1;
                    }
                } else {
                    path2 = 1;
                }
                if (path2 != 1) {
                    if (AuthService > 81) {
                        int step = create + 95;
                        IdpAuthException = step % 128;
                        int stepParity = step % 2;
                    } else {
                        flag = 1;
                    }
                    if (flag != 0) {
                        break capped;
                    }
                } else {
                    if (AuthService > 16) {
                        int step = IdpAuthException + 45;
                        create = step % 128;
                        int stepParity = step % 2;
                        flag = 1;
                    }
                    if (flag == 0) {
                        break capped;
                    }
                }
                int step = IdpAuthException + 105;
                create = step % 128;
                int stepParity = step % 2;
                int both = wrapped & 0x61;
                int either = (wrapped | 0x61) & ~both;
                int carry = -(-(both << 1));
                int mixed2 = ((either | carry) << 1) - (either ^ carry);
                Authenticatable = mixed2 % 128;
                int mixedParity = mixed2 % 2;
                // The fixed cap returned when AuthService is over the threshold chosen above.
                return 16;
            }
        }
        // The flag-off path and the under-threshold path both end here and return AuthService
        // unchanged.
        int service = AuthService;
        int step = IdpAuthException + 47;
        create = step % 128;
        if ((step % 2 != 0 ? 87 : 40) != 87) {
            int auth = Authenticatable;
            int sum2 = (auth & 0x55) + (auth | 0x55);
            deactivateAuthMode = sum2 % 128;
            int sumParity = sum2 % 2;
        } else {
            int auth = Authenticatable;
            deactivateAuthMode = ((auth & 0x3f) + (auth | 0x3f)) / 109;
        }
        return service;
    }

    public SecureString isSupported() {
        int auth = Authenticatable;
        // 2(a | 0x7c) − (a ^ 0x7c) − 1 is a + 123. An odd value, from an even a, selects path 17
        // and returns the getAuthMode field.
        int sum = ((auth | 0x7c) << 1) - (auth ^ 0x7c) + 0 - 1;
        deactivateAuthMode = sum % 128;
        int path;
        if (sum % 2 == 0) {
            path = 54;
        } else {
            int step = create + 11;
            IdpAuthException = step % 128;
            int stepParity = step % 2;
            path = 17;
        }
        SecureString result;
        if (path != 17) {
            result = this.getAuthMode;
            try {
                int quotient = 6 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = this.getAuthMode;
            int step = IdpAuthException + 49;
            create = step % 128;
            int stepParity = step % 2;
        }
        return result;
    }

    @Override
    public String onAuthenticationError() {
        int step = IdpAuthException + 79;
        int wrapped = step % 128;
        create = wrapped;
        int path;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
            int combined = deactivateAuthMode | 0x2f;
            // & binds tighter than >>, so the AND is taken first and then shifted. The remainder
            // by combined keeps the sign of the left side.
            int mixed = (((deactivateAuthMode ^ 0x2f) & combined) >> 1) % combined;
            Authenticatable = mixed + 14888;
            if (mixed << 4 == 0) {
                wrapped += 47;
                IdpAuthException = wrapped % 128;
                path = (wrapped % 2 == 0 ? 13 : 17) != 17 ? 68 : 90;
            } else {
                path = 96;
            }
        } else {
            int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
            int toggled = deactivateAuthMode ^ 0x53;
            // d & 0x53 | toggled is d | 0x53, so mixed is 2(d | 0x53) − (d ^ 0x53) = d + 83.
            int mixed = ((deactivateAuthMode & 0x53 | toggled) << 1) - toggled;
            Authenticatable = mixed % 128;
            if (mixed % 2 == 0) {
                wrapped += 47;
                IdpAuthException = wrapped % 128;
                path = (wrapped % 2 == 0 ? 13 : 17) != 17 ? 68 : 90;
            } else {
                path = 96;
            }
        }
        String result;
        int step2;
        // Both paths capture the superclass string first. Path 90 returns it directly, while the
        // other paths divide by zero inside the try.
        if (path != 90) {
            result = super.onAuthenticationError();
            try {
                int quotient = 44 / 0;
            } catch (Throwable e) {
                throw e;
            }
            step2 = IdpAuthException + 77;
        } else {
            result = super.onAuthenticationError();
            step2 = IdpAuthException + 49;
        }
        create = step2 % 128;
        int parity = step2 % 2;
        return result;
    }

    @Override
    public List onAuthenticationFailed() {
        int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
        int toggled = deactivateAuthMode & ~0x2f | ~deactivateAuthMode & 0x2f;
        int one = 1;
        int carry = (deactivateAuthMode & 0x2f) << 1;
        // (t & c) + (c | t) is t + c, the xor-plus-carry form of d + 47. An even value selects
        // path 92, which returns the superclass list.
        int sum = (toggled & carry) + (carry | toggled);
        Authenticatable = sum % 128;
        int path;
        if (sum % 2 != 0) {
            int step = create + 87;
            IdpAuthException = step % 128;
            path = (step % 2 != 0 ? 0 : one) != 0 ? 61 : 80;
        } else {
            path = 92;
        }
        // Paths 92 and 61 return the superclass list; path 80 calls the superclass, discards the
        // result and raises.
        if (path != 80) {
            List<Pair<String, SecureString>> list = super.onAuthenticationFailed();
            int auth = Authenticatable;
            int both = auth & 0x2f;
            int sum2 = both + (auth ^ 0x2f | both);
            FingerprintAuthManager.deactivateAuthMode = sum2 % 128;
            int sumParity = sum2 % 2;
            return list;
        }
        super.onAuthenticationFailed();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public Hashtable onAuthenticationHelp() {
        int step = IdpAuthException + 47;
        FingerprintAuthManager.create = step % 128;
        int parity = step % 2;
        int auth = Authenticatable;
        // 2(a | 0x6e) − (a ^ 0x6e) − 1 is a + 109. Nothing in this override branches toward a
        // raise, so the superclass table is returned once the updates finish.
        int sum = ((auth | 0x6e) << 1) - (auth ^ 0x6e) - 1;
        deactivateAuthMode = sum % 128;
        int sumParity = sum % 2;
        Hashtable<String, String> hashtable = super.onAuthenticationHelp();
        int create = FingerprintAuthManager.create;
        int step2 = create + 67;
        IdpAuthException = step2 % 128;
        int parity2 = step2 % 2;
        int auth2 = Authenticatable;
        int both = auth2 & 0x37;
        int either = -(-(auth2 ^ 0x37 | both));
        // The same sum pattern gives a + 55. The local create feeds both remaining steps from the
        // value read after the superclass call.
        int mixed = (both ^ either) + ((either & both) << 1);
        deactivateAuthMode = mixed % 128;
        int mixedParity = mixed % 2;
        int step3 = create + 59;
        IdpAuthException = step3 % 128;
        int parity3 = step3 % 2;
        return hashtable;
    }

    @Override
    public String onError() {
        int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
        // (d & 0x6d) + (d | 0x6d) is d + 109. The superclass call comes first, so it runs before
        // any parity test.
        int sum = (deactivateAuthMode & 0x6d) + (deactivateAuthMode | 0x6d);
        Authenticatable = sum % 128;
        int sumParity = sum % 2;
        String result = super.onError();
        int step = create + 35;
        int wrapped = step % 128;
        IdpAuthException = wrapped;
        int path;
        settled: {
            if ((step % 2 == 0 ? 37 : 5) != 5) {
                int current = FingerprintAuthManager.deactivateAuthMode;
                int masked = -(~current ^ 0x20 | (current | 0x20))
                        & ((current | 0x20) & (current & 0x20)) * 1;
                int quotient = masked / (masked / 1);
                Authenticatable = quotient - 21864;
                if (quotient >> 5 == 0) {
                    path = 1;
                    break settled;
                }
            } else {
                int current = FingerprintAuthManager.deactivateAuthMode;
                int doubled = (current ^ 0x5d | current & 0x5d) << 1;
                int negated = -(~current & 0x5d | current & ~0x5d);
                // doubled + negated reduces to c + 93. An even result sets path 1 and returns the
                // saved string without the division.
                int mixed = (doubled ^ negated) + ((negated & doubled) << 1);
                Authenticatable = mixed % 128;
                if (mixed % 2 == 0) {
                    path = 1;
                    break settled;
                }
            }
            wrapped += 117;
            create = wrapped % 128;
            int parity = wrapped % 2;
            path = 0;
        }
        if (path != 1) {
            try {
                int quotient = 88 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    @Override
    public String onStartFPSensor() {
        int deactivateAuthMode = FingerprintAuthManager.deactivateAuthMode;
        // −~x is x + 1, so this is (d & 0x45) + (d | 0x45) = d + 69. The superclass result
        // captured next is returned on every path.
        int sum = (deactivateAuthMode & 0x45) - ~(deactivateAuthMode | 0x45) - 1;
        Authenticatable = sum % 128;
        int sumParity = sum % 2;
        String result = super.onStartFPSensor();
        int step = IdpAuthException + 21;
        int wrapped = step % 128;
        create = wrapped;
        int parity = step % 2;
        // Authenticatable + 7 goes to deactivateAuthMode modulo 128. Its parity only decides
        // whether IdpAuthException moves again.
        int sum2 = Authenticatable + 8 - 1;
        FingerprintAuthManager.deactivateAuthMode = sum2 % 128;
        if (sum2 % 2 == 0) {
            wrapped += 9;
            IdpAuthException = wrapped % 128;
            int parity2 = wrapped % 2;
        }
        return result;
    }

    @Override
    public String onSuccess() {
        int step = IdpAuthException + 117;
        int wrapped = step % 128;
        create = wrapped;
        int parity = step % 2;
        int auth = Authenticatable;
        int doubled = (auth ^ 0x5f | auth & 0x5f) << 1;
        int negated = -(~auth & 0x5f | auth & ~0x5f);
        // doubled + negated is 2(a | 0x5f) − (a ^ 0x5f), which is a + 95. An odd value, from an
        // even a, selects path 99 and returns the superclass string directly.
        int mixed = (doubled ^ negated) + ((negated & doubled) << 1);
        deactivateAuthMode = mixed % 128;
        int path;
        if (mixed % 2 == 0) {
            path = 31;
        } else {
            wrapped += 27;
            IdpAuthException = wrapped % 128;
            int parity2 = wrapped % 2;
            path = 99;
        }
        String result;
        if (path != 99) {
            result = super.onSuccess();
            try {
                int quotient = 91 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = super.onSuccess();
        }
        return result;
    }

    @Override
    public String wipe() {
        int auth = Authenticatable;
        int both = auth & 0x71;
        int pending = 1;
        // −~x is x + 1, so this reduces to (a ^ 0x71) + 2(a & 0x71) = a + 113.
        int sum = ((auth | 0x71) & ~both) - ~(both << 1) - 1;
        deactivateAuthMode = sum % 128;
        if (sum % 2 != 0) {
            int step = IdpAuthException + 77;
            create = step % 128;
            int parity = step % 2;
        }
        // The superclass wipe runs before any parity test, so it happens on every call. Only the
        // return afterwards depends on the counters.
        String result = super.wipe();
        int step = create + 37;
        int wrapped = step % 128;
        IdpAuthException = wrapped;
        settled: {
            if ((step % 2 == 0 ? 48 : 37) != 37) {
                int combined = Authenticatable | 0x32;
                int squared = combined * combined;
                int mixed = (squared & ~0) / 1 * ~squared;
                deactivateAuthMode = mixed % 2932;
                if (mixed - 2 == 0) {
                    wrapped += 45;
                    create = wrapped % 128;
                    int parity = wrapped % 2;
                    break settled;
                }
            } else {
                int auth2 = Authenticatable;
                int sum2 = (auth2 & 4) + (auth2 | 4);
                // sum2 | 0xffffffff is −1, so mixed is −2 + sum2 + 1 = sum2 − 1, which is a + 3.
                // An even result keeps pending at 1, leading to the division inside the try.
                int mixed = ((sum2 | 0xffffffff) << 1) - ~sum2;
                deactivateAuthMode = mixed % 128;
                if (mixed % 2 == 0) {
                    wrapped += 45;
                    create = wrapped % 128;
                    int parity = wrapped % 2;
                    break settled;
                }
            }
            wrapped += 59;
            create = wrapped % 128;
            int parity = wrapped % 2;
            pending = 0;
        }
        if (pending != 0) {
            try {
                int quotient = 50 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }
}
