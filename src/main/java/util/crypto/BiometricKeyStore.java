/*
 * Holds five arrays of SecureString keys, two single keys, a list of named keys and several string
 * settings, reached through getters and setters, with destroy() calling wipe() on the held key
 * material. Every getter, setter, isAvailable and hasUuid also rewrites the four static int
 * counters stateA to stateD from one another's current values. Which branch such a call takes
 * depends on the parity of those counters, so the outcome of a call depends on every earlier call
 * on any instance, in order. Strings built by the constructor and getStringValue come from
 * decodeString, which runs a fixed-key block decode under CipherState.lock using the char words
 * that initCharKeys sets from the static initializer.
 */
package util.crypto;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

import util.auth.crypto.ByteBlob;
import util.auth.sync.state.CipherState;
import util.io2.SecureString;
import util.io2.Wipeable;

import java.util.List;

/**
 * The setters store the caller's arrays, list and keys by reference without copying, so wipe()
 * calls made later by destroy() reach objects the caller still holds.
 */
class BiometricKeyStore extends BaseKeyStore implements Lifecycle {
    // Counters that every accessor advances
    private static int stateA = 1;
    // Key words used by decodeString
    private static char keyA, keyB, keyC, keyD;
    /**
     * The static block starts stateC at 0, stateD at 1 and stateB at 122, and the accessors
     * rewrite all three afterwards. Most writes reduce a sum modulo 128, but some store unreduced
     * or shifted values, so no fixed range holds for any counter.
     */
    private static int stateC;
    private static int stateD;
    private static int stateB;
    /**
     * keysA, keysB and keysE start as one-element ByteBlob arrays, and keysC and keysD come from
     * the two key sources. destroy() walks keysB, keysC, keysD, keysE and keysA by their length,
     * so all five must be non-null when it runs.
     */
    private SecureString[] keysA, keysB, keysC, keysD, keysE;
    /**
     * Both start null. destroy() checks each for null before wiping it, so leaving either unset is
     * allowed.
     */
    private SecureString keyF, multiKey;
    /**
     * Only domainName gets a value at construction, a decoded interned string. The rest stay null
     * until their setters run.
     */
    private String domainName, serviceName, activateMode, deactivateMode, authenticatable, uuid, authModule, activatedModes;
    /**
     * Package-private and possibly null. destroy() treats a null list as size 0 and otherwise
     * wipes the second element of each pair.
     */
    List<Pair<String, SecureString>> authModes;

    static {
        // The key words must be in place before any decodeString call, including the calls made by
        // the constructor, so they are assigned first.
        initCharKeys();
        stateC = 0;
        stateD = 1;
        // stateA starts at 1, so sum is 122 and stateB = 122 % 128 = 122.
        int sum = stateA + 121;
        stateB = sum % 128;
        int parity = sum % 2;
    }

    /**
     * Builds the default key arrays and domainName from decoded, interned strings and leaves every
     * other reference null. Unlike the accessors, it does not touch the counters.
     */
    public BiometricKeyStore() {
        keysA = new SecureString[] {
                new ByteBlob(decodeString("", 13 - TextUtils.indexOf("", '0', 0, 0)).intern())
        };
        keysB = new SecureString[] {
                new ByteBlob(decodeString("", MotionEvent.axisFromString("") + 41).intern())
        };
        // keysC and keysD are the arrays returned by DefaultKeySource.createKeys() and
        // ConfiguredKeySource.createKeys(), and they are held as returned.
        keysC = DefaultKeySource.createKeys();
        keysD = ConfiguredKeySource.createKeys();
        keysE = new SecureString[] {
                new ByteBlob(decodeString("", Color.rgb(0, 0, 0) + 16777271).intern())
        };
        keyF = null;
        domainName = decodeString("", 2 - ExpandableListView.getPackedPositionType(0L)).intern();
        serviceName = null;
        multiKey = null;
        activateMode = null;
        deactivateMode = null;
        authenticatable = null;
        uuid = null;
        authModule = null;
        activatedModes = null;
        authModes = null;
    }

    /**
     * Computes stateB = (stateA+15)%128 and stateC = (stateD+5)%128. It then sets stateA from
     * stateB plus 89 or 87, picked by the parity of stateD+5, and returns keysD on the even path.
     * Example right after class init (stateA=1, stateD=1): stateB=16, stateC=6 (even),
     * stateA=(16+87)%128=103, and keysD comes back.
     */
    public SecureString[] getKeysD() {
        int sum = stateA + 15;
        int next = sum % 128;
        stateB = next;
        int parity = sum % 2;
        int mixed = stateD + 5;
        stateC = mixed % 128;
        int branch;
        if (mixed % 2 != 0) {
            next += 89;
            stateA = next % 128;
            int nextParity = next % 2;
            branch = 0;
        } else {
            next += 87;
            stateA = next % 128;
            int nextParity = next % 2;
            branch = 1;
        }
        if (branch != 0) {
            return keysD;
        }
        throw null;
    }

    /**
     * Sets stateA = (stateB+73)%128 and keeps the caller's array itself as keysB, so destroy()
     * later wipes the caller's elements.
     */
    public void setKeysB(SecureString[] keysB) {
        int previous = stateB;
        int sum = previous + 73;
        int next = sum % 128;
        stateA = next;
        int parity = sum % 2;
        int current = stateD;
        // (x&4)+(x|4) equals x+4, and ~t+(t<<1) equals t-1, so mixed is stateD+3 and stateC
        // becomes (stateD+3)%128.
        int total = (current & 4) + (current | 4);
        int mixed = ~total + ((total & ~0) << 1);
        stateC = mixed % 128;
        int branch;
        if (mixed % 2 != 0) {
            previous += 15;
            stateA = previous % 128;
            int previousParity = previous % 2;
            branch = 41;
        } else {
            int step = next + 89;
            stateB = step % 128;
            int stepParity = step % 2;
            next += 3;
            stateB = next % 128;
            int nextParity = next % 2;
            branch = 32;
        }
        this.keysB = keysB;
        if (branch == 41) {
            int fault = 39 / 0;
        }
    }

    /**
     * Sets stateB = (stateA+107)%128 and then stateA = (stateB+111)%128. In the mask step,
     * x^9|(x&9) is x|9, and (x&9)+(x|9) is x+9, so stateC = (stateD+9)%128.
     */
    public SecureString[] getKeysA() {
        int sum = stateA + 107;
        int next = sum % 128;
        stateB = next;
        int parity = sum % 2;
        int step = next + 111;
        stateA = step % 128;
        int stepParity = step % 2;
        int current = stateD;
        int masked = current & 9;
        int mixed = current ^ 9 | masked;
        int total = (masked ^ mixed) + ((mixed & masked) << 1);
        stateC = total % 128;
        int branch;
        // An even stateD+9 leads to the return of keysA. With stateD=1, total is 10, so keysA is
        // returned and stateA moves by 7 and then by 67 from stateB.
        if (total % 2 != 0) {
            branch = 81;
        } else {
            int extra = next + 7;
            stateA = extra % 128;
            int extraParity = extra % 2;
            branch = 51;
        }
        if (branch == 51) {
            SecureString[] keys = keysA;
            next += 67;
            stateA = next % 128;
            int extraParity = next % 2;
            return keys;
        }
        throw null;
    }

