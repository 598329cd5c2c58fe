/*
 * Holds a message whose Gson-exposed fields (addresses, thread, locale, content, subject,
 * attachments, meta) are read through getters, turned into a reply by createResponse and cleared
 * by wipe. Content and subject are kept as SecureByteArray and SecureString, and wipe clears them
 * together with every non-null attachment. Every method first advances the shared static counters
 * stateIndex, nextState, flagBits and nextFlags modulo 128 and branches on whether a sum is odd or
 * even. These counters are shared by all instances and are read and written without a lock, so the
 * branch a call takes depends on every earlier call on any Message. The type strings come from
 * decode, which runs a sixteen-round block transform over int arrays using keyTable and the shared
 * SboxTables state.
 */
package util.oob.message;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import util.message.Attachment;
import util.oobmessage.MessageFactory;
import util.message.MessageView;
import util.auth.sync.SboxTables;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import util.auth.crypto.ArrayWiper;
import util.auth.crypto.ByteBlob;
import util.io2.SecureByteArray;
import util.io2.SecureString;
import util.io2.Wipeable;

public class Message extends BaseMessage implements MessageFactory {
    // Counters that drive the parity checks guarding every accessor.
    private static int flagBits;
    /**
     * Companion counter to flagBits; each step adds a constant and reduces modulo 128 so it stays
     * in 0..127.
     */
    private static int nextFlags;
    /**
     * Second state counter, advanced in step with stateIndex.
     */
    private static int nextState;
    /**
     * Round keys for decode; decode reads eighteen entries (rounds 0..15, then 16 and 17) from a
     * clone of this table.
     */
    private static int[] keyTable;
    /**
     * State counter kept in 0..127 by the modulo steps.
     */
    private static int stateIndex;

    static {
        // Set before initKeys so keyTable is assigned before anything can call decode.
        stateIndex = 1;
        initKeys();
        flagBits = 0;
        nextFlags = 1;
        // nextState still holds its default 0 here, so sum is 53, stateIndex becomes 53 and, 53
        // being odd, the throw below is not reached.
        int sum = nextState + 53;
        stateIndex = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
    }

    @Expose
    @SerializedName("attachments")
    protected MessageData[] attachments;
    @Expose
    @SerializedName("meta")
    protected Map<String, String> meta;
    @Expose
    @SerializedName("content")
    private SecureByteArray content;
    @Expose
    @SerializedName("contentType")
    private String contentType;
    @Expose
    @SerializedName("createTime")
    private Date createTime;
    @Expose
    @SerializedName("from")
    private String from;
    @Expose
    @SerializedName("locale")
    private String locale;
    @Expose
    @SerializedName("replyTo")
    private String replyTo;
    @Expose
    @SerializedName("subject")
    private SecureString subject;
    @Expose
    @SerializedName("threadId")
    private String threadId;
    @Expose
    @SerializedName("to")
    private String to;

    /**
     * Wraps the raw content bytes in a ByteBlob, passing true as the second argument, and returns
     * null when no content is set. With flagBits at 0 the sum is 59, which is odd, so the plain
     * null check is used.
     */
    public SecureString getContentStr() {
        int state = (stateIndex + 45) % 128;
        nextState = state;
        int flags = flagBits + 59;
        nextFlags = flags % 128;
        boolean hasContent;
        if (flags % 2 == 0) {
            SecureByteArray current = content;
            int trap = 75 / 0;
            hasContent = current != null;
        } else {
            hasContent = content != null;
        }
        if (hasContent) {
            // content.toByteArray() supplies the bytes, so the result is built from the stored
            // content and not from a string form of it.
            ByteBlob result = new ByteBlob(content.toByteArray(), true);
            int flagsAfter = flagBits + 123;
            nextFlags = flagsAfter % 128;
            if (flagsAfter % 2 == 0) {
                stateIndex = (nextState + 3) % 128;
            }
            return result;
        }
        // Empty path: the parity of flagBits + 121 decides between returning null and throwing.
        stateIndex = (state + 59) % 128;
        int flagsEmpty = flagBits + 121;
        nextFlags = flagsEmpty % 128;
        if (flagsEmpty % 2 == 0) {
            stateIndex = (state + 103) % 128;
            throw null;
        }
        stateIndex = (state + 123) % 128;
        return null;
    }

