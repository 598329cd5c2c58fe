/*
 * Holds one mail message (locale, content type, byte content, subject, creation time, addresses,
 * thread id, attachments and a string map), and Gson reads and writes its exposed fields under the
 * names given in each @SerializedName. Each getter and wipe() first advances four shared static
 * counters with small additions written as bit identities. Each result is stored back modulo 128,
 * and its parity picks the branch that runs before the field is reached. Content and subject are
 * handed out as copies or ByteBlob wrappers, and wipe() clears content, subject and each
 * attachment in place. The two message-type strings come from decodeString, a 16-round Feistel
 * decode keyed by keyTable and SboxTables, so the static initializer must fill keyTable before any
 * decode.
 */
package util.oob.message;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import util.auth.sync.SboxTables;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import util.auth.crypto.ByteBlob;
import util.message.Attachment;
import util.message.MessageView;
import util.io2.SecureByteArray;
import util.io2.SecureString;
import util.io2.Wipeable;

public class MailMessage extends MailEntity implements MessageView {
    // Counters mixed on every call; their parity picks the branch that runs.
    private static int stateA = 1;

    /**
     * Eighteen key words set by initKeyTable. decodeString uses entries 0 to 15 once per Feistel
     * round, then 16 and 17 to whiten each block.
     */
    private static int[] keyTable;

    /**
     * Like the other counters, this is rewritten as a remainder modulo 128 by most methods and
     * shared by all instances.
     */
    private static int stateB;

    private static int stateC;

    private static int stateD;

    @Expose
    @SerializedName(value = "locale")
    private final String locale;
    @Expose
    @SerializedName(value = "contentType")
    private final String contentType;

    /**
     * Holds the object returned by content.copy() in the constructor, not the caller's. getContent
     * hands out further copies, and wipe() clears this one.
     */
    @Expose
    @SerializedName(value = "content")
    private final SecureByteArray content;

    /**
     * Stored as passed, without copying, so wipe() calls wipe on the same SecureString object the
     * caller gave; getSubject returns copies of it.
     */
    @Expose
    @SerializedName(value = "subject")
    private final SecureString subject;

    /**
     * The Date reference is stored and returned as is, so a caller that changes the Date changes
     * this message's time.
     */
    @Expose
    @SerializedName(value = "createTime")
    private final Date createTime;

    @Expose
    @SerializedName(value = "from")
    private final String from;

    @Expose
    @SerializedName(value = "to")
    private final String to;

    @Expose
    @SerializedName(value = "replyTo")
    private final String replyTo;

    @Expose
    @SerializedName(value = "threadId")
    private final String threadId;

    /**
     * The array reference is kept as passed; wipe() visits its elements and skips null entries.
     */
    @Expose
    @SerializedName(value = "attachments")
    private final Attachment[] attachments;

    /**
     * The only non-final field, because getMeta may replace a null map with a new HashMap on first
     * access.
     */
    @Expose
    @SerializedName(value = "meta")
    protected Map<String, String> meta;

