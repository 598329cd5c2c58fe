/*
 * Holds a message that Gson fills from the named JSON fields (subject, locale, meta and a binary
 * frame), returns its subject and frame through their copy methods, and builds a reply request
 * tagged with this message's ids. Its type and MIME type strings come from a static decoder that
 * decrypts char pairs with four keys and a shared index guarded by a lock.
 */
package util.oob.message;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.oob.OobException;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import util.auth.crypto.ArrayWiper;
import util.auth.sync.StateHolderRe;
import util.api.CredentialSource;
import util.api.OobRequest;
import util.io2.SecureByteArray;
import util.io2.SecureString;

public class OobMessageResponse extends BaseMessage implements CredentialSource {

    @Expose
    @SerializedName("subject")
    private SecureString subject;

    @Expose
    @SerializedName("locale")
    private String locale;

    @Expose
    @SerializedName("meta")
    protected Map<String, String> meta;

    @Expose
    @SerializedName("mspFrame")
    private SecureByteArray mspFrame;

    @Override
    public SecureByteArray getMspFrame() {
        if (mspFrame == null) {
            return null;
        }

        return mspFrame.copy();
    }

    @Override
    public String getMessageType() {
        // The kept length is 32 minus the key code KeyEvent gives for the same string, and intern
        // returns the JVM's pooled instance of the result.
        return decode("", 32 - KeyEvent.keyCodeFromString("")).intern();
    }

    @Override
    public String getMessageMIMEType() {
        return decode("", 53 - KeyEvent.keyCodeFromString("")).intern();
    }

    @Override
    public SecureString getSubject() {
        if (subject != null) {
            return subject.copy();
        }

        return null;
    }

    @Override
    public String getLocale() {
        return locale;
    }

    @Override
    public Map<String, String> getMeta() {
        // Created lazily and stored, so callers never get null and entries they add stay in this
        // object.
        if (meta == null) {
            meta = new HashMap<>();
        }
        return meta;
    }


    @Override
    public OobRequest createResponse(OobRequest.OobRequestType type, SecureString subject,
                                     Map<String, String> meta) throws OobException {
        ArrayWiper.apply(new Object[]{type});
        OobMessage rc = new OobMessage(type, subject, meta);
        // The reply takes this message's id and provider id instead of new ones.
        rc.setMessageId(getMessageId());
        rc.providerId = getProviderId();
        return rc;
    }

    @Override
    public void wipe() {

        // Only the two secure fields are wiped; locale and meta stay as they are.
        if (mspFrame != null) {
            mspFrame.wipe();
        }

        if (subject != null) {
            subject.wipe();
        }
    }

    /**
     * The four 16-bit keys used by decode are set by the static initializer, and initKeys is
     * public, so it can be called again later.
     */
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    static {
        initKeys();
    }

    public static void initKeys() {
        keyA = '\u083b';
        keyB = '\ub925';
        keyC = '\u3c5b';
        keyD = '\u76bf';
    }

    // Decrypts each pair of chars with 16 TEA-style rounds and keeps the first seq chars.
    private static String decode(String input, int seq) {
        char[] data = (input != null) ? input.toCharArray() : null;

        // The index lives in StateHolderRe and is reset here, so the whole decode must hold its
        // lock.
        synchronized (StateHolderRe.lock) {
            char[] result = new char[data.length];
            StateHolderRe.index = 0;
            char[] block = new char[2];

            // Each pass reads two chars, so the input length must be even, and seq must not exceed
            // it.
            while (true) {
                int pos = StateHolderRe.index;
                if (pos >= data.length) {
                    return new String(result, 0, seq);
                }
                block[0] = data[pos];
                pos++;
                block[1] = data[pos];
                // The round constant n starts at 58224 and drops by 40503 each round, for example
                // to 17721 after the first round.
                int n = 58224;

                for (int i2 = 0; i2 < 16; i2++) {
                    char second = block[1];
                    char first = block[0];
                    // Because + binds tighter than ^, this XORs three sums, and the result is cut
                    // to 16 bits.
                    char newSecond = (char) (second - (first + n ^ (first << 4) + keyA ^ (first >>> 5) + keyB));
                    block[1] = newSecond;
                    int mixed = newSecond + n ^ (newSecond << 4) + keyD;
                    // The first half is updated from the new second half, so each round undoes one
                    // step in reverse order.
                    block[0] = (char) (first - ((newSecond >>> 5) + keyC ^ mixed));
                    n -= 40503;
                }

                int out = StateHolderRe.index;
                result[out] = block[0];
                result[out + 1] = block[1];
                StateHolderRe.index = out + 2;
            }
        }
    }
}