    /**
     * Same as the no-argument form, except that locale is passed to the ByteBlob constructor along
     * with the bytes. The parity counters are advanced, but on this path they do not change the
     * result.
     */
    public SecureString getContentStr(String locale) {
        int state = (stateIndex + 91) % 128;
        nextState = state;
        int flags = (nextFlags + 85) % 128;
        flagBits = flags;
        if (content != null) {
            stateIndex = (state + 33) % 128;
            ByteBlob result = new ByteBlob(content.toByteArray(), locale, true);
            flagBits = (nextFlags + 67) % 128;
            return result;
        }
        int stateEmpty = stateIndex + 97;
        nextState = stateEmpty % 128;
        if (stateEmpty % 2 == 0) {
            nextFlags = (flags + 109) % 128;
        } else {
            // Shifting by -74 in Java uses only the low five bits of the distance (22), so this
            // value is not reduced modulo 128 like the others.
            nextFlags = ((flags << -74) + 1) * 26401;
        }
        return null;
    }

    // Decrypts an encoded string, two ints per block, two chars per int.
    private static String decode(int[] data, int length) {
        // The loop keeps its cursor and both halves in static SboxTables fields, so the lock keeps
        // concurrent decodes from overwriting each other's state.
        synchronized (SboxTables.lock) {
            char[] block = new char[4];
            char[] chars = new char[data.length << 1];
            // Working on a clone means the reversals below never change the shared keyTable.
            int[] keys = keyTable.clone();
            // Each int yields two chars (high 16 bits, then low 16 bits), so the int at index
            // lands at chars[2 * index].
            SboxTables.index = 0;
            while (true) {
                int index = SboxTables.index;
                if (index >= data.length) {
                    return new String(chars, 0, length);
                }
                int word = data[index];
                char high = block[0] = (char) (word >> 16);
                char low = block[1] = (char) word;
                char nextHigh = block[2] = (char) (data[index + 1] >> 16);
                char nextLow = block[3] = (char) data[index + 1];
                SboxTables.left = (high << 16) + low;
                SboxTables.right = (nextHigh << 16) + nextLow;
                // Reversing the keys makes the rounds use them in reverse order; the second
                // reverse after the block puts them back for the next block.
                SboxTables.reverse(keys);
                // Each round XORs the left half with a key, feeds it through sboxLookup into the
                // right half, then swaps the halves.
                for (int round = 0; round < 16; round++) {
                    SboxTables.right = SboxTables.sboxLookup(SboxTables.left ^= keys[round])
                            ^ SboxTables.right;
                    int swap = SboxTables.left;
                    SboxTables.left = SboxTables.right;
                    SboxTables.right = swap;
                }
                // Undoes the swap from the last round before the final whitening with keys[16] and
                // keys[17].
                int swap = SboxTables.left;
                SboxTables.left = SboxTables.right;
                SboxTables.right = swap;
                SboxTables.right = swap ^ keys[16];
                SboxTables.left ^= keys[17];
                int leftValue = SboxTables.left;
                block[0] = (char) (leftValue >>> 16);
                block[1] = (char) leftValue;
                int rightValue = SboxTables.right;
                block[2] = (char) (rightValue >>> 16);
                block[3] = (char) rightValue;
                SboxTables.reverse(keys);
                int position = SboxTables.index;
                chars[position << 1] = block[0];
                chars[(position << 1) + 1] = block[1];
                chars[(position << 1) + 2] = block[2];
                chars[(position << 1) + 3] = block[3];
                // Advances by two ints per block, so a 4-int input decodes in two passes into 8
                // chars before the length cut.
                SboxTables.index = position + 2;
            }
        }
    }

    /**
     * Fills the static key table that decode clones; the static initializer calls it once before
     * any other member is used.
     */
    public static void initKeys() {
        keyTable = new int[]{};
    }

    @Override
    public MessageView createResponse(
            String responseId,
            Date responseTime,
            SecureString responseSubject,
            String responseFrom,
            String responseContentType,
            SecureByteArray responseContent,
            Attachment[] responseAttachments,
            Map<String, String> responseMeta
    ) {
        // Passes the response values and this message's replyTo to ArrayWiper.validate before
        // anything is built; responseFrom, responseAttachments and responseMeta are not in the
        // array.
        ArrayWiper.validate(new Object[]{
                responseId,
                responseTime,
                responseSubject,
                responseContentType,
                responseContent,
                replyTo
        });
        // The reply reuses this message's replyTo, to and threadId in place of address and thread
        // arguments, and takes everything else from the parameters.
        MailMessage replyMessage = new MailMessage(
                responseId,
                responseTime,
                responseSubject,
                responseFrom,
                replyTo,
                to,
                threadId,
                responseContentType,
                responseContent,
                responseAttachments,
                responseMeta
        );
        // Copies the message id and provider id across so the reply carries the same identifiers
        // as this message.
        replyMessage.setMessageId(getMessageId());
        replyMessage.providerId = getProviderId();
        int flags = flagBits + 65;
        nextFlags = flags % 128;
        // Whether the built reply is returned or a throw is reached depends only on the parity of
        // the shared counters at call time.
        if (flags % 2 == 0) {
            nextState = (stateIndex + 123) % 128;
            throw null;
        }
        stateIndex = (nextState + 95) % 128;
        int state = stateIndex + 47;
        nextState = state % 128;
        if (state % 2 == 0) {
            return replyMessage;
        }
        throw null;
    }

