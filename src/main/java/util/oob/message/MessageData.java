/*
 * Carries a subject, content type, byte payload and string metadata map as an Attachment, and Gson
 * serializes the four fields under their shown names. The getters for the payload and subject hand
 * out copies, while the metadata map is returned as the live object. Every method also steps two
 * shared static counters whose parity selects branches. wipe clears the payload and subject but
 * leaves the type and metadata.
 */
package util.oob.message;

import java.util.HashMap;
import java.util.Map;

import util.message.Attachment;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import util.auth.crypto.ByteBlob;
import util.io2.SecureByteArray;
import util.io2.SecureString;
import util.io2.Wipeable;

public class MessageData implements Attachment {
    @Expose
    @SerializedName("subject")
    private SecureString subject;
    @Expose
    @SerializedName("contentType")
    private String contentType;
    @Expose
    @SerializedName("content")
    private SecureByteArray content;
    /**
     * This map can be null on an object that did not come through the constructor; getMeta
     * replaces a null map with an empty HashMap.
     */
    @Expose
    @SerializedName("meta")
    private Map<String, String> meta;
    // Counters that only drive the control-flow arithmetic.
    private static int stateIndex;
    private static int stateValue = 1;

    /**
     * The live map is returned, so a caller's puts and removes change this message. From
     * stateIndex 0 the step is 37, which is odd, so the call passes.
     */
    public Map<String, String> getMeta() {
        int index = stateIndex;
        int flipped = index ^ 0x25;
        int carry = -(-((index & 0x25) << 1));
        int step = ((flipped | carry) << 1) - (carry ^ flipped);
        stateValue = step % 128;
        if (step % 2 == 0) {
            int trap = 80 / 0;
        }
        // A null map is replaced once with an empty HashMap, and later calls reuse that map.
        if (this.meta == null) {
            this.meta = new HashMap<>();
            int current = stateIndex;
            int masked = current & 0x77;
            stateValue = (masked - ~-(-(current ^ 0x77 | masked)) - 1) % 128;
        }
        Map<String, String> metaMapTmp = this.meta;
        int next = stateIndex + 112 - 1;
        stateValue = next % 128;
        return metaMapTmp;
    }

    public SecureByteArray getContent() {
        int index = stateIndex;
        int doubled = (index ^ 0x7b | index & 0x7b) << 1;
        int flipped = -(index & ~0x7b | ~index & 0x7b);
        stateValue = ((doubled ^ flipped) + ((doubled & flipped) << 1)) % 128;
        SecureByteArray contArr = this.content;
        // A missing payload yields null; otherwise the caller gets the result of copy() instead of
        // the held array.
        if (contArr == null) {
            stateValue = ((index ^ 0x2b) + ((index & 0x2b) << 1)) % 128;
            return null;
        }
        index += 72;
        stateValue = (index + 0 - 1) % 128;
        SecureByteArray copy = contArr.copy();
        int current = stateIndex;
        int masked = current & 0x77;
        stateValue = (((current | 0x77) & ~masked) + (masked << 1)) % 128;
        return copy;
    }

    public String getContentType() {
        int index = stateIndex;
        int flipped = index ^ 0x71;
        int carry = (index & 0x71) << 1;
        stateValue = (((flipped | carry) << 1) - (flipped ^ carry)) % 128;
        String contStr = this.contentType;
        stateValue = ((index & 0x23) + (index | 0x23)) % 128;
        return contStr;
    }

    public SecureString getContentStr(String arg_encoding) {
        int index = stateIndex;
        int sum = (index ^ 0x5c) + ((index & 0x5c) << 1);
        int step = (sum & ~0) + (sum | 0xffffffff);
        stateValue = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        if (this.content != null) {
            // Converts the payload bytes with the caller's encoding into a new ByteBlob, passing
            // true where ContentMessage passes false.
            SecureString secStr = new ByteBlob(this.content.toByteArray(), arg_encoding, true);
            int next = stateIndex + 45;
            stateValue = next % 128;
            if (next % 2 == 0) {
                int trap = 94 / 0;
            }
            return secStr;
        }
        int flipped = index ^ 0x41;
        int carry = (index & 0x41) << 1;
        int next = (flipped ^ carry) + ((flipped & carry) << 1);
        stateValue = next % 128;
        if (next % 2 == 0) {
            int trap = 7 / 0;
        }
        return null;
    }