    /**
     * ((c|0x67)<<1)-(c^0x67) equals c+103, so stateC = (stateD+103)%128. An even result stores
     * (stateA+73)%128 in stateB and returns keyF. For example, stateD=1 gives 104, which returns
     * keyF.
     */
    public SecureString getKeyF() {
        int previous = stateA;
        int sum = previous + 77;
        stateB = sum % 128;
        int parity = sum % 2;
        int current = stateD;
        int total = ((current | 0x67) << 1) - (current ^ 0x67);
        stateC = total % 128;
        int branch;
        if (total % 2 != 0) {
            previous += 37;
            stateB = previous % 128;
            int previousParity = previous % 2;
            branch = 0;
        } else {
            previous += 73;
            stateB = previous % 128;
            int previousParity = previous % 2;
            branch = 1;
        }
        if (branch == 1) {
            return keyF;
        }
        throw null;
    }

    /**
     * Returns domainName on every path. Along the way, stateA = (stateB+109)%128, stateD =
     * (stateC+119)%128, and then stateC = (stateD+119)%128. Example with stateC=0: total 119 is
     * odd, so stateB is left alone; stateD=119, after=238, stateC=110, which is even, so stateA is
     * not touched again.
     */
    public String getDomainName() {
        int sum = stateB + 109;
        int next = sum % 128;
        stateA = next;
        int parity = sum % 2;
        int current = stateC;
        int masked = current & 0x77;
        int mixed = current ^ 0x77 | masked;
        int total = (masked & mixed) + (mixed | masked);
        int reduced = total % 128;
        stateD = reduced;
        if (total % 2 == 0) {
            next += 39;
            stateB = next % 128;
            int nextParity = next % 2;
        }
        String name = domainName;
        int after = (reduced ^ 0x77) + ((reduced & 0x77) << 1);
        stateC = after % 128;
        if (after % 2 != 0) {
            int step = stateB + 37;
            stateA = step % 128;
            int stepParity = step % 2;
        }
        return name;
    }

    /**
     * (c|0x41)&~(c&0x41) is c^0x41, and adding (c&0x41)<<1 gives c+65, so stateD =
     * (stateC+65)%128. An odd result sets stateB = (stateA+109)%128 and returns serviceName. For
     * example, stateC=0 gives 65, which takes that path.
     */
    public String getServiceName() {
        int current = stateC;
        int masked = current & 0x41;
        int mixed = (current | 0x41) & ~masked;
        int shifted = masked << 1;
        int total = (mixed & shifted) + (mixed | shifted);
        stateD = total % 128;
        int parity = total % 2;
        int previous = stateA;
        int branch;
        if (parity == 0) {
            previous += 103;
            stateB = previous % 128;
            int previousParity = previous % 2;
            branch = 0;
        } else {
            previous += 109;
            stateB = previous % 128;
            int previousParity = previous % 2;
            branch = 1;
        }
        if (branch == 1) {
            return serviceName;
        }
        throw null;
    }

    /**
     * Reads no instance field. It decodes and interns a string whose length argument is 24 plus
     * the process id shifted right by 22 bits. Before decoding, stateA = (stateB+97)%128 and
     * stateC = (stateD+109)%128, and an odd sum moves stateA again.
     */
    @Override
    public String getStringValue() {
        int previous = stateB;
        int sum = previous + 97;
        stateA = sum % 128;
        int parity = sum % 2;
        int current = stateD;
        int total = (current & 0x6d) + (current | 0x6d);
        stateC = total % 128;
        if (total % 2 != 0) {
            previous += 57;
            stateA = previous % 128;
            int previousParity = previous % 2;
        }
        String value = decodeString("",
                (android.os.Process.myPid() >> 22) + 24).intern();
        int latest = stateD;
        int masked = latest & 9;
        // ((x|9)&~(x&9)) is x^9, and subtracting ~-(-(m)) and then 1 adds m, so after is stateD+9
        // and stateC ends as (stateD+9)%128.
        int after = ((latest | 9) & ~masked) - ~-(-(masked << 1)) - 1;
        stateC = after % 128;
        int afterParity = after % 2;
        return value;
    }

    /**
     * x&~0x13|~x&0x13 is x^0x13, and adding (x^0x13) to twice (x&0x13) gives x+19, so stateC =
     * (stateD+19)%128. The parity of that sum picks whether stateA gets stateB+55 or stateB+41.
     */
    public SecureString[] getKeysB() {
        int current = stateD;
        int mixed = current & ~0x13 | ~current & 0x13;
        int shifted = (current & 0x13) << 1;
        int total = (mixed ^ shifted) + ((mixed & shifted) << 1);
        stateC = total % 128;
        int parity = total % 2;
        int previous = stateB;
        int branch;
        if (parity != 0) {
            previous += 55;
            stateA = previous % 128;
            int previousParity = previous % 2;
            branch = 99;
        } else {
            previous += 41;
            stateA = previous % 128;
            int previousParity = previous % 2;
            branch = 69;
        }
        SecureString[] keys;
        if (branch != 99) {
            keys = this.keysB;
        } else {
            keys = this.keysB;
            int fault = 21 / 0;
        }
        // m - ~-(-(x^0x37|m)) - 1 reduces to (x&0x37)+(x|0x37), that is stateD+55, which replaces
        // the earlier stateC before keysB is returned.
        int masked = current & 0x37;
        int after = masked - ~-(-(current ^ 0x37 | masked)) - 1;
        stateC = after % 128;
        int afterParity = after % 2;
        return keys;
    }

    /**
     * Sets stateB = (stateA+11)%128. (c&5)-~(c|5)-1 equals (c&5)+(c|5), which is stateC+5, so
     * stateD = (stateC+5)%128. The caller's array is kept without copying. The odd-sum path
     * normally returns after setting stateB = (stateA+63)%128.
     */
    public void setKeysE(SecureString[] keysE) {
        int previous = stateA;
        int sum = previous + 11;
        int next = sum % 128;
        stateB = next;
        int parity = sum % 2;
        int current = stateC;
        int total = (current & 5) - ~(current | 5) - 1;
        stateD = total % 128;
        int totalParity = total % 2;
        int fallback = 63;
        int branch;
        if (totalParity == 0) {
            next += 19;
            stateA = next % 128;
            if ((next % 2 == 0 ? 65 : fallback) == 65) {
                throw null;
            }
            branch = 0;
        } else {
            int step = previous + 63;
            stateB = step % 128;
            int stepParity = step % 2;
            branch = 52;
        }
        this.keysE = keysE;
        if (branch != 0) {
            return;
        }
        throw null;
    }

    /**
     * Sets stateA = (stateB+63)%128 and stateC = (stateD+33)%128. When stateD+33 is even, stateA
     * becomes (stateB+31)%128 and keysC is returned. For example, stateD=1 gives 34, which returns
     * keysC.
     */
    public SecureString[] getKeysC() {
        int previous = stateB;
        int sum = previous + 63;
        stateA = sum % 128;
        int parity = sum % 2;
        int current = stateD;
        int total = (current & 0x21) + (current | 0x21);
        stateC = total % 128;
        int branch;
        if (total % 2 != 0) {
            branch = 0;
        } else {
            previous += 31;
            stateA = previous % 128;
            int previousParity = previous % 2;
            branch = 1;
        }
        if (branch != 0) {
            SecureString[] keys = keysC;
            // 2(c|3) minus (c^3) equals c+3, because (c|3) is (c^3)+(c&3). So stateC ends as
            // (stateD+3)%128.
            int combined = current | 3;
            int doubled = combined << 1;
            int negated = -(~(current & 3) & combined);
            int after = ((doubled | negated) << 1) - (negated ^ doubled);
            stateC = after % 128;
            int afterParity = after % 2;
            return keys;
        }
        throw null;
    }