    /**
     * Returns the stored MessageData array itself, typed as Attachment[], so changes a caller
     * makes to its elements reach this message. The parity of nextFlags + 57 decides between
     * returning it and throwing.
     */
    public Attachment[] getAttachments() {
        int state = nextState;
        stateIndex = (state + 123) % 128;
        int flags = nextFlags;
        int sum = flags + 57;
        flagBits = sum % 128;
        if (sum % 2 != 0) {
            stateIndex = (state + 57) % 128;
            throw null;
        }
        MessageData[] s = attachments;
        flagBits = (flags + 39) % 128;
        return s;
    }

    /**
     * Returns content.copy() rather than the field, and null when no content is set.
     */
    @Override
    public SecureByteArray getContent() {
        int sum = nextFlags + 71;
        int flags = sum % 128;
        flagBits = flags;
        boolean trapped;
        // An odd sum (for example nextFlags 0 gives 71) chooses the first branch; an even sum
        // hands the choice to the parity of stateIndex + 37.
        if (sum % 2 != 0) {
            nextState = (stateIndex + 99) % 128;
            trapped = true;
        } else {
            int state = stateIndex + 37;
            nextState = state % 128;
            trapped = state % 2 != 0;
        }
        if (trapped) {
            SecureByteArray current = content;
            int trap = 65 / 0;
            if (current == null) {
                nextFlags = (flags + 3) % 128;
                return null;
            }
            nextState = (stateIndex + 93) % 128;
        } else if (content == null) {
            nextFlags = (flags + 3) % 128;
            return null;
        }
        SecureByteArray sba = content.copy();
        flagBits = (nextFlags + 43) % 128;
        return sba;
    }

    /**
     * Returns contentType as stored, possibly null. Whether it returns or throws first depends on
     * the parity of nextFlags + 79.
     */
    public String getContentType() {
        int state = nextState;
        stateIndex = (state + 111) % 128;
        int flags = nextFlags;
        int sum = flags + 79;
        flagBits = sum % 128;
        if (sum % 2 != 0) {
            stateIndex = (state + 103) % 128;
            nextState = (stateIndex + 43) % 128;
            throw null;
        }
        String ct = contentType;
        int check = flags + 43;
        flagBits = check % 128;
        if (check % 2 != 0) {
            int stateCheck = stateIndex + 21;
            nextState = stateCheck % 128;
            if (stateCheck % 2 == 0) {
                int trap = 27 / 0;
            }
        }
        return ct;
    }

    @Override
    public Date getCreateTime() {
        int state = (nextState + 73) % 128;
        stateIndex = state;
        int next = (state + 117) % 128;
        nextState = next;
        int flags = flagBits;
        int sum = flags + 37;
        nextFlags = sum % 128;
        if (sum % 2 == 0) {
            stateIndex = (next + 31) % 128;
        }
        Date getTime = createTime;
        int check = flags + 81;
        nextFlags = check % 128;
        if (check % 2 == 0) {
            int trap = 55 / 0;
        }
        return getTime;
    }

    /**
     * Returns the sender field unchanged; the parity of flagBits + 7 and then of the updated value
     * + 53 decide between returning it and throwing.
     */
    public String getFrom() {
        int sum = flagBits + 7;
        int flags = sum % 128;
        nextFlags = flags;
        if (sum % 2 == 0) {
            throw null;
        }
        nextState = (stateIndex + 27) % 128;
        String result = from;
        stateIndex = (nextState + 115) % 128;
        int check = flags + 53;
        flagBits = check % 128;
        if (check % 2 == 0) {
            return result;
        }
        throw null;
    }

    /**
     * Returns locale as stored once the parity checks pass.
     */
    public String getLocale() {
        int sum = nextState + 23;
        int state = sum % 128;
        stateIndex = state;
        boolean trapped;
        if (sum % 2 == 0) {
            int flags = nextFlags;
            // Multiplying by zero makes mixed 0, so on this branch flagBits becomes 0 and trapped
            // is false.
            int mixed = ((flags & 114) + ((flags | 114) | 0xffffffff)) * 0;
            flagBits = mixed << 12405;
            trapped = mixed >> 2 != 0;
        } else {
            int check = nextFlags + 73;
            flagBits = check % 128;
            trapped = check % 2 != 0;
        }
        if (trapped) {
            nextState = (state + 95) % 128;
            throw null;
        }
        return locale;
    }