    public SecureString getContentStr() {
        int index = stateIndex;
        int doubled = (index | 0x19) << 1;
        int flipped = -(~index & 0x19 | index & ~0x19);
        int step = (doubled ^ flipped) + ((flipped & doubled) << 1);
        int value = step % 128;
        stateValue = value;
        if (this.content != null) {
            // This is the same conversion without an encoding argument. From stateIndex 0 the step
            // is 25, and the success path then sets stateIndex to 102.
            SecureString secStrTmp = new ByteBlob(this.content.toByteArray(), true);
            int current = stateValue;
            int flippedCurrent = current ^ 0x4d;
            int carry = (current & 0x4d) << 1;
            stateIndex = ((flippedCurrent & carry) + (carry | flippedCurrent)) % 128;
            return secStrTmp;
        }
        value += 11;
        stateIndex = value % 128;
        return null;
    }

    public SecureString getSubject() {
        int index = stateIndex;
        int step = index + 6 - 1;
        int value = step % 128;
        stateValue = value;
        SecureString subStr1 = this.subject;
        // A present subject is returned through copy(). From stateIndex 0, value goes to 5 and
        // then 108, an even number, so the copy is returned.
        if (subStr1 != null) {
            value += 103;
            stateIndex = value % 128;
            boolean failing = value % 2 != 0;
            SecureString copy = subStr1.copy();
            if (failing) {
                int trap = 61 / 0;
            }
            return copy;
        }
        int masked = index & 0x7b;
        int next = ((index ^ 0x7b | masked) << 1) - ((index | 0x7b) & ~masked);
        stateValue = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Stores the subject and metadata map by reference but keeps a copy of the payload. A null map
     * is replaced with an empty HashMap, so getMeta never sees null for objects built here.
     */
    public MessageData(SecureString subStr, String contStr, SecureByteArray contArr, Map<String, String> metaMap) {
        this.subject = subStr;
        this.contentType = contStr;
        if (contArr != null) {
            this.content = contArr.copy();
        } else {
            this.content = null;
        }
        if (metaMap != null) {
            this.meta = metaMap;
        } else {
            this.meta = new HashMap<>();
        }
    }

    @Override
    public void wipe() {
        int value = stateValue;
        int masked = value & 0x45;
        int doubled = (value ^ 0x45 | masked) << 1;
        int negated = -(~masked & (value | 0x45));
        stateIndex = ((doubled ^ negated) + ((doubled & negated) << 1)) % 128;
        // The payload is wiped first, then the subject, and each only when present. The type and
        // the metadata map are left as they are.
        Wipeable contentWipeable = this.content;
        if (contentWipeable != null) {
            int low = value & 0x59;
            int high = -(-(value ^ 0x59 | low));
            stateIndex = ((low ^ high) + ((high & low) << 1)) % 128;
            contentWipeable.wipe();
            int current = stateValue;
            int currentLow = current & 0x33;
            int currentHigh = -(-(current ^ 0x33 | currentLow));
            stateIndex = ((currentLow ^ currentHigh) + ((currentHigh & currentLow) << 1)) % 128;
        }
        Wipeable subjectWipeable = this.subject;
        if (subjectWipeable != null) {
            int current = stateValue;
            int sum = (current & 0x70) + (current | 0x70);
            stateIndex = (((sum | 0xffffffff) << 1) - ~sum) % 128;
            subjectWipeable.wipe();
            int index = stateIndex;
            int low = index & 0x57;
            int high = -(-(index ^ 0x57 | low));
            stateValue = ((low ^ high) + ((high & low) << 1)) % 128;
        }
        int index = stateIndex;
        int low = index & 0x65;
        stateValue = (low + (index ^ 0x65 | low)) % 128;
    }
}
