/*
 * Forwards input events for a registration flow to ExecutorHolder. onInput logs the DataBlock
 * under the outer holder's client id, then finishes the holder with a BaseError built from the
 * block. onError logs the AuthException with that client id, reads its cause and message
 * reflectively, and finishes the holder with a BaseError around a new OobException. Strings for
 * logging and reflection come from decrypt, which locks CharPermuter because its static index and
 * offset fields carry the loop state.
 */
package util.oob.auth;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.oob.OobException;

import util.auth.sync.CharPermuter;
import util.auth4.AuthException;
import util.secure.keystore.BaseError;
import util.auth.listeners.InputDataListener;
import util.auth4.ErrorReporter;
import util.core.oob.data.ResponseData.DataBlock;
import util.registration.RegistrationListener;

/**
 * Event handler forwarder
 */
class AuthEventListener
        implements InputDataListener
{
    final ExecutorHolder outer;
    RegistrationListener callback;
    private static long key;
    private static int domain;
    private static int seqA = 0;
    private static int seqB = 1;
    private static int configured = 1;

    static {
        // The domain field is still 0 here, so i is 7 and configured becomes 7.
        initKey();
        int i = domain + 7;
        configured = i % 128;
    }

    @Override
    public void onInput(DataBlock block) {
        domain = (configured + 77) % 128;
        // Color.red(0) is 0, so the key hash is 1.
        String tag = decrypt("", 1 - Color.red(0)).intern();
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        // A packed child position has its top bit set, so the value is negative. The sign
        // expression gives -1 and its negation gives a key hash of 1.
        ErrorReporter.logResult(tag, decrypt("", -(packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)).intern(), ExecutorHolder.clientIdOf(outer));
        // finish receives null for its second argument and a BaseError that wraps the block.
        ExecutorHolder.finish(outer, null, new BaseError(block, null, null));
        int i = domain + 7;
        configured = i % 128;
        if (i % 2 == 0) {
            // An int shift distance is masked to its low five bits, so 24579 shifts by 3.
            seqB = seqA * 90 >>> 24579;
            return;
        }
        seqB = (seqA + 29) % 128;
    }

    @Override
    public void onError(AuthException e) {
        try {
            ErrorReporter.logClientError(decrypt("", -(byte) KeyEvent.getModifierMetaStateMask()).intern(), e, ExecutorHolder.clientIdOf(outer));
            Throwable cause;
            try {
                // KeyEvent.normalizeMetaState(0) returns 0, so the key hash is 1. The reflected
                // result becomes the cause.
                cause = (Throwable) AuthException.class.getMethod(decrypt("", KeyEvent.normalizeMetaState(0) + 1).intern(), null).invoke(e, null);
            } catch (Throwable throwable) {
                // Unwraps InvocationTargetException so the exception thrown by the invoked method
                // propagates instead of the wrapper.
                Throwable inner = throwable.getCause();
                if (inner != null)
                    throw inner;
                throw throwable;
            }
            String message;
            try {
                // A second reflective call on e supplies the message, with the same unwrapping on
                // failure.
                message = (String) AuthException.class.getMethod(decrypt("", -TextUtils.indexOf("", '0')).intern(), null).invoke(e, null);
            } catch (Throwable throwable) {
                Throwable inner = throwable.getCause();
                if (inner != null)
                    throw inner;
                throw throwable;
            }
            ExecutorHolder.finish(outer, null, new BaseError(new OobException(cause, message)));
            seqA = ((seqB + 106) - 1) % 128;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Permutes the chars with key and keyHash. Each char from index 4 onward is then XORed with
     * one of the first four chars (index mod 4) and with its offset times key.
     */
    private static String decrypt(String ciphertext, int keyHash) {
        char[] ciphertextChars = (ciphertext != null ? ciphertext.toCharArray() : null);
        synchronized (CharPermuter.lock) {
            char[] plainChars = CharPermuter.permute(key, ciphertextChars, keyHash);
            int startIndex = 4;
            CharPermuter.index = startIndex;
            while (CharPermuter.index < plainChars.length) {
                CharPermuter.offset = CharPermuter.index - startIndex;
                int idx = CharPermuter.index;
                // offset times key is a long, so the whole XOR is long, and the cast keeps its low
                // 16 bits.
                plainChars[idx] = (char) (plainChars[idx] ^ plainChars[idx % startIndex] ^ CharPermuter.offset * key);
                CharPermuter.index++;
            }
            // The first four chars only act as mixing values and are left out of the result.
            return new String(plainChars, startIndex, plainChars.length - startIndex);
        }
    }

    public static void initKey() {
        key = -4702712099828249237L;
    }

    public AuthEventListener(ExecutorHolder outer, RegistrationListener callback) {
        this.outer = outer;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
