/*
 * Carries an out-of-band authentication answer: an accept or reject decision, an optional one-time
 * password held as a SecureString, and a string metadata map, serialized by Gson under the keys
 * "accepted", "otp" and "meta". The constructor makes the OTP match the decision, and wipe clears
 * the OTP when done. Type strings and the constructor's error text come from unscramble, which
 * works under CharPermuter.lock and uses resultDomain as set by the static initializer. Each
 * instance method also advances four shared static counters, and the parity of those sums picks
 * some of its branches.
 */
package util.oob.message;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.oob.OobException;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import util.auth.sync.CharPermuter;
import util.api.OobRequest;
import util.io2.SecureString;
import util.io2.Wipeable;

public class OobMessage extends MailEntity implements OobRequest {

    /**
     * Key passed to CharPermuter.permute and mixed into every decoded char; assigned only by
     * initResultDomain, which the static block calls before any instance exists.
     */
    private static long resultDomain;
    // Opaque counters driving the scrambled control flow.
    private static int configState;
    private static int valueState;
    private static int supportState;
    private static int authState;

    @Expose
    @SerializedName("accepted")
    private OobRequestType authMode;

    @Expose
    @SerializedName("otp")
    private SecureString secret;

    @Expose
    @SerializedName("meta")
    protected Map<String, String> meta;

    public OobMessage(OobRequestType authMode, SecureString secret,
                      Map<String, String> meta) throws OobException {
        this.authMode = authMode;
        this.secret = secret;
        // An OTP is required for ACCEPT and not allowed for REJECT.
        if (((secret == null && authMode == OobRequestType.ACCEPT) | (secret != null && authMode == OobRequestType.REJECT))) {
            throw new OobException(unscramble("", TextUtils.indexOf("", "")).intern());
        }
        this.meta = meta;
    }

    static {
        // With configState still 0, i is 103, so authState becomes 103.
        authState = 1;
        initResultDomain();
        valueState = 0;
        supportState = 1;
        int i = configState + 103;
        authState = i % 128;
        int i1 = i % 2;
    }

    public static void initResultDomain() {
        resultDomain = 1970548925483585628L;
    }

    // Decodes a scrambled string using the shared CharPermuter state.
    private static String unscramble(String s, int i) {
        // A null input yields a null array handed to permute.
        char[] cs = (char[]) (s != null ? s.toCharArray() : s);
        // CharPermuter.index and offset are shared statics, so two threads decoding at once would
        // corrupt each other's loop without this lock.
        synchronized (CharPermuter.lock) {
            char[] cs1 = CharPermuter.permute(resultDomain, cs, i);
            CharPermuter.index = 4;
            while (true) {
                int idx = CharPermuter.index;
                if (idx >= cs1.length) {
                    // The first four permuted chars only seed the XOR below and are dropped, so
                    // the result is four chars shorter than cs1.
                    return new String(cs1, 4, cs1.length - 4);
                }
                idx -= 4;
                CharPermuter.offset = idx;
                int idx1 = CharPermuter.index;
                // Offset is index minus 4; for index 6 the char is XORed with cs1[2] and 2 *
                // resultDomain, and the cast keeps the low 16 bits.
                cs1[idx1] = (char) (cs1[idx1] ^ cs1[idx1 % 4] ^ CharPermuter.offset * resultDomain);
                CharPermuter.index++;
            }
        }
    }

    @Override
    public String getMessageMIMEType() {
        boolean z;

        int i = valueState & 0x7b;
        int i1 = -(-(valueState ^ 0x7b | i));
        // These identities reduce to valueState + 123; from valueState 0 the sum 123 is odd, which
        // is the case that returns the MIME type.
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        supportState = i2 % 128;
        int i3 = i2 % 2;

        z = true;

        if (i3 == 0) {
            authState = (configState + 27) % 128;
            z = false;
        } else {
            authState = (configState + 23) % 128;
        }

        if (z) {
            return unscramble("", TextUtils.getOffsetBefore("", 0)).intern();
        }
        unscramble("", ViewConfiguration.getTouchSlop() >> 8).intern();
        throw null;
    }