    static {
        // Must run before any decodeString call, since decodeString clones keyTable and a null
        // array would fail there.
        initKeyTable();
        stateB = 0;
        stateC = 1;
        // With stateA starting at 1 the sum is 98, so stateD becomes 98, and because 98 is even
        // the block below is skipped.
        int sum = stateA + 97;
        stateD = sum % 128;
        if ((sum % 2 != 0 ? 0 : 1) != 1) {
            try {
                int trap = 92 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * @return a new secure string built from the content, or null when there is no content
     */
    public SecureString getContentStr() {
        // stateA is read once; the sum's remainder becomes stateD and its parity picks one of the
        // two blocks below, for example stateA 0 gives 31, which is odd, and so the first block.
        int counter = stateA;
        int sum = counter + 31;
        int next = sum % 128;
        stateD = next;
        int marker;
        if ((sum % 2 != 0 ? 18 : 54) != 54) {
            int valueB = stateB;
            int mixed = ((valueB | 0xffffffa0) & (valueB & ~0 | 0x5f))
                    >> ((valueB & 0x5f) >> 0);
            stateC = mixed % 3917;
            if (mixed << 3 != 0) {
                marker = 99;
            } else {
                marker = 15;
            }
        } else {
            int valueB = stateB;
            // XOR plus twice the AND equals addition, so mixed is stateB + 85; with stateB 0 that
            // is 85, odd, so marker becomes 99.
            int mixed = (valueB & ~0x55 | ~valueB & 0x55) + ((valueB & 0x55) << 1);
            stateC = mixed % 128;
            if (mixed % 2 != 0) {
                marker = 99;
            } else {
                marker = 15;
            }
        }
        // Only marker 99 reaches the content: null content returns null, otherwise the bytes from
        // toByteArray are wrapped in a ByteBlob.
        if (marker != 15) {
            if (content != null) {
                next += 29;
                stateA = next % 128;
                int parity = next % 2;
                ByteBlob blob = new ByteBlob(content.toByteArray(), true);
                int valueC = stateC;
                int low = valueC & 5;
                // Since ~x equals -x - 1, this reduces to (stateC & 5) + (stateC | 5), which is
                // stateC + 5; an even result gives marker2 78, and the blob is returned.
                int mixed = low - ~-(-(valueC ^ 5 | low)) - 1;
                stateB = mixed % 128;
                int marker2;
                if (mixed % 2 != 0) {
                    int sum2 = stateD + 105;
                    stateA = sum2 % 128;
                    marker2 = sum2 % 2 == 0 ? 51 : 62;
                } else {
                    int valueD = stateD;
                    int sum2 = valueD + 57;
                    stateA = sum2 % 128;
                    int parity2 = sum2 % 2;
                    int sum3 = valueD + 63;
                    stateA = sum3 % 128;
                    int parity3 = sum3 % 2;
                    marker2 = 78;
                }
                if (marker2 == 78) {
                    return blob;
                }
                throw new NullPointerException();
            }
            counter += 101;
            stateD = counter % 128;
            int parity = counter % 2;
            int valueC = stateC;
            // sum2 is stateC + 116, and the next line subtracts one, so stateB gets (stateC + 115)
            // modulo 128.
            int sum2 = (valueC & 0x74) + (valueC | 0x74);
            int mixed = ~sum2 + ((sum2 & ~0) << 1);
            stateB = mixed % 128;
            int parity2 = mixed % 2;
            return null;
        }
        throw new NullPointerException();
    }

    /**
     * Same flow as getContentStr() except that the caller's encoding is passed to the ByteBlob
     * constructor along with the bytes.
     */
    public SecureString getContentStr(String encoding) {
        int counter = stateA;
        int sum = counter + 65;
        int next = sum % 128;
        stateD = next;
        int parity = sum % 2;
        int fallback = 1;
        int marker;
        decide:
        {
            // An odd stateA + 65 takes the first block, an even one the second.
            if ((parity != 0 ? 0 : 1) != 1) {
                int valueC = stateC;
                int flipped = valueC & ~3 ^ ((valueC | 0xffffffff) ^ 3);
                int zero = (valueC ^ 3) * 0;
                int mixed = (flipped | zero) + (zero & flipped);
                stateB = mixed << 17066;
                if (mixed * 4 != 0) {
                    next += 109;
                    stateA = next % 128;
                    marker = (next % 2 == 0 ? 1 : 0) != 0 ? 83 : 60;
                    break decide;
                }
            } else {
                int valueC = stateC;
                // flipped plus carry is stateC + 7. If that is odd, stateA moves by 109 and its
                // parity picks marker 83 (even) or 60 (odd); if even, the block falls through to
                // marker 30.
                int flipped = valueC & ~7 | ~valueC & 7;
                int carry = (valueC & 7) << 1;
                int mixed = (flipped & carry) + (carry | flipped);
                stateB = mixed % 128;
                if (mixed % 2 != 0) {
                    next += 109;
                    stateA = next % 128;
                    marker = (next % 2 == 0 ? 1 : 0) != 0 ? 83 : 60;
                    break decide;
                }
            }
            counter += 123;
            stateD = counter % 128;
            int parity2 = counter % 2;
            marker = 30;
        }
        // Markers 83 and 30 go on to the content; marker 60 goes to the exception at the end.
        if (marker != 60) {
            if (content != null) {
                ByteBlob blob = new ByteBlob(content.toByteArray(), encoding, true);
                int valueC = stateC;
                int flipped = valueC ^ 0x77;
                int carry = -(-((valueC & 0x77) << 1));
                // Since a + b = 2(a | b) - (a ^ b), mixed is stateC + 119.
                int mixed = ((flipped | carry) << 1) - (carry ^ flipped);
                stateB = mixed % 128;
                int parity2 = mixed % 2;
                return blob;
            }
            int sum2 = stateD + 105;
            stateA = sum2 % 128;
            int parity2 = sum2 % 2;
            int sum3 = stateB + 23 - 1;
            // sum3 is stateB + 22; OR with all ones gives -1, so this is -2 + sum3 + 1, that is
            // stateB + 21.
            int mixed = ((sum3 | 0xffffffff) << 1) - ~sum3;
            stateC = mixed % 128;
            // An odd mixed selects fallback, which is 1 and not 45, so null is returned for absent
            // content.
            if ((mixed % 2 == 0 ? 45 : fallback) != 45) {
                return null;
            }
            try {
                int trap = 77 / 0;
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }
        throw new NullPointerException();
    }

    /**
     * Only meta can change after construction. Only content is duplicated, so later changes to the
     * caller's subject, attachments, Date or meta map show through this message.
     */
    public MailMessage(String locale, Date createTime, SecureString subject, String from, String to, String replyTo, String threadId, String contentType, SecureByteArray content, Attachment[] attachments, Map<String, String> meta) {
        this.locale = locale;
        this.contentType = contentType;
        // Null content stays null; otherwise the field holds what copy() returns rather than the
        // caller's object.
        this.content = content != null ? content.copy() : null;
        this.subject = subject;
        this.createTime = createTime;
        this.from = from;
        this.to = to;
        this.replyTo = replyTo;
        this.threadId = threadId;
        this.attachments = attachments;
        this.meta = meta;
    }

    /**
     * Allocates a new 18-word table; calling it again replaces keyTable for every later decode.
     */
    public static void initKeyTable() {
        // placeholder key words
        keyTable = new int[18];
    }

    // Decodes packed int pairs with a 16-round Feistel network and keeps the first length chars.
    private static String decodeString(int[] encoded, int length) {
        // SboxTables.index, left and right are shared static fields, so the whole decode holds
        // SboxTables.lock to keep two decodes from mixing their state.
        synchronized (SboxTables.lock) {
            char[] block = new char[4];
            // Each int gives two chars, so 26 ints leave room for 52. length must not exceed that,
            // and encoded needs an even count because each step reads a pair.
            char[] result = new char[(encoded.length << 1)];
            // Works on a clone, so the reverse calls below act on this local array and never on
            // keyTable itself.
            int[] keys = (int[]) keyTable.clone();
            SboxTables.index = 0;
            while (SboxTables.index < encoded.length) {
                // The pair's high and low halves become four chars, which are rejoined into the
                // 32-bit halves left and right of one 64-bit block.
                block[0] = (char) (encoded[SboxTables.index] >> 16);
                block[1] = (char) encoded[SboxTables.index];
                block[2] = (char) (encoded[SboxTables.index + 1] >> 16);
                block[3] = (char) encoded[SboxTables.index + 1];
                SboxTables.left = (block[0] << 16) + block[1];
                SboxTables.right = (block[2] << 16) + block[3];
                // reverse is applied to the local keys before the rounds and again after them, for
                // every block.
                SboxTables.reverse(keys);
                // Each round XORs left with the next key, XORs right with the S-box value of left,
                // then swaps the halves.
                for (int i = 0; i < 16; i++) {
                    SboxTables.left ^= keys[i];
                    SboxTables.right = SboxTables.sboxLookup(SboxTables.left) ^ SboxTables.right;
                    int tmp = SboxTables.left;
                    SboxTables.left = SboxTables.right;
                    SboxTables.right = tmp;
                }
                // Undoes the swap of the last round, then mixes in the two remaining keys, 16 into
                // right and 17 into left.
                int tmp2 = SboxTables.left;
                SboxTables.left = SboxTables.right;
                SboxTables.right = tmp2;
                SboxTables.right ^= keys[16];
                SboxTables.left ^= keys[17];
                // Unsigned shifts split each half back into two chars. index grows by 2 per pair,
                // so pair k writes chars 4k to 4k + 3 of result.
                block[0] = (char) (SboxTables.left >>> 16);
                block[1] = (char) SboxTables.left;
                block[2] = (char) (SboxTables.right >>> 16);
                block[3] = (char) SboxTables.right;
                SboxTables.reverse(keys);
                result[SboxTables.index << 1] = block[0];
                result[(SboxTables.index << 1) + 1] = block[1];
                result[(SboxTables.index << 1) + 2] = block[2];
                result[(SboxTables.index << 1) + 3] = block[3];
                SboxTables.index += 2;
            }
            // Chars past length are dropped from the returned string.
            return new String(result, 0, length);
        }
    }

    /**
     * Returns the stored array itself, not a copy, so a caller can replace or wipe its elements.
     */
    public Attachment[] getAttachments() {
        int valueD = stateD;
        int sum = valueD + 93;
        stateA = sum % 128;
        int parity = sum % 2;
        int valueC = stateC;
        int marker = 1;
        // mixed is stateC + 65; with stateC 0 that is 65, odd, so stateA moves by 35 and marker
        // becomes 0, which leads to the throw at the end instead of the array.
        int mixed = (valueC ^ 0x41) + ((valueC & 0x41) << 1);
        stateB = mixed % 128;
        if (mixed % 2 != 0) {
            valueD += 35;
            stateA = valueD % 128;
            int parity2 = valueD % 2;
            marker = 0;
        }
        if (marker != 0) {
            Attachment[] attachmentArr = this.attachments;
            // stateD becomes (stateA + 107) modulo 128, and an even sum returns the array
            // directly.
            int sum2 = stateA + 107;
            stateD = sum2 % 128;
            if ((sum2 % 2 != 0 ? 12 : 24) != 24) {
                try {
                    int trap = 88 / 0;
                    return attachmentArr;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return attachmentArr;
        }
        throw new NullPointerException();
    }

    /**
     * Returns what content.copy() gives, or null when there is no content.
     */
    public SecureByteArray getContent() {
        int counter = stateA;
        int sum = counter + 85;
        stateD = sum % 128;
        int parity = sum % 2;
        int sum2 = counter + 113;
        int next = sum2 % 128;
        stateD = next;
        int parity2 = sum2 % 2;
        int valueB = stateB;
        // Reduces to stateB + 71, since ~-(-y) is -y - 1; the remainder is kept as mixedLow for
        // the null-content path.
        int mixed = (valueB ^ 0x47) - ~-(-((valueB & 0x47) << 1)) - 1;
        int mixedLow = mixed % 128;
        stateC = mixedLow;
        int parity3 = mixed % 2;
        SecureByteArray current = content;
        // With content present, all three return points hand back the same copy; the branches
        // differ only in how they move the counters.
        if ((current != null ? 1 : 0) != 0) {
            // stateB + 39.
            int mixed2 = (valueB ^ 0x27) + ((valueB & 0x27) << 1);
            stateC = mixed2 % 128;
            int parity4 = mixed2 % 2;
            SecureByteArray copy = current.copy();
            int counter2 = stateA;
            int sum3 = counter2 + 33;
            stateD = sum3 % 128;
            if (sum3 % 2 != 0) {
                int valueB2 = stateB;
                int mixed3 = (valueB2 ^ 0x32) >> ~-(-((valueB2 & 0x32) >>> 0)) >>> 1;
                stateC = mixed3 << 32287;
                if (mixed3 * 3 == 0) {
                    return copy;
                }
            } else {
                int valueB2 = stateB;
                // stateB + 41; an even result returns at once, an odd one first moves stateD by 5.
                int mixed3 = (valueB2 ^ 0x29) - ~-(-((valueB2 & 0x29) << 1)) - 1;
                stateC = mixed3 % 128;
                if (mixed3 % 2 == 0) {
                    return copy;
                }
            }
            counter2 += 5;
            stateD = counter2 % 128;
            int parity5 = counter2 % 2;
            return copy;
        }
        // Null content: stateA becomes (stateD + 69) modulo 128, and its parity picks one of two
        // checks on mixedLow.
        int sum3 = next + 69;
        stateA = sum3 % 128;
        int marker;
        decide:
        {
            if ((sum3 % 2 == 0 ? 0 : 1) != 0) {
                // mixedLow + 83; an even value sets marker 1, which returns null directly.
                int mixed2 = (mixedLow & 0x53) + (mixedLow | 0x53);
                stateB = mixed2 % 128;
                if (mixed2 % 2 == 0) {
                    marker = 1;
                    break decide;
                }
            } else {
                int mixed2 = (mixedLow & 0x58) * (mixedLow ^ 0x58);
                stateB = mixed2 << 11492;
                if (mixed2 - 2 == 0) {
                    marker = 1;
                    break decide;
                }
            }
            next += 43;
            int counter3 = stateA = next % 128;
            int parity4 = next % 2;
            int sum4 = counter3 + 11;
            stateD = sum4 % 128;
            int parity5 = sum4 % 2;
            marker = 0;
        }
        if (marker != 1) {
            try {
                int trap = 15 / 0;
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    /**
     * Returns the stored string; the counter updates around it only decide which return is
     * reached.
     */
    public String getContentType() {
        int valueD = stateD;
        int sum = valueD + 89;
        stateA = sum % 128;
        int parity = sum % 2;
        int valueB = stateB;
        int low = valueB & 0x53;
        int high = -(-(valueB | 0x53));
        // Since low | high is high, this is 2(stateB | 0x53) - (stateB ^ 0x53), which is stateB +
        // 83.
        int mixed = ((low | high) << 1) - (high ^ low);
        int mixedLow = mixed % 128;
        stateC = mixedLow;
        if (mixed % 2 == 0) {
            valueD += 113;
            stateA = valueD % 128;
            int parity2 = valueD % 2;
        }
        String str = this.contentType;
        int low2 = mixedLow & 0x11;
        // (mixedLow | 0x11) without the shared bits is mixedLow ^ 0x11, and the rest adds twice
        // the AND, giving mixedLow + 17; an odd result sets marker 29.
        int mixed2 = ((mixedLow | 0x11) & ~low2) - ~-(-(low2 << 1)) - 1;
        stateB = mixed2 % 128;
        int marker;
        if (mixed2 % 2 != 0) {
            marker = 29;
        } else {
            int sum2 = stateA + 59;
            stateD = sum2 % 128;
            // An even stateA + 59 yields 58, which differs from 72, so marker is 25; only marker
            // 25 returns without entering the block below.
            marker = (sum2 % 2 != 0 ? 72 : 58) != 72 ? 25 : 42;
        }
        if (marker != 25) {
            try {
                int trap = 77 / 0;
                return str;
            } catch (Throwable e) {
                throw e;
            }
        }
        return str;
    }

    /**
     * Returns the same Date object the constructor received.
     */
    public Date getCreateTime() {
        int valueB = stateB;
        int left = (valueB ^ 0x25 | valueB & 0x25) << 1;
        int right = -(~valueB & 0x25 | valueB & ~0x25);
        // left is twice stateB | 0x25 and right is minus stateB ^ 0x25; adding them gives stateB +
        // 37.
        int mixed = (left ^ right) + ((right & left) << 1);
        int mixedLow = mixed % 128;
        stateC = mixedLow;
        int parity = mixed % 2;
        Date date = this.createTime;
        int counter = stateA;
        int sum = counter + 107;
        stateD = sum % 128;
        int parity2 = sum % 2;
        int low = mixedLow & 0x57;
        // The subtracted term reduces to mixedLow ^ 0x57, so mixed2 is mixedLow + 87.
        int mixed2 = ((mixedLow ^ 0x57 | low) << 1) - ~-((mixedLow | 0x57) & ~low) - 1;
        stateB = mixed2 % 128;
        int marker;
        if (mixed2 % 2 != 0) {
            int sum2 = counter + 71;
            stateD = sum2 % 128;
            // An odd counter + 71 yields 85, which differs from 33, giving marker 99; an even one
            // gives 14.
            marker = (sum2 % 2 != 0 ? 85 : 33) != 33 ? 99 : 14;
        } else {
            marker = 98;
        }
        if (marker != 14) {
            counter += 31;
            stateD = counter % 128;
            if ((counter % 2 != 0 ? 4 : 62) != 62) {
                try {
                    int trap = 12 / 0;
                    return date;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return date;
        }
        try {
            int trap = 70 / 0;
            return date;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Starts from stateD rather than stateA, then writes stateA, stateD and stateC in turn.
     */
    public String getFrom() {
        int sum = stateD + 15;
        int next = stateA = sum % 128;
        int parity = sum % 2;
        int sum2 = next + 47;
        int next2 = sum2 % 128;
        stateD = next2;
        int parity2 = sum2 % 2;
        int valueB = stateB;
        int low = valueB & 0x31;
        int high = -(-(valueB ^ 0x31 | low));
        // low plus high is (stateB & 0x31) + (stateB | 0x31), that is stateB + 49.
        int mixed = (low ^ high) + ((high & low) << 1);
        stateC = mixed % 128;
        int parity3 = mixed % 2;
        int marker = 0;
        // marker becomes 1, and from is returned, only when both stateB + 49 and next2 + 63 are
        // odd.
        if (parity3 != 0) {
            next2 += 63;
            stateA = next2 % 128;
            if ((next2 % 2 == 0 ? 20 : 40) != 20) {
                marker = 1;
            }
        }
        if (marker == 1) {
            String sender = this.from;
            int sum3 = stateA + 125;
            stateD = sum3 % 128;
            int parity4 = sum3 % 2;
            return sender;
        }
        throw new NullPointerException();
    }

    public String getLocale() {
        int sum = stateA + 17;
        int next = sum % 128;
        stateD = next;
        int parity = sum % 2;
        int sum2 = stateB + 120;
        int marker = 1;
        // stateB + 120 minus one, so mixedLow is (stateB + 119) modulo 128.
        int sum3 = sum2 - 1;
        int mixedLow = sum3 % 128;
        stateC = mixedLow;
        int parity2 = sum3 % 2;
        String value = this.locale;
        int sum4 = next + 51;
        stateA = sum4 % 128;
        int parity3 = sum4 % 2;
        int left = (mixedLow | 0x6f) << 1;
        int right = -(~mixedLow & 0x6f | mixedLow & ~0x6f);
        // left + right is 2(mixedLow | 0x6f) - (mixedLow ^ 0x6f), which is mixedLow + 111; an even
        // result clears marker, and only a cleared marker returns locale.
        int mixed = ((left | right) << 1) - (right ^ left);
        stateB = mixed % 128;
        if (mixed % 2 == 0) {
            next += 125;
            stateA = next % 128;
            int parity4 = next % 2;
            marker = 0;
        }
        if (marker == 0) {
            return value;
        }
        throw new NullPointerException();
    }

    @Override
    public String getMessageMIMEType() {
        int valueB = stateB;
        int flipped = valueB & ~0x4b | ~valueB & 0x4b;
        int carry = (valueB & 0x4b) << 1;
        // stateB + 75; when even, stateA and stateD each advance before the decode.
        int mixed = ((flipped | carry) << 1) - (carry ^ flipped);
        stateC = mixed % 128;
        if (mixed % 2 == 0) {
            int sum = stateD + 47;
            int next = stateA = sum % 128;
            int parity = sum % 2;
            int sum2 = next + 77;
            stateD = sum2 % 128;
            int parity2 = sum2 % 2;
        }
        // Decodes 26 packed ints, room for 52 chars. The length is 49 plus the edge slop shifted
        // right by 16, which adds nothing while that value is below 65536. intern() returns the
        // pooled instance of the decoded text.
        String str = decodeString(new int[]{-2063455765, 1266818520, -1391199539, -2109570050, 202150429, 407052976,
                1682088100, -55047438, -1891027699, 1908620969, 1783276323, -656845850, -658412029, -2020904697,
                -1702756747, 1562225990, 309968009, 74249326, -844976830, 2034742201, -1025134377, -1069826035,
                -1089539343, -945277132, -716060015, 667146867}, (ViewConfiguration.getEdgeSlop() >> 16) + 49).intern();
        int valueD = stateD;
        int sum = valueD + 35;
        stateA = sum % 128;
        int marker;
        decide:
        {
            if ((sum % 2 == 0 ? 73 : 97) != 97) {
                int valueB2 = stateB;
                int low = valueB2 & 0x68;
                int mixed2 = (((valueB2 ^ 0x68) & low) >>> 1) / ((valueB2 | 0x68) & ~low);
                stateC = mixed2 >>> 17630;
                if (mixed2 << 4 != 0) {
                    marker = 41;
                    break decide;
                }
            } else {
                int valueB2 = stateB;
                int low = valueB2 & 0x15;
                // 2(stateB | 0x15) - (stateB ^ 0x15) is stateB + 21; an odd result sets marker 41,
                // which returns the decoded string.
                int mixed2 = ((valueB2 ^ 0x15 | low) << 1) - ((valueB2 | 0x15) & ~low);
                stateC = mixed2 % 128;
                if (mixed2 % 2 != 0) {
                    marker = 41;
                    break decide;
                }
            }
            valueD += 37;
            stateA = valueD % 128;
            int parity = valueD % 2;
            marker = 49;
        }
        if (marker != 49) {
            return str;
        }
        try {
            int trap = 22 / 0;
            return str;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public String getMessageType() {
        int sum = stateA + 73;
        int next = stateD = sum % 128;
        int parity = sum % 2;
        int sum2 = next + 67;
        int next2 = sum2 % 128;
        stateA = next2;
        int marker;
        // An odd stateA + 67 yields 72, which differs from 89, so it takes the first block.
        if ((sum2 % 2 == 0 ? 89 : 72) != 89) {
            int valueB = stateB;
            // stateB + 7. If odd, stateD moves by 15, and its parity picks 42 (odd) or 52 (even);
            // if even, the marker is 22.
            int mixed = (valueB & ~7 | ~valueB & 7) + ((valueB & 7) << 1);
            stateC = mixed % 128;
            if (mixed % 2 != 0) {
                next2 += 15;
                stateD = next2 % 128;
                marker = (next2 % 2 != 0 ? 0 : 1) != 1 ? 42 : 52;
            } else {
                marker = 22;
            }
        } else {
            int valueB = stateB;
            int mixed = (valueB & ~0x53 ^ (~valueB | 0x53)) % ((valueB | 0x53) % 0);
            stateC = mixed + 17532;
            if (mixed >> 4 != 0) {
                next2 += 15;
                stateD = next2 % 128;
                marker = (next2 % 2 != 0 ? 0 : 1) != 1 ? 42 : 52;
            } else {
                marker = 22;
            }
        }
        String str;
        // Only marker 52 takes the branch that returns the decoded string directly.
        if (marker != 52) {
            str = decodeString(new int[]{-1385000815, -1855544931, 311540931, 1421405612, -664310710, -431824076, -295289614,
                    -1385977801, -1762435852, 1026903192, 2064985010, -2114191973, 649649545, 1817197280, -1403103491,
                    -2052289042}, TextUtils.indexOf("", '0') + 30).intern();
            try {
                int trap = 78 / 0;
            } catch (Throwable e) {
                throw e;
            }
            int sum3 = stateA + 115;
            stateD = sum3 % 128;
            int parity2 = sum3 % 2;
        } else {
            // Same 16 ints as the other branch, room for 32 chars; makeMeasureSpec(0, 0) packs
            // size 0 with mode 0 into 0, so 29 chars are kept.
            str = decodeString(new int[]{-1385000815, -1855544931, 311540931, 1421405612, -664310710, -431824076, -295289614,
                    -1385977801, -1762435852, 1026903192, 2064985010, -2114191973, 649649545, 1817197280, -1403103491,
                    -2052289042}, 29 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern();
        }
        return str;
    }

    @Override
    public Map<String, String> getMeta() {
        int counter = stateA;
        int marker = 57;
        int sum = counter + 57;
        int next = sum % 128;
        stateD = next;
        int parity = sum % 2;
        int valueB = stateB;
        // 2(stateB | 7) - (stateB ^ 7) is stateB + 7. An odd value always goes on to the map, with
        // marker 85 or 57; an even one sets marker 65.
        int mixed = ((valueB | 7) << 1) - (valueB ^ 7);
        stateC = mixed % 128;
        if (mixed % 2 == 0) {
            marker = 65;
        } else {
            next += 99;
            stateA = next % 128;
            if ((next % 2 == 0 ? 56 : 28) == 28) {
                marker = 85;
            }
        }
        if (marker != 65) {
            // Replaces a null map with an empty HashMap, so entries a caller adds remain in later
            // getMeta calls and in serialized output.
            if (this.meta == null) {
                this.meta = new HashMap<>();
                int sum2 = stateD + 93;
                int next2 = sum2 % 128;
                stateA = next2;
                if (sum2 % 2 == 0) {
                    int valueC = stateC;
                    // Equals twice stateC ^ 0x18, because ~stateC ^ -1 is stateC; this stateB
                    // update is modulo 24000, not 128.
                    int mixed2 = ((valueC ^ 0x18) >> 0) + (~valueC ^ 0x18 ^ (valueC | 0xffffffff));
                    stateB = mixed2 % 24000;
                    if (mixed2 * 2 != 0) {
                        next2 += 125;
                        stateD = next2 % 128;
                        int parity2 = next2 % 2;
                    }
                } else {
                    int valueC = stateC;
                    // stateC + 115.
                    int mixed2 = ((valueC | 0x73) << 1) - (~valueC & 0x73 | valueC & ~0x73);
                    stateB = mixed2 % 128;
                    if (mixed2 % 2 != 0) {
                        next2 += 125;
                        stateD = next2 % 128;
                        int parity2 = next2 % 2;
                    }
                }
            }
            Map<String, String> result = this.meta;
            int sum2 = stateA + 85;
            int next2 = sum2 % 128;
            stateD = next2;
            int parity2 = sum2 % 2;
            int sum3 = stateC + 99;
            stateB = sum3 % 128;
            if (sum3 % 2 != 0) {
                next2 += 33;
                stateA = next2 % 128;
                int parity3 = next2 % 2;
            }
            return result;
        }
        throw new NullPointerException();
    }

    public String getReplyTo() {
        int valueB = stateB;
        // stateB + 83.
        int mixed = ((valueB | 0x53) << 1) - (valueB ^ 0x53);
        int mixedLow = mixed % 128;
        stateC = mixedLow;
        if (mixed % 2 == 0) {
            int valueD = stateD;
            int sum = valueD + 3;
            stateA = sum % 128;
            int parity = sum % 2;
            int sum2 = valueD + 87;
            stateA = sum2 % 128;
            int parity2 = sum2 % 2;
        }
        String reply = this.replyTo;
        // mixedLow + 113; an even value sets marker 0, the only one that returns replyTo.
        int mixed2 = ((mixedLow | 0x72) << 1) - (mixedLow ^ 0x72) - 1;
        stateB = mixed2 % 128;
        int marker;
        if (mixed2 % 2 != 0) {
            marker = 1;
        } else {
            int sum = stateA + 39;
            stateD = sum % 128;
            int parity = sum % 2;
            marker = 0;
        }
        if (marker != 1) {
            return reply;
        }
        throw new NullPointerException();
    }

    public SecureString getSubject() {
        int counter = stateA;
        int sum = counter + 125;
        stateD = sum % 128;
        int parity = sum % 2;
        int valueB = stateB;
        int sum2 = valueB + 72;
        // sum2 plus -1, so mixed is stateB + 71.
        int mixed = (sum2 & ~0) + (sum2 | 0xffffffff);
        int mixedLow = mixed % 128;
        stateC = mixedLow;
        int parity2 = mixed % 2;
        SecureString current = subject;
        int marker;
        // A null subject sets marker 67 and returns null; a non-null one gets marker 31 or 6, and
        // both go on to copy it.
        if (current != null) {
            counter += 7;
            stateD = counter % 128;
            marker = (counter % 2 != 0 ? 1 : 0) != 1 ? 31 : 6;
        } else {
            marker = 67;
        }
        if (marker != 67) {
            // mixedLow + 99; odd gives marker2 24 or 73, even gives 65.
            int mixed2 = ((mixedLow | 0x64) << 1) - (mixedLow ^ 0x64) - 1;
            stateB = mixed2 % 128;
            int marker2;
            if (mixed2 % 2 != 0) {
                int sum3 = stateD + 93;
                stateA = sum3 % 128;
                marker2 = sum3 % 2 == 0 ? 24 : 73;
            } else {
                marker2 = 65;
            }
            SecureString copy;
            if (marker2 != 65) {
                copy = current.copy();
                try {
                    int trap = 82 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                copy = current.copy();
            }
            // Only copies reach the caller, never the stored subject reference.
            return copy;
        }
        int sum3 = stateD + 115;
        stateA = sum3 % 128;
        int parity3 = sum3 % 2;
        // stateB + 51.
        int mixed2 = (valueB & ~0x33 | ~valueB & 0x33) + ((valueB & 0x33) << 1);
        stateC = mixed2 % 128;
        int parity4 = mixed2 % 2;
        return null;
    }

    /**
     * No branch here throws, so threadId is returned on every call.
     */
    public String getThreadId() {
        int valueD = stateD;
        int sum = valueD + 109;
        stateA = sum % 128;
        int parity = sum % 2;
        int valueB = stateB;
        int left = (valueB ^ 0x1f | valueB & 0x1f) << 1;
        int right = -(~valueB & 0x1f | valueB & ~0x1f);
        // left + right is stateB + 31.
        int mixed = (left & right) + (right | left);
        int mixedLow = mixed % 128;
        stateC = mixedLow;
        int parity2 = mixed % 2;
        String id = this.threadId;
        int mixed2 = (mixedLow ^ 0xc) + ((mixedLow & 0xc) << 1);
        // mixed2 is mixedLow + 12 and this takes one off, so mixedLow + 11.
        int mixed3 = ~mixed2 + ((mixed2 & ~0) << 1);
        stateB = mixed3 % 128;
        if (mixed3 % 2 != 0) {
            valueD += 89;
            stateA = valueD % 128;
            int parity3 = valueD % 2;
        }
        return id;
    }

    /**
     * No branch here throws, so the to field is returned on every call; the branches only move
     * stateA and stateB.
     */
    public String getTo() {
        int sum = stateA + 97;
        int next = sum % 128;
        stateD = next;
        int parity = sum % 2;
        int valueC = stateC;
        int low = valueC & 0x31;
        // stateC + 49.
        int mixed = ((valueC ^ 0x31 | low) << 1) - (~low & (valueC | 0x31));
        stateB = mixed % 128;
        int parity2 = mixed % 2;
        String recipient = this.to;
        // stateC + 43.
        int mixed2 = (valueC & 0x2b) + (valueC | 0x2b);
        stateB = mixed2 % 128;
        if (mixed2 % 2 != 0) {
            int sum2 = next + 81;
            stateA = sum2 % 128;
            int parity3 = sum2 % 2;
        }
        next += 41;
        stateA = next % 128;
        int parity3 = next % 2;
        return recipient;
    }

    @Override
    public void wipe() {
        int valueB = stateB;
        int left = (valueB | 0x17) << 1;
        int right = -(~valueB & 0x17 | valueB & ~0x17);
        // stateB + 23.
        int mixed = (left & right) + (right | left);
        int mixedLow = mixed % 128;
        stateC = mixedLow;
        int parity = mixed % 2;
        Wipeable contentToWipe = content;
        int marker;
        // Null content is skipped; otherwise marker 1 leads to contentToWipe.wipe().
        if (contentToWipe != null) {
            int sum = stateA + 63;
            stateD = sum % 128;
            int parity2 = sum % 2;
            marker = 1;
        } else {
            marker = 0;
        }
        if (marker == 1) {
            mixedLow += 30;
            // stateB becomes (mixedLow + 29) modulo 128; an even value takes the plain wipe call.
            int sum = mixedLow - 1;
            stateB = sum % 128;
            if ((sum % 2 != 0 ? 28 : 66) != 66) {
                contentToWipe.wipe();
                try {
                    int trap = 62 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                contentToWipe.wipe();
            }
            int valueB2 = stateB;
            int low = valueB2 & 5;
            // stateB + 5.
            int mixed2 = low + (valueB2 ^ 5 | low);
            stateC = mixed2 % 128;
            int parity2 = mixed2 % 2;
        }
        Wipeable subjectToWipe = subject;
        int marker2;
        // A null subject is skipped and only moves stateD.
        if (subjectToWipe != null) {
            marker2 = 1;
        } else {
            int sum = stateA + 13;
            stateD = sum % 128;
            int parity2 = sum % 2;
            marker2 = 0;
        }
        if (marker2 == 1) {
            // subject is wiped before marker3 is tested, so it is cleared whichever parity stateB
            // + 89 has.
            int sum = stateB + 89;
            stateC = sum % 128;
            int marker3;
            if (sum % 2 == 0) {
                int sum2 = stateA + 69;
                stateD = sum2 % 128;
                int parity2 = sum2 % 2;
                marker3 = 0;
            } else {
                int sum2 = stateA + 9;
                stateD = sum2 % 128;
                int parity2 = sum2 % 2;
                marker3 = 1;
            }
            subjectToWipe.wipe();
            if (marker3 == 0) {
                throw new NullPointerException();
            }
            int valueC = stateC;
            int left2 = (valueC | 9) << 1;
            int right2 = -(valueC ^ 9);
            // stateC + 9.
            int mixed2 = (left2 ^ right2) + ((right2 & left2) << 1);
            stateB = mixed2 % 128;
            int parity2 = mixed2 % 2;
        }
        Attachment[] attachmentArr = this.attachments;
        int marker3;
        // Attachments are visited only when the array is non-null and stateA + 69 is even.
        if (attachmentArr != null) {
            int sum = stateA + 69;
            stateD = sum % 128;
            if ((sum % 2 != 0 ? 0 : 1) != 0) {
                marker3 = 0;
            } else {
                marker3 = 1;
            }
        } else {
            marker3 = 1;
        }
        if (marker3 != 1) {
            int sum = stateB + 37;
            stateC = sum % 128;
            int length;
            int index;
            // An even stateB + 37 starts the walk at index 1, an odd one at index 0.
            if ((sum % 2 == 0 ? 97 : 6) != 6) {
                length = attachmentArr.length;
                index = 1;
            } else {
                length = attachmentArr.length;
                index = 0;
            }
            while ((index < length ? 1 : 0) != 0) {
                int valueC = stateC;
                int left2 = (valueC ^ 0x1f | valueC & 0x1f) << 1;
                int right2 = -(~valueC & 0x1f | valueC & ~0x1f);
                // stateC + 31; an even result wipes the element at index, an odd one takes the
                // throw below.
                int mixed2 = (left2 & right2) + (right2 | left2);
                stateB = mixed2 % 128;
                if ((mixed2 % 2 != 0 ? 0 : 1) != 0) {
                    Attachment attachment = attachmentArr[index];
                    int marker4;
                    // Null entries are skipped without error.
                    if (attachment != null) {
                        int sum2 = stateD + 109;
                        stateA = sum2 % 128;
                        int parity2 = sum2 % 2;
                        marker4 = 34;
                    } else {
                        marker4 = 89;
                    }
                    if (marker4 == 34) {
                        attachment.wipe();
                        int sum2 = stateA + 89;
                        stateD = sum2 % 128;
                        int parity2 = sum2 % 2;
                        int valueC2 = stateC;
                        // stateC + 3.
                        int mixed3 = (valueC2 & 4) + (valueC2 | 4) - 1;
                        stateB = mixed3 % 128;
                        int parity3 = mixed3 % 2;
                    }
                    index += 97;
                    int shifted = index - 1;
                    // evaluates to index + 1
                    index = (shifted | 0xffffffa1) + (shifted & ~0x5e);
                    int valueC2 = stateC;
                    // stateC + 115.
                    int mixed3 = ((valueC2 | 0x73) << 1) - (valueC2 ^ 0x73);
                    stateB = mixed3 % 128;
                    int parity2 = mixed3 % 2;
                    continue;
                }
                Attachment attachment = attachmentArr[index];
                throw new NullPointerException();
            }
        }
        int valueB3 = stateB;
        // stateB + 3.
        int mixed3 = (valueB3 ^ 4) + ((valueB3 & 4) << 1) - 0 - 1;
        stateC = mixed3 % 128;
        int parity3 = mixed3 % 2;
    }
}