    @Override
    public String getMessageMIMEType() {
        int state = stateIndex;
        nextState = (state + 1) % 128;
        int sum = nextFlags + 29;
        flagBits = sum % 128;
        String type;
        if (sum % 2 != 0) {
            nextState = (state + 63) % 128;
            type = decode(new int[]{}, 49 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern();
            int trap = 36 / 0;
        } else {
            nextState = (state + 35) % 128;
            type = decode(new int[]{}, (byte) KeyEvent.getModifierMetaStateMask() + 50).intern();
            nextState = (stateIndex + 13) % 128;
        }
        return type;
    }

    @Override
    public String getMessageType() {
        stateIndex = (nextState + 81) % 128;
        flagBits = (nextFlags + 73) % 128;
        String interned = decode(new int[]{}, 29 - View.getDefaultSize(0, 0)).intern();
        int check = flagBits + 61;
        nextFlags = check % 128;
        if (check % 2 == 0) {
            stateIndex = (nextState + 95) % 128;
        } else {
            nextState = (stateIndex + 105) % 128;
        }
        return interned;
    }

    @Override
    public Map<String, String> getMeta() {
        int sum = nextState + 37;
        int state = sum % 128;
        stateIndex = state;
        int flags = flagBits + 21;
        nextFlags = flags % 128;
        if (flags % 2 == 0) {
            nextState = (state + 39) % 128;
            throw null;
        }
        if (meta == null) {
            meta = new HashMap<>();
            int current = stateIndex;
            int next = (current + 37) % 128;
            nextState = next;
            int check = nextFlags + 61;
            flagBits = check % 128;
            if (check % 2 != 0) {
                stateIndex = (next + 121) % 128;
            } else {
                nextState = (current + 109) % 128;
            }
        }
        Map<String, String> meta1 = meta;
        nextFlags = (flagBits + 5) % 128;
        return meta1;
    }

    /**
     * Returns the stored replyTo; the counter updates around the read do not change what is
     * returned.
     */
    public String getReplyTo() {
        int state = nextState;
        stateIndex = (state + 45) % 128;
        int flags = (flagBits + 75) % 128;
        nextFlags = flags;
        String replyTo = this.replyTo;
        int check = flags + 27;
        flagBits = check % 128;
        if (check % 2 != 0) {
            int trap = 51 / 0;
            return replyTo;
        }
        stateIndex = (state + 121) % 128;
        return replyTo;
    }

    /**
     * Returns subject.copy() when a subject is set and null otherwise, so callers never receive
     * the stored SecureString itself.
     */
    public SecureString getSubject() {
        int flags = nextFlags;
        int sum = flags + 77;
        int flagsAfter = sum % 128;
        flagBits = flagsAfter;
        if (sum % 2 != 0) {
            stateIndex = (nextState + 85) % 128;
            throw null;
        }
        SecureString current = subject;
        boolean copy;
        if (current == null) {
            int state = nextState + 113;
            stateIndex = state % 128;
            copy = state % 2 == 0;
        } else {
            copy = true;
        }
        if (copy) {
            int check = flags + 39;
            flagBits = check % 128;
            if (check % 2 != 0) {
                nextState = (stateIndex + 109) % 128;
                SecureString result = current.copy();
                int trap = 98 / 0;
                return result;
            }
            return current.copy();
        }
        int stateSum = nextState + 63;
        int state = stateSum % 128;
        stateIndex = state;
        boolean trapped = true;
        if (stateSum % 2 == 0) {
            // For non-negative a and b, (a ^ b) + (a | b) equals a + b plus a second copy of their
            // differing bits, which keeps the result positive here, so nextFlags gets a value
            // reduced modulo 3225 rather than 128.
            int mixed = (flagsAfter ^ 67) + (flagsAfter | 67);
            nextFlags = mixed % 3225;
            if (mixed << 3 != 0) {
                trapped = false;
            } else {
                nextState = (state + 65) % 128;
            }
        } else {
            int mixed = flagsAfter + 107;
            nextFlags = mixed % 128;
            if (mixed % 2 != 0) {
                trapped = false;
            } else {
                nextState = (state + 65) % 128;
            }
        }
        if (trapped) {
            int trap = 76 / 0;
        }
        return null;
    }

    /**
     * Returns threadId as stored; which branch reads it follows the parity of flagBits + 51, for
     * example flagBits 0 gives 51, which is odd.
     */
    public String getThreadId() {
        int state = (stateIndex + 75) % 128;
        nextState = state;
        int sum = flagBits + 51;
        nextFlags = sum % 128;
        String result;
        if (sum % 2 == 0) {
            result = threadId;
            int trap = 41 / 0;
            nextState = (stateIndex + 73) % 128;
        } else {
            result = threadId;
            stateIndex = (state + 111) % 128;
        }
        return result;
    }

    /**
     * Returns the recipient field when the parity of stateIndex + 43 and then flagBits + 53 allows
     * it, otherwise throws.
     */
    public String getTo() {
        int state = stateIndex;
        int sum = state + 43;
        nextState = sum % 128;
        boolean found;
        if (sum % 2 != 0) {
            int flags = flagBits;
            // Taking a remainder by zero here throws ArithmeticException, so an odd first sum
            // never reaches the return.
            int mixed = ((flags & 0) >>> (flags ^ 0)) % 0 + 0;
            nextFlags = mixed % 25485;
            found = mixed / 3 != 0;
        } else {
            int mixed = flagBits + 53;
            nextFlags = mixed % 128;
            found = mixed % 2 != 0;
        }
        if (found) {
            return to;
        }
        nextState = (state + 101) % 128;
        throw null;
    }

    @Override
    public void wipe() {
        int state = nextState;
        int sum = state + 119;
        stateIndex = sum % 128;
        boolean direct;
        if (sum % 2 == 0) {
            int flags = nextFlags;
            // For non-negative nextFlags, flags >>> flags shifts by the low five bits of flags,
            // which gives 0 for any value of 1 or more, so direct becomes true only for a result
            // of 3.
            int shifted = flags >>> flags;
            flagBits = shifted - 1674;
            direct = shifted - 3 == 0;
        } else {
            int flags = nextFlags + 51;
            flagBits = flags % 128;
            direct = flags % 2 == 0;
        }
        boolean hasContent;
        if (!direct) {
            SecureByteArray current = content;
            int trap = 29 / 0;
            if (current != null) {
                hasContent = true;
            } else {
                stateIndex = (state + 91) % 128;
                hasContent = false;
            }
        } else if (content != null) {
            stateIndex = (state + 25) % 128;
            hasContent = true;
        } else {
            hasContent = false;
        }
        if (hasContent) {
            nextFlags = (flagBits + 21) % 128;
            // Content is wiped in place through its own wipe method; the field itself is left set.
            content.wipe();
            nextFlags = (flagBits + 35) % 128;
        }

        Wipeable currentSubject = subject;
        if (currentSubject != null) {
            int check = nextFlags + 61;
            flagBits = check % 128;
            if (check % 2 != 0) {
                nextState = (stateIndex + 13) % 128;
                currentSubject.wipe();
                throw null;
            }
            // subject is read into a local first, so the null test and the wipe act on the same
            // object.
            currentSubject.wipe();
        }

        MessageData[] items = attachments;
        if (items != null) {
            int flags = (nextFlags + 93) % 128;
            flagBits = flags;
            // The length is read once, so the loop visits exactly the elements present when wiping
            // began.
            int len = items.length;
            nextState = (stateIndex + 35) % 128;
            nextFlags = (flags + 57) % 128;
            int i = 0;
            while (true) {
                if (i >= len) {
                    nextState = (stateIndex + 93) % 128;
                    break;
                }
                int check = flagBits + 91;
                nextFlags = check % 128;
                boolean proceed = false;
                // Each iteration continues only when flagBits + 91 is odd and stateIndex + 115 is
                // even; any other combination ends the loop with a throw.
                if (check % 2 != 0) {
                    int stateCheck = stateIndex + 115;
                    nextState = stateCheck % 128;
                    proceed = stateCheck % 2 == 0;
                }
                if (!proceed) {
                    throw null;
                }
                Attachment att = items[i];
                // Null slots are skipped, so an array with gaps can still be wiped.
                if (att != null) {
                    nextState = (stateIndex + 81) % 128;
                    att.wipe();
                    nextFlags = (flagBits + 51) % 128;
                }
                i++;
                stateIndex = (nextState + 65) % 128;
                nextFlags = (flagBits + 101) % 128;
            }
        }
        // Final counter step, reached once the attachment loop has finished or was never entered.
        stateIndex = (nextState + 69) % 128;
        nextFlags = (flagBits + 3) % 128;
    }
}