    @Override
    public String getMessageType() {
        boolean z;

        int i = (supportState | 0x6f) << 1;
        int i1 = -(~(supportState & 0x6f) & (supportState | 0x6f));
        // Reduces to supportState + 111; the type string is decoded only when this sum is even.
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        valueState = i2 % 128;
        int i3 = i2 % 2;
        z = false;
        if (i3 != 0) {
            configState = (authState + 47) % 128;
            z = true;
        }

        if (z) {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();

            unscramble("", 1 - (currentThreadTimeMillis < -1L ? -1 : (currentThreadTimeMillis == -1L ? 0 : 1))).intern();
            throw null;
        }

        String internValue = unscramble("", ViewConfiguration.getFadingEdgeLength() >> 16).intern();
        // From supportState 1 this is 30, even, so the decoded string is returned.
        int i4 = supportState + 29;
        valueState = i4 % 128;
        if (i4 % 2 != 0) {
            configState = (authState + 39) % 128;
            throw null;
        }
        configState = (authState + 31) % 128;

        return internValue;
    }

    @Override
    public Map<String, String> getMeta() {
        int i = (configState + 5) % 128;
        authState = i;
        int i2 = supportState;
        int i3 = i2 & 9;
        // Reduces to supportState + 9.
        int i4 = ((i2 ^ 9 | i3) << 1) - ((i2 | 9) & ~i3);
        valueState = i4 % 128;
        if (i4 % 2 == 0) {
            configState = (i + 67) % 128;
        }

        if (this.meta == null) {
            this.meta = new HashMap<>();
            int i6 = supportState + 108;
            // ~x + 2x equals x - 1, so this is supportState + 107.
            int i7 = ~i6 + ((i6 & i6) << 1);
            valueState = i7 % 128;
            if ((i7 % 2) != 0) {
                authState = (configState + 73) % 128;
            }
        }

        Map<String, String> map = this.meta;
        // XOR plus shifted AND is addition: valueState + 85.
        int i8 = (valueState ^ 0x55) + ((valueState & 0x55) << 1);
        supportState = i8 % 128;

        return map;
    }

    public OobRequestType getResponse() {
        configState = (authState + 69) % 128;
        authState = (configState + 107) % 128;

        int i1 = supportState;
        // Reduces to supportState + 117; the decision is returned only when the sum is even.
        int i5 = ((i1 | 0x75) << 1) - (i1 ^ 0x75);

        valueState = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }

        OobRequestType response = authMode;

        // Reduces to supportState + 65.
        int i9 = ((i1 | 0x41) << 1) - (i1 ^ 0x41);
        valueState = i9 % 128;

        return response;
    }

    @Override
    public void wipe() {
        boolean z = false;
        int i = authState + 13;
        configState = i % 128;
        if (i % 2 == 0) {
            // AND plus OR equals the sum: valueState + 61.
            int i2 = (valueState & 0x3d) + (valueState | 0x3d);
            supportState = i2 % 128;
        } else {
            int i2 = valueState | 6;
            int i3 = i2 * i2;
            supportState = i3 << 6534;
        }

        // Read through Wipeable; a REJECT message has no secret, so no wipe happens.
        Wipeable wipeable = this.secret;
        if (wipeable != null) {
            z = true;
        }

        if (z) {
            configState = (authState + 79) % 128;
        } else {
            configState = (authState + 43) % 128;
            authState = (configState + 111) % 128;
        }

        if (z) {
            int i9 = valueState;
            // Reduces to valueState + 33.
            int i10 = ((i9 | 0x21) << 1) - (i9 ^ 0x21);
            supportState = i10 % 128;
            boolean fail = false;
            if (i10 % 2 == 0) {
                int i11 = configState + 103;
                authState = i11 % 128;
                fail = i11 % 2 != 0;
            }

            // Calling wipe twice on this message wipes the same secret twice, since the field is
            // not nulled.
            wipeable.wipe();

            if (fail) {
                int i12 = 7 / 0;
            }

            int i13 = supportState + 107;
            valueState = i13 % 128;
            if ((i13 % 2 != 0)) {
                authState = (configState + 65) % 128;
            }
        }

        int i15 = supportState;
        int i16 = i15 | 0x11;
        int i17 = i16 << 1;
        int i18 = -(~(i15 & 0x11) & i16);
        // Reduces to supportState + 17.
        int i19 = (i17 ^ i18) + ((i18 & i17) << 1);
        valueState = i19 % 128;
        if (!(i19 % 2 == 0)) {
            throw null;
        }
    }
}