    /**
     * Sets stateA = (stateB+85)%128 and stores the caller's array as keysD. An odd sum sets stateC
     * = (stateD+59)%128, since ((c|0x3b)&~(c&0x3b)) plus twice (c&0x3b) is c+59.
     */
    public void setKeysD(SecureString[] keysD) {
        int sum = stateB + 85;
        int next = sum % 128;
        stateA = next;
        if ((sum % 2 == 0 ? 96 : 49) != 49) {
            int current = stateD;
            int combined = current | 0x52;
            int mixed = ((current & 0x52 ^ ~combined) << (combined * 0 & ~0)) + 0;
            stateC = mixed >>> 30854;
            int shifted = mixed << 3;
        } else {
            int current = stateD;
            int masked = current & 0x3b;
            int mixed = ((current | 0x3b) & ~masked) - ~(masked << 1) - 1;
            stateC = mixed % 128;
            int mixedParity = mixed % 2;
        }
        this.keysD = keysD;
        // stateB = (stateA+111)%128. When that is even, stateC = (stateD+37)%128, and an even
        // value ends the call normally.
        int step = next + 111;
        stateB = step % 128;
        int branch;
        check: {
            if ((step % 2 != 0 ? 48 : 61) != 61) {
                int current = stateD;
                int mixed = (current & 0x2f) >> (current | 0x2f) * 0;
                stateC = mixed - 12526;
                if (mixed >>> 3 == 0) {
                    branch = 11;
                    break check;
                }
            } else {
                int current = stateD;
                int mixed = (current ^ 0x25) + ((current & 0x25) << 1);
                stateC = mixed % 128;
                if (mixed % 2 == 0) {
                    branch = 11;
                    break check;
                }
            }
            next += 79;
            stateB = next % 128;
            int nextParity = next % 2;
            branch = 78;
        }
        if (branch == 11) {
            return;
        }
        throw null;
    }

    /**
     * Sets stateA = (stateB+71)%128, stores the string, then sets stateB = (stateA+65)%128.
     */
    public void setActivatedModes(String activatedModes) {
        int sum = stateB + 71;
        int next = sum % 128;
        stateA = next;
        int parity = sum % 2;
        int branch = 0;
        if ((parity == 0 ? 0 : 1) != 1) {
            int shifted = stateD << 122;
            stateC = shifted - 4163;
            int shiftedRest = shifted % 4;
        } else {
            int shifted = stateD + 123;
            stateC = shifted % 128;
            int shiftedRest = shifted % 2;
        }
        this.activatedModes = activatedModes;
        int step = next + 65;
        stateB = step % 128;
        int stepParity = step % 2;
        // Subtracting 1, 0 and 1 from stateD+91 gives stateD+89. This final stateC replaces the
        // value from the branch above, and an even result returns after moving stateB once more.
        int total = stateD + 91 - 1 - 0 - 1;
        stateC = total % 128;
        if (total % 2 != 0) {
            branch = 1;
        } else {
            next += 115;
            stateB = next % 128;
            int nextParity = next % 2;
        }
        if (branch == 0) {
            return;
        }
        throw null;
    }

    /**
     * stateB is written twice. The second value, (stateA+41)%128, replaces (stateA+45)%128 and
     * picks the path by its parity.
     */
    public void setDeactivateMode(String deactivateMode) {
        int previous = stateA;
        int sum = previous + 45;
        stateB = sum % 128;
        int parity = sum % 2;
        int step = previous + 41;
        stateB = step % 128;
        int choice = step % 2 != 0 ? 20 : 32;
        int branch = 0;
        int extra;
        if (choice != 20) {
            int current = stateD;
            int masked = current & 0x55;
            // (c^0x55|c&0x55) is c|0x55, and ~-(y) is y-1, so total is 2(c|0x55)-(c^0x55), which
            // is stateD+85.
            int total = ((current ^ 0x55 | masked) << 1) - ~-((current | 0x55) & ~masked) - 1;
            stateC = total % 128;
            if (total % 2 == 0) {
                extra = previous + 1;
                stateB = extra % 128;
                int extraParity = extra % 2;
            } else {
                branch = 1;
            }
        } else {
            int current = stateD;
            int flipped = current ^ 0x22;
            // The product with 0 makes total 0, because the divisor works out to -1. So on this
            // path stateC becomes 0, stateB becomes (stateA+1)%128, and the call returns after
            // storing the mode.
            int total = ((current | 0x22) ^ flipped) * 0
                    % (-((current & 0x22 | 0xffffffff) & flipped) | 0xffffffff) / 1;
            stateC = total >> 29620;
            if (total * 2 == 0) {
                extra = previous + 1;
                stateB = extra % 128;
                int extraParity = extra % 2;
            } else {
                branch = 1;
            }
        }
        this.deactivateMode = deactivateMode;
        if (branch != 1) {
            return;
        }
        throw null;
    }

    /**
     * Sets stateB = (stateA+61)%128. (c^0x2c)+2(c&0x2c)-1 equals stateC+43, which becomes stateD.
     * The string is stored before the later branches, so it is kept whichever path follows.
     */
    public void setAuthenticatable(String authenticatable) {
        int sum = stateA + 61;
        int next = stateB = sum % 128;
        int parity = sum % 2;
        int current = stateC;
        int total = (current ^ 0x2c) + ((current & 0x2c) << 1) - 1;
        int reduced = total % 128;
        stateD = reduced;
        int totalParity = total % 2;
        this.authenticatable = authenticatable;
        int step = next + 95;
        int stepNext = step % 128;
        stateA = stepNext;
        int branch;
        check: {
            // stateA is now (stateB+95)%128. On the odd path, stateC = (stateD+19)%128, and an
            // even value ends the call.
            if ((step % 2 == 0 ? 0 : 1) != 0) {
                int mixed = (reduced & ~0x13 | ~reduced & 0x13) + ((reduced & 0x13) << 1);
                stateC = mixed % 128;
                if (mixed % 2 == 0) {
                    branch = 32;
                    break check;
                }
            } else {
                int mixed = (reduced | 0x76 | (reduced & ~0 | 0x76)) >>> (reduced ^ 0x76) % 1;
                stateC = mixed >> 11889;
                if (mixed << 2 == 0) {
                    branch = 32;
                    break check;
                }
            }
            stepNext += 19;
            int latest = stateB = stepNext % 128;
            int stepParity = stepNext % 2;
            int extra = latest + 81;
            stateA = extra % 128;
            int extraParity = extra % 2;
            branch = 76;
        }
        if (branch == 32) {
            return;
        }
        throw null;
    }

