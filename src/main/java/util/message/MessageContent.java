/*
 * Wraps a ContentPayload held in the inherited payload field and exposes its content as a string,
 * as bytes and as a content type for the ExtendedCallback contract. Every accessor first advances
 * two static counters shared by all instances, and the parity of the sum decides which branch
 * runs, so what one call does depends on the calls made before it. The MIME type is not read from
 * the payload: it is built by the private decode routine from static tables while holding a shared
 * cursor lock.
 */
package util.message;

import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;

import util.contracts.ExtendedCallback;
import util.contracts.OutgoingMessage;
import util.message.ContentPayload;
import util.crypto.cipher.CipherCursor;
import util.enumswitch.Preconditions;

public class MessageContent extends BaseSettings implements ExtendedCallback {
    /**
     * From the initial counters (counterA 1) the sum is 22, which is even, so the first call
     * returns the payload's content string and sets counterB to 22.
     */
    public String getContentString() {
        int i = counterA + 21;
        counterB = i % 128;
        if (i % 2 == 0) {
            return ((ContentPayload) payload).getContentStr().toString();
        }
        ((ContentPayload) payload).getContentStr().toString();
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Whichever branch the counter parity picks, the argument goes through Preconditions.check
     * first, so any rejection happens before getContentStr(str) is queried with it.
     */
    public String getContentString(String str) {
        int i = counterB + 15;
        counterA = i % 128;
        if (i % 2 == 0) {
            Preconditions.check(new Object[]{str});
        } else {
            Preconditions.check(new Object[]{str});
        }
        String obj = ((ContentPayload) this.payload).getContentStr(str).toString();
        int i4 = counterA + 125;
        counterB = i4 % 128;
        int i5 = i4 % 2;
        return obj;
    }

    /**
     * Both counters are static and shared by every instance and thread without locking; each
     * accessor adds a fixed step and keeps the result modulo 128, so stored values stay in 0..127.
     */
    private static int counterA = 1;
    private static int counterB = 0;

    public MessageContent(ContentPayload contentPayload) {
        this.payload = contentPayload;
    }

    /**
     * Together with emitCharPass, selects which of decode's three inputs is read: the byte form of
     * str2, the chars of str, or the int array.
     */
    private static boolean emitDecodePass = true;

    private static boolean emitCharPass = true;

    private static int customTypeHintOffset = 163;

    private static char[] REPLACEMENTS = new char[0];

    /**
     * Each output character is taken from the chosen input in reverse order, shifted by i to index
     * REPLACEMENTS, and reduced by customTypeHintOffset; the input is picked by the two static
     * pass flags, not by which arguments are non-null.
     */
    private static String decode(int[] iArr, String str, int i, String str2) throws UnsupportedEncodingException {
        char[] cArr;
        byte[] bArr;
        if (str2 != null) {
            bArr = str2.getBytes("");
        } else {
            bArr = null;
        }
        if (str != null) {
            cArr = str.toCharArray();
        } else {
            cArr = null;
        }
        // CipherCursor.length and CipherCursor.index are static and serve as the loop counter, so
        // the lock keeps two concurrent decodes from advancing the same index.
        synchronized (CipherCursor.lock) {
            char[] cArr2 = REPLACEMENTS;
            int i2 = customTypeHintOffset;
            if (emitDecodePass) {
                char[] cArr4 = new char[bArr.length];
                CipherCursor.length = cArr4.length;
                CipherCursor.index = 0;
                while (CipherCursor.index < CipherCursor.length) {
                    // For an input of length 3, index 0 reads element 2, index 1 reads element 1
                    // and index 2 reads element 0, so the output reverses the input order.
                    cArr4[CipherCursor.index] = (char) (cArr2[(bArr[(CipherCursor.length - 1) - CipherCursor.index]) + i] - i2);
                    CipherCursor.index++;
                }
                return new String(cArr4);
            } else if (emitCharPass) {
                char[] cArr5 = new char[cArr.length];
                CipherCursor.length = cArr5.length;
                CipherCursor.index = 0;
                while (CipherCursor.index < CipherCursor.length) {
                    cArr5[CipherCursor.index] = (char) (cArr2[cArr[(CipherCursor.length - 1) - CipherCursor.index] - i] - i2);
                    CipherCursor.index++;
                }
                return new String(cArr5);
            } else {
                char[] cArr6 = new char[iArr.length];
                CipherCursor.length = cArr6.length;
                CipherCursor.index = 0;
                while (CipherCursor.index < CipherCursor.length) {
                    cArr6[CipherCursor.index] = (char) (cArr2[iArr[(CipherCursor.length - 1) - CipherCursor.index] - i] - i2);
                    CipherCursor.index++;
                }
                return new String(cArr6);
            }
        }
    }

    /**
     * Both counter steps read counterB, so the second ignores the first's write to counterA; the
     * result is the payload content converted with toByteArray.
     */
    public byte[] getContent() {
        int i = counterB + 59;
        counterA = i % 128;
        int i1 = i % 2;
        byte[] byteArray = ((ContentPayload) this.payload).getContent().toByteArray();
        int i2 = counterB + 65;
        counterA = i2 % 128;
        int i3 = i2 % 2;
        return byteArray;
    }

    public String getContentType() {
        int i = counterB + 81;
        counterA = i % 128;
        int i1 = i % 2;
        String contentType = ((ContentPayload) this.payload).getContentType();
        int i2 = counterA + 69;
        counterB = i2 % 128;
        if (i2 % 2 == 0) {
            return contentType;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * The offset handed to decode comes from ViewConfiguration.getTapTimeout() by one of two
     * formulas chosen by counter parity, and the result is interned so equal values share one
     * String instance.
     */
    @Override
    public String getMessageMIMEType() throws UnsupportedEncodingException {
        String str;
        int i = (counterB + 111) % 128;
        counterA = i;
        int i2 = 75;
        if (i % 2 == 0) {
            i2 = 1;
        }
        // i2 stays 75 for an odd sum and becomes 1 for an even one, so this first decode call runs
        // only when the sum is even.
        if (i2 != 75) {
            str = decode(null, null, 19 % (ViewConfiguration.getTapTimeout() << 101), "");
        } else {
            str = decode(null, null, 127 - (ViewConfiguration.getTapTimeout() >> 16), "");
        }
        return str.intern();
    }

    /**
     * From counterA 1 the first sum is 54 and, since only counterB is written in between, the
     * second is 46; both are even, so Type.OTHER is returned.
     */
    @Override
    public OutgoingMessage.Type getMessageType() {
        int i = counterA + 53;
        counterB = i % 128;
        if (i % 2 == 0) {
            OutgoingMessage.Type type = OutgoingMessage.Type.OTHER;
            int i2 = counterA + 45;
            counterB = i2 % 128;
            if (i2 % 2 == 0) {
                return type;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        OutgoingMessage.Type defaultType = OutgoingMessage.Type.DEFAULT;
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }
}