    /**
     * Sets stateB = (stateA+71)%128 and then (stateA+75)%128. ~(c&0x63)&(c|0x63) is c^0x63, so
     * stateD = (stateC+99)%128. keysA is stored before the parity checks.
     */
    public void setKeysA(SecureString[] keysA) {
        int previous = stateA;
        int sum = previous + 71;
        stateB = sum % 128;
        int parity = sum % 2;
        int current = stateC;
        int masked = current & 0x63;
        int total = (~masked & (current | 0x63)) + (masked << 1);
        stateD = total % 128;
        int totalParity = total % 2;
        this.keysA = keysA;
        int step = previous + 75;
        int next = step % 128;
        stateB = next;
        int branch;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            int mixed = current * -101 % 0;
            stateD = mixed / 3384;
            if (mixed * 3 != 0) {
                next += 101;
                stateA = next % 128;
                branch = next % 2 == 0 ? 103 : 86;
            } else {
                branch = 70;
            }
        } else {
            // On this path stateD = (stateC+21)%128. An odd value moves stateA to
            // (stateB+101)%128, and the call returns when that is odd.
            current += 22;
            int mixed = current - 1;
            stateD = mixed % 128;
            if (mixed % 2 != 0) {
                next += 101;
                stateA = next % 128;
                branch = next % 2 == 0 ? 103 : 86;
            } else {
                branch = 70;
            }
        }
        if (branch == 86) {
            return;
        }
        throw null;
    }

    /**
     * Runs straight through with no branches and stores the caller's array. stateD is first
     * (stateC+13)%128 and then (stateC+123)%128, and stateA ends as (stateB+73)%128. Example with
     * stateA=1, stateC=0: stateB=52, stateD=123, stateA=125.
     */
    public void setKeysC(SecureString[] keysC) {
        int sum = stateA + 51;
        int next = sum % 128;
        stateB = next;
        int parity = sum % 2;
        int current = stateC;
        int masked = current & 0xd;
        int mixed = current ^ 0xd | masked;
        int total = (masked & mixed) + (masked | mixed);
        stateD = total % 128;
        int totalParity = total % 2;
        this.keysC = keysC;
        int step = next + 123;
        stateA = step % 128;
        int stepParity = step % 2;
        int maskedAfter = current & 0x7b;
        int mixedAfter = current ^ 0x7b | maskedAfter;
        int totalAfter = (maskedAfter & mixedAfter) + (maskedAfter | mixedAfter);
        stateD = totalAfter % 128;
        int totalAfterParity = totalAfter % 2;
        int extra = next + 73;
        stateA = extra % 128;
        int extraParity = extra % 2;
    }

    /**
     * Runs straight through and stores keyF. stateC is first (stateD+115)%128 and then
     * (stateD+47)%128, and stateB is (stateA+101)%128, or (stateA+33)%128 when stateD+47 is even.
     * Example with stateA=1, stateD=1: after=48 is even, so stateB ends as 34 and stateC as 48.
     */
    public void setKeyF(SecureString keyF) {
        int previous = stateA;
        int sum = previous + 53;
        stateB = sum % 128;
        int parity = sum % 2;
        int current = stateD;
        int flipped = current ^ 0x73;
        int doubled = (current & 0x73 | flipped) << 1;
        int negated = -flipped;
        int total = ((doubled | negated) << 1) - (negated ^ doubled);
        stateC = total % 128;
        int totalParity = total % 2;
        this.keyF = keyF;
        int step = previous + 101;
        stateB = step % 128;
        int stepParity = step % 2;
        int masked = current & 0x2f;
        // -(-(y)) is y, and (c^0x2f)|(c&0x2f) is c|0x2f. So after = 2(m|y)-(m^y) = m+y =
        // stateD+47.
        int combined = -(-(current ^ 0x2f | masked));
        int after = ((masked | combined) << 1) - (masked ^ combined);
        stateC = after % 128;
        if (after % 2 == 0) {
            previous += 33;
            stateB = previous % 128;
            int previousParity = previous % 2;
        }
    }

    /**
     * Sets stateA = (stateB+29)%128 and stateD = (stateC+33)%128, then stores the name. stateC
     * then becomes (stateD+103)%128, and an even value ends the call there. Example with stateC=0:
     * stateD=33 is odd, so stateB is moved; stateC=136%128=8 is even, and the call returns.
     */
    public void setServiceName(String serviceName) {
        int sum = stateB + 29;
        int next = sum % 128;
        stateA = next;
        int parity = sum % 2;
        int total = stateC + 33;
        int reduced = total % 128;
        stateD = reduced;
        if (total % 2 != 0) {
            int step = next + 11;
            stateB = step % 128;
            int stepParity = step % 2;
        }
        this.serviceName = serviceName;
        int mixed = (reduced & ~0x67 | ~reduced & 0x67) + ((reduced & 0x67) << 1);
        stateC = mixed % 128;
        int branch;
        if (mixed % 2 != 0) {
            next += 69;
            int latest = stateB = next % 128;
            int nextParity = next % 2;
            int extra = latest + 119;
            stateA = extra % 128;
            int extraParity = extra % 2;
            branch = 0;
        } else {
            branch = 1;
        }
        if (branch != 1) {
            int fault = 13 / 0;
            return;
        }
    }

    /**
     * ((c|0x2b)<<1)-(c^0x2b) is stateC+43, which goes into stateD. The name is stored first. An
     * odd value recomputes stateD = (stateC+117)%128, and an odd result there sets stateA =
     * (stateB+37)%128 and returns. For example, stateC=0 gives 43 and then 117, which takes that
     * return.
     */
    public void setDomainName(String domainName) {
        int current = stateC;
        int total = ((current | 0x2b) << 1) - (current ^ 0x2b);
        stateD = total % 128;
        int choice = total % 2 == 0 ? 32 : 94;
        this.domainName = domainName;
        if (choice == 94) {
            int mixed = (current & ~0x75 | ~current & 0x75) + ((current & 0x75) << 1);
            stateD = mixed % 128;
            int branch;
            if (mixed % 2 == 0) {
                int step = stateA + 95;
                stateB = step % 128;
                int stepParity = step % 2;
                branch = 47;
            } else {
                int step = stateB + 37;
                stateA = step % 128;
                int stepParity = step % 2;
                branch = 46;
            }
            if (branch != 46) {
                int fault = 85 / 0;
                return;
            }
            return;
        }
        throw null;
    }

    public void setMultiKey(SecureString multiKey) {
        int current = stateD;
        // total is stateD+94, and ((t|-1)<<1)-~t is t-1, so stateC = (stateD+93)%128. When that is
        // even and stateA+41 is even, the call ends normally with stateA = (stateB+53)%128. For
        // example, stateD=1 and stateA=1 give 94 and 42, stateB=42 and stateA=95.
        int total = ((current | 0x5e) << 1) - (current ^ 0x5e);
        int mixed = ((total | 0xffffffff) << 1) - ~total;
        stateC = mixed % 128;
        int branch;
        if (mixed % 2 != 0) {
            int step = stateA + 109;
            stateB = step % 128;
            branch = (step % 2 != 0 ? 9 : 50) != 9 ? 39 : 65;
        } else {
            int step = stateA + 41;
            stateB = step % 128;
            branch = (step % 2 != 0 ? 0 : 1) != 1 ? 115 : 42;
        }
        this.multiKey = multiKey;
        if (branch == 42) {
            int step = stateB + 53;
            stateA = step % 128;
            int stepParity = step % 2;
            return;
        }
        throw null;
    }

    /**
     * Sets stateA = (stateB+71)%128. The mask step gives stateC+23, which goes into stateD. The
     * module is stored, and stateC ends as (stateD+17)%128. An odd sum also moves stateB to
     * (stateA+125)%128.
     */
    public void setAuthModule(String authModule) {
        int sum = stateB + 71;
        int next = sum % 128;
        stateA = next;
        int parity = sum % 2;
        int current = stateC;
        int masked = current & 0x17;
        int mixed = (current | 0x17) & ~masked;
        int shifted = masked << 1;
        int total = (mixed & shifted) + (mixed | shifted);
        int reduced = total % 128;
        stateD = reduced;
        int branch;
        if (total % 2 == 0) {
            branch = 1;
        } else {
            next += 125;
            stateB = next % 128;
            int nextParity = next % 2;
            branch = 50;
        }
        this.authModule = authModule;
        if (branch == 1) {
            int fault = 21 / 0;
        }
        reduced += 17;
        stateC = reduced % 128;
        int reducedParity = reduced % 2;
    }

    // Decodes a string two chars at a time with a 16-round TEA-style block cipher
    private static String decodeString(String key, int length) {
        // key is worked on as a char array. Pairs are read with data[index+1], so key needs an
        // even number of chars, and length must not exceed that count, or the closing String
        // constructor throws.
        char[] data = key != null ? key.toCharArray() : null;
        // The running position lives in the static CipherState.index rather than in a local, so
        // the reset, every read and every advance happen under CipherState.lock. Without the lock,
        // two concurrent decodes would overwrite each other's position.
        synchronized (CipherState.lock) {
            char[] result = new char[data.length];
            CipherState.index = 0;
            char[] block = new char[2];
            while (true) {
                int index = CipherState.index;
                if (index >= data.length) {
                    return new String(result, 0, length);
                }
                block[0] = data[index];
                index++;
                block[1] = data[index];
                // Each pair of chars gets 16 rounds. The round value starts fixed and drops by a
                // fixed step per round, and the two halves are updated alternately from each
                // other, the round value and two of the key words.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char high = block[1];
                    char low = block[0];
                    // + binds tighter than ^, so this is (low+sum) ^ ((low<<4)+keyA) ^
                    // ((low>>>5)+keyB). The result is computed in int and cast to char, so each
                    // half wraps modulo 65536.
                    char updated = (char) (high
                            - (low + sum ^ (low << 4) + keyA ^ (low >>> 5) + keyB));
                    block[1] = updated;
                    int mixed = updated + sum ^ (updated << 4) + keyC;
                    block[0] = (char) (low - ((updated >>> 5) + keyD ^ mixed));
                    sum -= 40503;
                }
                // The decoded pair goes back at the position it was read from, and the index then
                // advances by 2. The loop ends once the index reaches data.length.
                int position = CipherState.index;
                result[position] = block[0];
                result[position + 1] = block[1];
                CipherState.index = position + 2;
            }
        }
    }

    /**
     * Sets stateB = (stateA+121)%128. (c^0x56)+2(c&0x56)-1 equals stateD+85, which goes into
     * stateC. An even value sets stateA = (stateB+19)%128 and returns after storing. An odd value
     * leaves stateB at (stateA+57)%128 and returns when that is odd.
     */
    public void setUuid(String uuid) {
        int previous = stateA;
        int sum = previous + 121;
        int next = sum % 128;
        stateB = next;
        int parity = sum % 2;
        int current = stateD;
        int total = (current ^ 0x56) + ((current & 0x56) << 1) - 1;
        stateC = total % 128;
        int branch;
        if (total % 2 != 0) {
            int step = previous + 99;
            stateB = step % 128;
            int stepParity = step % 2;
            previous += 57;
            stateB = previous % 128;
            branch = (previous % 2 != 0 ? 73 : 67) != 73 ? 95 : 58;
        } else {
            next += 19;
            stateA = next % 128;
            int nextParity = next % 2;
            branch = 44;
        }
        this.uuid = uuid;
        if (branch != 95) {
            return;
        }
        throw null;
    }

    /**
     * Sets stateB = (stateA+55)%128, and the mask step gives stateD = (stateC+97)%128. An odd
     * value sets stateB = (stateA+103)%128 and returns after storing. For example, stateC=0 gives
     * 97, which takes that path.
     */
    public void setActivateMode(String activateMode) {
        int previous = stateA;
        int sum = previous + 55;
        stateB = sum % 128;
        int parity = sum % 2;
        int current = stateC;
        int masked = current & 0x61;
        int combined = -(-(current ^ 0x61 | masked));
        int branch = 1;
        int total = ((masked | combined) << 1) - (combined ^ masked);
        stateD = total % 128;
        if (total % 2 == 0) {
            int step = previous + 93;
            stateB = step % 128;
            int stepParity = step % 2;
            previous += 33;
            stateB = previous % 128;
            int previousParity = previous % 2;
            branch = 0;
        } else {
            previous += 103;
            stateB = previous % 128;
            int previousParity = previous % 2;
        }
        this.activateMode = activateMode;
        if (branch != 0) {
            return;
        }
        throw null;
    }

    /**
     * Runs straight through and stores the list without copying it. stateA = (stateB+109)%128,
     * stateB ends as (stateA+45)%128, and stateD ends as (stateC+1)%128. Example with stateB=122,
     * stateC=0: stateA=103, stateB=20, stateD=1.
     */
    public void setAuthModes(List<Pair<String, SecureString>> authModes) {
        int sum = stateB + 109;
        int next = sum % 128;
        stateA = next;
        int parity = sum % 2;
        int step = next + 43;
        stateB = step % 128;
        int stepParity = step % 2;
        int current = stateC;
        int total = (current & 0x6d) + (current | 0x6d);
        stateD = total % 128;
        int totalParity = total % 2;
        this.authModes = authModes;
        int extra = next + 45;
        stateB = extra % 128;
        int extraParity = extra % 2;
        int after = current + 1;
        stateD = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Sets the four static char words that decodeString mixes into every round. Calling it again
     * rewrites the same values, so it doesn't matter how often it is called, as long as the first
     * call precedes the first decode.
     */
    public static void initCharKeys() {
        keyA = 49511;
        keyB = 6944;
        keyD = 22183;
        keyC = 12479;
    }

    /**
     * Reports false on both paths. The call still updates counters: stateD = (stateC+57)%128, then
     * either stateB = (stateA+105)%128, or stateA = (stateB+109)%128 followed by stateB =
     * (stateA+23)%128.
     */
    @Override
    public boolean isAvailable() {
        int cr = stateC;
        int cz = cr+57;
        int cc = cz%128;
        stateD = cc;
        if (cz%2==0){
            int cx = stateA+105;
            int ca;
            ca = cx%128;
            stateB = ca;
            int cv = cx%2;
        } else {
            int cs;
            cs = stateB+109;
            stateA = cs%128;
            int ci = cs%2;
            int cd = stateA+23;
            int cn;
            cn = cd%128;
            stateB = cn;
            int ck = cd%2;
        }
        return false;
    }

    /**
     * Returns the activatedModes string stored by setActivatedModes, on every path.
     * ~(c&0x65)&(c|0x65) is c^0x65, so stateD is first (stateC+101)%128 and then (stateC+61)%128.
     */
    public String getActivatedModeName() {
        int previous = stateB;
        int sum = previous + 75;
        stateA = sum % 128;
        int parity = sum % 2;
        int current = stateC;
        int masked = current & 0x65;
        int total = (~masked & (current | 0x65)) + (masked << 1);
        stateD = total % 128;
        if (total % 2 == 0) {
            previous += 91;
            stateA = previous % 128;
            int previousParity = previous % 2;
        }
        String modes = activatedModes;
        int after = (current ^ 0x3e) + ((current & 0x3e) << 1) + 0 - 1;
        stateD = after % 128;
        if (after % 2 == 0) {
            int step = stateA + 39;
            stateB = step % 128;
            int stepParity = step % 2;
        }
        return modes;
    }

    /**
     * Returns deactivateMode on every path. Each write to stateB here comes from the unchanged
     * starting stateA, so stateB ends as (stateA+67)%128. That parity then picks how stateC is
     * rebuilt from stateD.
     */
    public String getDeactivateMode() {
        int previous = stateA;
        int sum = previous + 65;
        stateB = sum % 128;
        int parity = sum % 2;
        int step = previous + 19;
        stateB = step % 128;
        int stepParity = step % 2;
        int fallback = 0;
        int extra;
        if ((stepParity != 0 ? 1 : 0) != 1) {
            int current = stateC;
            int total = (current ^ 0x6d) + ((current & 0x6d) << 1);
            stateD = total % 128;
            if (total % 2 == 0) {
                extra = previous + 1;
                stateB = extra % 128;
                int extraParity = extra % 2;
            }
        } else {
            int current = stateC;
            int total = (current & 0x23) + (current | 0x23) * 0;
            stateD = total << 21578;
            if (total >> 5 == 0) {
                extra = previous + 1;
                stateB = extra % 128;
                int extraParity = extra % 2;
            }
        }
        String mode = deactivateMode;
        int after = previous + 17;
        stateB = after % 128;
        int afterParity = after % 2;
        previous += 67;
        stateB = previous % 128;
        int branch = previous % 2 != 0 ? 1 : fallback;
        int current = stateD;
        if (branch != 0) {
            int flipped = current ^ 0x16;
            int mixed = current & 0x16 ^ ~flipped;
            int doubled = -(-(flipped << 1));
            stateC = ((mixed ^ doubled) << (mixed | doubled)) / 9646;
        } else {
            // (c|0x17)&~(c&0x17) is c^0x17, and adding twice (c&0x17) gives stateD+23, so stateC =
            // (stateD+23)%128.
            int masked = current & 0x17;
            int mixed = (current | 0x17) & ~masked;
            int doubled = -(-(masked << 1));
            int total = (mixed & doubled) + (mixed | doubled);
            stateC = total % 128;
            int totalParity = total % 2;
        }
        return mode;
    }

    /**
     * Reads activateMode between counter updates. stateA is set from stateB plus 61 and then plus
     * 47, and stateD is rebuilt from stateC on each branch.
     */
    public String getActivateMode() {
        int previous = stateB;
        int sum = previous + 61;
        stateA = sum % 128;
        if ((sum % 2 == 0 ? 1 : 0) != 0) {
            int shifted = stateC + 113 >> 1;
            stateD = shifted + 22066;
            int extra = shifted + 5;
        } else {
            int shifted = stateC + 24 - 1;
            stateD = shifted % 128;
            int extra = shifted % 2;
        }
        String mode = activateMode;
        int step = previous + 47;
        stateA = step % 128;
        int branch;
        check: {
            if ((step % 2 == 0 ? 0 : 1) != 0) {
                int current = stateC;
                int total = ((current | 0x47) << 1) - (current ^ 0x47);
                stateD = total % 128;
                if (total % 2 != 0) {
                    branch = 1;
                    break check;
                }
            } else {
                int current = stateC;
                int total = (current ^ 0x1c) - 0 << (current & 0x1c);
                stateD = total >>> 14710;
                if (total * 2 != 0) {
                    branch = 1;
                    break check;
                }
            }
            previous += 25;
            int latest = stateA = previous % 128;
            int previousParity = previous % 2;
            int extra = latest + 69;
            stateB = extra % 128;
            if (extra % 2 == 0) {
                branch = 0;
            } else {
                branch = 1;
            }
        }
        if (branch != 1) {
            int fault = 67 / 0;
            return mode;
        }
        return mode;
    }

    // Wipes every held key and each key in the mode list
    @Override
    public void destroy() {
        int state = stateC;
        int sum = (state & 0x1c) + (state | 0x1c) - 1;
        int next = sum % 128;
        stateD = next;
        int parity = sum % 2;
        // The single keys go first. Each is wiped only when non-null, since both start null and
        // may never be set.
        Wipeable multiKey = this.multiKey;
        if ((multiKey != null ? 1 : 0) == 1) {
            int masked = next & 0x4d;
            int mixed = (next | 0x4d) & ~masked;
            int doubled = -(-(masked << 1));
            int total = (mixed ^ doubled) + ((mixed & doubled) << 1);
            stateC = total % 128;
            if ((total % 2 != 0 ? 11 : 23) != 23) {
                multiKey.wipe();
                int fault = 61 / 0;
            } else {
                multiKey.wipe();
            }
        }
        Wipeable keyF = this.keyF;
        if ((keyF != null ? 70 : 98) == 70) {
            int total = stateC + 22 - 1;
            stateD = total % 128;
            if ((total % 2 == 0 ? 0 : 1) == 0) {
                keyF.wipe();
                throw null;
            }
            keyF.wipe();
        }
        // keysB is wiped front to back with a for-each, so the array and each of its elements must
        // be non-null.
        for (SecureString key : keysB) {
            key.wipe();
        }
        // Each remaining count starts at an array length and serves as index+1. The masked
        // expressions below reduce to remaining-1 both for the index and for the next count, so
        // keysC, keysE, keysD, keysA and authModes are each wiped from last element to first. For
        // example, a length of 3 wipes indices 2, 1 and 0.
        int remainingC = keysC.length;
        int current = stateD;
        int mixed = ((current ^ 0x4d | current & 0x4d) << 1)
                - ~-(~current & 0x4d | current & ~0x4d) - 1;
        stateC = mixed % 128;
        int mixedParity = mixed % 2;
        // The loops nest in the order keysC, keysE, keysD, keysA, authModes. A loop only moves on
        // to the next array once its own count reaches 0, so an empty array is simply passed
        // through.
        while (true) {
            int branch;
            if (remainingC > 0) {
                int step = stateB + 89;
                stateA = step % 128;
                int stepParity = step % 2;
                branch = 22;
            } else {
                int step = stateA + 17;
                stateB = step % 128;
                branch = (step % 2 != 0 ? 0 : 1) != 1 ? 83 : 74;
            }
            if (branch != 22) {
                int remainingE = keysE.length;
                int currentE = stateD;
                int maskedE = currentE & 0x1b;
                int mixedE = (currentE | 0x1b) & ~maskedE;
                int doubledE = maskedE << 1;
                int totalE = (mixedE ^ doubledE) + ((mixedE & doubledE) << 1);
                while (true) {
                    stateC = totalE % 128;
                    int parityE = totalE % 2;
                    int branchE;
                    if (remainingE > 0) {
                        int step = stateB + 13;
                        stateA = step % 128;
                        int stepParity = step % 2;
                        branchE = 1;
                    } else {
                        branchE = 0;
                    }
                    if (branchE != 1) {
                        int remainingD = this.keysD.length;
                        int currentD = stateC;
                        int sumD = (currentD ^ 0x2a) + ((currentD & 0x2a) << 1);
                        int totalD = ((sumD | 0xffffffff) << 1) - ~sumD;
                        stateD = totalD % 128;
                        if (totalD % 2 == 0) {
                            int step = stateB + 21;
                            stateA = step % 128;
                            int stepParity = step % 2;
                        }
                        while (true) {
                            if ((remainingD > 0 ? 1 : 0) != 1) {
                                int remainingA = keysA.length;
                                int totalA = stateD + 12 - 1;
                                stateC = totalA % 128;
                                while (true) {
                                    int parityA = totalA % 2;
                                    int branchA;
                                    if (remainingA > 0) {
                                        branchA = 1;
                                    } else {
                                        int step = stateB + 7;
                                        stateA = step % 128;
                                        int stepParity = step % 2;
                                        branchA = 0;
                                    }
                                    if (branchA != 1) {
                                        // A null authModes is treated as an empty list, so no
                                        // get() is made on it.
                                        int size = authModes == null ? 0 : authModes.size();
                                        int currentModes = stateC;
                                        int totalModes = ((currentModes | 0x69) << 1) - (currentModes ^ 0x69);
                                        stateD = totalModes % 128;
                                        if (totalModes % 2 == 0) {
                                            int step = stateB + 93;
                                            stateA = step % 128;
                                            int stepParity = step % 2;
                                        }
                                        while (true) {
                                            int branchModes;
                                            if (size > 0) {
                                                int step = stateB + 63;
                                                stateA = step % 128;
                                                branchModes = step % 2 == 0 ? 65 : 66;
                                            } else {
                                                branchModes = 92;
                                            }
                                            if (branchModes != 66) {
                                                int sumEnd = stateC + 103 - 1;
                                                int totalEnd = ((sumEnd | 0xffffffff) << 1) - ~sumEnd;
                                                stateD = totalEnd % 128;
                                                int branchEnd;
                                                if (totalEnd % 2 == 0) {
                                                    branchEnd = 26;
                                                } else {
                                                    int step = stateA + 115;
                                                    stateB = step % 128;
                                                    branchEnd = step % 2 != 0 ? 35 : 94;
                                                }
                                                if (branchEnd == 94) {
                                                    return;
                                                }
                                                throw null;
                                            }
                                            int step = stateD + 115;
                                            stateC = step % 128;
                                            if ((step % 2 != 0 ? 61 : 70) != 70) {
                                                // Wipes the key in the last remaining pair.
                                                // (r&~0)+(r|-1) is r+(-1), so size drops by 1.
                                                authModes.get(size - 1).second.wipe();
                                                int raised = size;
                                                size = (raised & ~0) + (raised | 0xffffffff);
                                            } else {
                                                List<Pair<String, SecureString>> modes = authModes;
                                                int inverted = ~size;
                                                int doubledSize = (size & ~0) << 1;
                                                // (~s|2s)<<1 minus (~s^2s) equals ~s+2s, which is
                                                // s-1. The next lines take s+12, then s+11, then
                                                // s+10, then subtract 11, so size again drops by 1.
                                                modes.get(((inverted | doubledSize) << 1) - (inverted ^ doubledSize)).second.wipe();
                                                size += 12;
                                                int lowered = size - 1;
                                                int decremented = ~lowered + ((lowered & ~0) << 1);
                                                size = (decremented ^ 0xfffffff5) - ~-(-((decremented & ~0xa) << 1)) - 1;
                                            }
                                            int after = stateD + 82 - 1;
                                            stateC = after % 128;
                                            if (after % 2 != 0) {
                                                continue;
                                            }
                                            int extra = stateB + 119;
                                            stateA = extra % 128;
                                            int extraParity = extra % 2;
                                        }
                                    }
                                    int currentA = stateC;
                                    int sumA = (currentA ^ 0x69) + ((currentA & 0x69) << 1);
                                    stateD = sumA % 128;
                                    int sumAParity = sumA % 2;
                                    // ~r+(r<<1) is r-1, so the last unwiped keysA element goes.
                                    // The three lines that follow reduce remainingA to
                                    // remainingA-1, because (r&~0x5f) + (r|~0x5f) + 0x5f equals
                                    // r-1.
                                    keysA[~remainingA + ((remainingA & ~0) << 1)].wipe();
                                    int maskedA = remainingA & ~0x5f;
                                    int loweredA = maskedA - ~-(-(remainingA ^ 0xffffffa0 | maskedA)) - 1;
                                    remainingA = (loweredA & 0x5f) + (loweredA | 0x5f);
                                    totalA = stateC + 56 - 1;
                                    stateD = totalA % 128;
                                }
                            }
                            int currentWipe = stateD;
                            int sumWipe = (currentWipe ^ 0x66) + ((currentWipe & 0x66) << 1);
                            int loweredWipe = (sumWipe & ~0) + (sumWipe | 0xffffffff);
                            stateC = loweredWipe % 128;
                            int loweredWipeParity = loweredWipe % 2;
                            SecureString[] configured = this.keysD;
                            int maskedD = remainingD & ~0;
                            // ~r|r is -1, so the index is -2-~r, which is remainingD-1. In the
                            // next line, -(-(r|-1)) is -1 and ~-1 is 0, which leaves remainingD-1.
                            configured[((~remainingD | maskedD) << 1) - (~maskedD & (remainingD | 0xffffffff))].wipe();
                            remainingD = (remainingD & ~0) - ~-(-(remainingD | 0xffffffff)) - 1;
                            int currentAfter = stateD;
                            int maskedAfter = currentAfter & 0x49;
                            int combinedAfter = -(-(currentAfter ^ 0x49 | maskedAfter));
                            int totalAfter = (maskedAfter & combinedAfter) + (combinedAfter | maskedAfter);
                            stateC = totalAfter % 128;
                            int totalAfterParity = totalAfter % 2;
                        }
                    }
                    int currentWipeE = stateC;
                    int sumWipeE = ((currentWipeE | 0x70) << 1) - (currentWipeE ^ 0x70);
                    int loweredWipeE = ~sumWipeE + ((sumWipeE & ~0) << 1);
                    stateD = loweredWipeE % 128;
                    int loweredWipeEParity = loweredWipeE % 2;
                    // The index is (-1<<1)-~r, which is remainingE-1. The count then drops by 1
                    // through (r&~0)+(r|-1).
                    keysE[((~remainingE | remainingE & ~0) << 1) - (remainingE & 0 | ~remainingE & ~0)].wipe();
                    int copiedE = (remainingE & 0) + (remainingE | 0);
                    remainingE = (copiedE & ~0) + (copiedE | 0xffffffff);
                    int currentNextE = stateD;
                    int maskedNextE = currentNextE & 0x4b;
                    int doubledNextE = (currentNextE ^ 0x4b | maskedNextE) << 1;
                    int negatedNextE = -((currentNextE | 0x4b) & ~maskedNextE);
                    totalE = ((doubledNextE | negatedNextE) << 1) - (negatedNextE ^ doubledNextE);
                }
            }
            int currentWipeC = stateD;
            int flippedC = currentWipeC ^ 0x4b;
            int totalC = ((currentWipeC & 0x4b | flippedC) << 1) - flippedC;
            stateC = totalC % 128;
            int totalCParity = totalC % 2;
            SecureString[] keys = keysC;
            int maskedC = remainingC & ~0;
            int combinedC = ~remainingC | maskedC;
            // combinedC is -1, so the index is remainingC+(-1). Subtracting 61, then 1, then
            // adding 61 back through the mask identity leaves remainingC-1.
            keys[(maskedC & combinedC) + (maskedC | combinedC)].wipe();
            remainingC -= 61;
            int loweredC = remainingC - 1;
            remainingC = ((loweredC & 0x3d) << 1) + (loweredC ^ 0x3d);
            int currentNextC = stateC;
            int sumNextC = (currentNextC ^ 0x55) + ((currentNextC & 0x55) << 1);
            stateD = sumNextC % 128;
            if (sumNextC % 2 == 0) {
                continue;
            }
            int step = stateA + 87;
            stateB = step % 128;
            int stepParity = step % 2;
        }
    }

    /**
     * Returns authModule on every path. stateD = (stateC+23)%128 and then stateC =
     * (stateD+83)%128, and stateA ends as (stateB+65)%128.
     */
    public String getAuthModule() {
        int previous = stateB;
        int sum = previous + 99;
        stateA = sum % 128;
        int parity = sum % 2;
        int current = stateC;
        int total = (current ^ 0x18) + ((current & 0x18) << 1) - 1;
        int reduced = total % 128;
        stateD = reduced;
        int totalParity = total % 2;
        String module = authModule;
        int step = previous + 45;
        stateA = step % 128;
        int stepParity = step % 2;
        int after = (reduced ^ 0x54) + ((reduced & 0x54) << 1) - 1;
        stateC = after % 128;
        int afterParity = after % 2;
        int extra = previous + 65;
        stateA = extra % 128;
        if ((extra % 2 == 0 ? 5 : 91) != 91) {
            int fault = 64 / 0;
            return module;
        }
        return module;
    }

    /**
     * Returns the held list itself, so callers share the objects that destroy() later wipes. With
     * an odd stateB+49 and an odd stateC+33, stateB moves by 43 and the list is returned. Example
     * with stateB=122, stateC=0: stateA=43, total 33 is odd, stateB=86.
     */
    public List<Pair<String, SecureString>> getAuthModes() {
        int sum = stateB + 49;
        int next = sum % 128;
        stateA = next;
        int choice = sum % 2 == 0 ? 8 : 29;
        int branch = 0;
        check: {
            if (choice != 8) {
                int current = stateC;
                int masked = current & 0x21;
                int doubled = (current ^ 0x21 | masked) << 1;
                int negated = -((current | 0x21) & ~masked);
                // The sum of (d&n) and (d|n) is d+n, that is 2(c|0x21)-(c^0x21), which equals
                // stateC+33.
                int total = (doubled & negated) + (negated | doubled);
                stateD = total % 128;
                if (total % 2 == 0) {
                    break check;
                }
            } else {
                int current = stateC;
                int flipped = current ^ 0x14;
                int doubled = (current & 0x14 & flipped) << 1;
                int negated = -(flipped | ~flipped);
                int total = (doubled | negated) << (doubled ^ negated);
                stateD = total >> 32758;
                if (total >>> 3 == 0) {
                    break check;
                }
            }
            next += 43;
            stateB = next % 128;
            int nextParity = next % 2;
            branch = 1;
        }
        if (branch == 1) {
            return authModes;
        }
        throw null;
    }

    /**
     * (c^0x59) plus twice (c&0x59) gives stateC = (stateD+89)%128. It is then recomputed as
     * (stateD+95)%128, and an even value returns multiKey after setting stateB = (stateA+111)%128.
     * For example, stateD=1 gives 96, which takes that path.
     */
    public SecureString getMultiKey() {
        int current = stateD;
        int flipped = current ^ 0x59;
        int branch = 1;
        int doubled = (current & 0x59) << 1;
        int total = (flipped ^ doubled) + ((flipped & doubled) << 1);
        stateC = total % 128;
        if (total % 2 != 0) {
            int step = stateB + 49;
            stateA = step % 128;
            int stepParity = step % 2;
        }
        SecureString key = multiKey;
        int masked = current & 0x5f;
        int shifted = (current ^ 0x5f | masked) << 1;
        int negated = -((current | 0x5f) & ~masked);
        int after = (shifted ^ negated) + ((negated & shifted) << 1);
        stateC = after % 128;
        if (after % 2 != 0) {
            branch = 0;
        } else {
            int step = stateA + 111;
            stateB = step % 128;
            int stepParity = step % 2;
        }
        if (branch != 0) {
            return key;
        }
        throw null;
    }

    /**
     * Reports false on both paths and does not read uuid. stateD ends as (stateC+5)%128, replacing
     * (stateC+33)%128. stateB ends as (stateA+37)%128, or as (stateA+83)%128 when stateC+5 is
     * even.
     */
    public boolean hasUuid() {
        int spi = stateA;
        int spb = spi+27;
        int spe = spb%128;
        stateB = spe;
        int spf = spb%2;
        int spm = stateC;
        int spo = (spm&33)+(spm|33);
        int sph = spo%128;
        stateD = sph;
        int spj = spo%2;
        int spp = spi+37;
        int spt = spp%128;
        stateB = spt;
        int spq = spp%2;
        int spv = spm+5;
        int spx = spv%128;
        stateD = spx;
        int spy = spv%2;
        if(spy==0){
            spi+=83;
            int spu = spi%128;
            stateB = spu;
            int spw = spi%2;
            return false;
        }
        else{
            return false;
        }
    }

    /**
     * Sets stateA = (stateB+5)%128 and stateC = (stateD+25)%128. When stateD+25 is even, stateB
     * moves twice from stateA. stateD ends 71 above the new stateC, modulo 128.
     */
    public String getAuthenticatable() {
        int sum = stateB + 5;
        int next = sum % 128;
        stateA = next;
        int parity = sum % 2;
        int total = stateD + 25;
        int reduced = total % 128;
        stateC = reduced;
        int branch;
        if (total % 2 != 0) {
            branch = 26;
        } else {
            int step = next + 119;
            stateB = step % 128;
            int stepParity = step % 2;
            next += 61;
            stateB = next % 128;
            branch = (next % 2 != 0 ? 34 : 31) != 31 ? 62 : 72;
        }
        String value;
        if (branch != 26) {
            value = authenticatable;
        } else {
            value = authenticatable;
            int fault = 80 / 0;
        }
        reduced += 71;
        stateD = reduced % 128;
        int reducedParity = reduced % 2;
        return value;
    }

    /**
     * 2(c|0x5b)-(c^0x5b) equals stateC+91, which goes into stateD. An odd value returns keysE and
     * sets stateC to stateD+59. Example with stateC=0: stateD=91, stateC=150%128=22, which is
     * even, so stateA is left alone.
     */
    public SecureString[] getKeysE() {
        int current = stateC;
        int flipped = current ^ 0x5b;
        int total = ((current & 0x5b | flipped) << 1) - flipped;
        int reduced = total % 128;
        stateD = reduced;
        int branch;
        if (total % 2 == 0) {
            int previous = stateB;
            int step = previous + 3;
            stateA = step % 128;
            int stepParity = step % 2;
            int extra = previous + 81;
            stateA = extra % 128;
            int extraParity = extra % 2;
            branch = 70;
        } else {
            branch = 6;
        }
        if (branch == 6) {
            SecureString[] keys = this.keysE;
            int masked = reduced & 0x3b;
            int after = masked - ~(reduced ^ 0x3b | masked) - 1;
            stateC = after % 128;
            if (after % 2 != 0) {
                int step = stateB + 115;
                stateA = step % 128;
                int stepParity = step % 2;
            }
            return keys;
        }
        throw null;
    }

    public String getUuid() {
        // Sets stateB = (stateA+55)%128. An even sum sets stateC = (stateD+59)%128, and when that
        // is odd, stateA moves by 77 and then by 81.
        int sum = stateA + 55;
        int next = sum % 128;
        stateB = next;
        check: {
            if ((sum % 2 != 0 ? 17 : 10) != 17) {
                int current = stateD;
                int total = (current & 0x3b) + (current | 0x3b);
                stateC = total % 128;
                if (total % 2 == 0) {
                    break check;
                }
            } else {
                int masked = stateD & 0x74;
                int ratio = masked / masked;
                stateC = ratio % 28176;
                if (ratio >>> 4 == 0) {
                    break check;
                }
            }
            int step = next + 77;
            stateA = step % 128;
            int stepParity = step % 2;
            next += 81;
            stateA = next % 128;
            int nextParity = next % 2;
        }
        String value = uuid;
        int current = stateC;
        // total is stateC+16, and ((t|-1)<<1)-~t is t-1, so stateD = (stateC+15)%128. stateB then
        // becomes (stateA+3)%128, and an even value returns uuid.
        int total = (current & 0x10) + (current | 0x10);
        int after = ((total | 0xffffffff) << 1) - ~total;
        stateD = after % 128;
        int afterParity = after % 2;
        int extra = stateA + 3;
        stateB = extra % 128;
        if ((extra % 2 == 0 ? 0 : 1) == 0) {
            return value;
        }
        throw null;
    }
}
