/*
 * Forwards the outcome of a registration request to AuthManager. onResult wraps the returned
 * ErrorDetail in an AuthFailure, logs it with that failure's client id, and passes it to
 * AuthManager.deliverResult with the stored outer manager and callback. onError logs the
 * AuthException, reads its cause and message through reflection, wraps them in an OobException
 * inside an AuthFailure, and delivers that the same way. Log tags and reflected method names come
 * from decrypt, which locks StateHolderMe because that class's static fields carry its loop state.
 */
package util.oob.auth;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.oob.OobException;

import util.auth.sync.StateHolderMe;
import util.auth4.AuthException;
import util.auth.listeners.ResultListener;
import util.auth4.ErrorReporter;
import util.core.oob.data.ResponseData.ErrorDetail;
import util.registration.RegistrationCallback;

/**
 * Callback forwarder
 */
class AuthCallbackHandler
        implements ResultListener
{
    private static int counter = 1;
    /**
     * XOR key for decrypt, set by initKey from the static initializer so it is in place before any
     * decrypt call.
     */
    private static long key;
    private static int state;
    private static int mode;
    private static int configured;
    final AuthManager outer;
    final RegistrationCallback callback;

    static {
        initKey();
        state = 0;
        mode = 1;
        // The counter starts at 1, so i is 14 and configured becomes 14; the even value skips the
        // throw.
        int i = counter + 13;
        configured = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public AuthCallbackHandler(final AuthManager outer, RegistrationCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onResult(ErrorDetail detail) {
        int i = counter + 21;
        configured = i % 128;
        int next = configured + 123;
        counter = next % 128;
        AuthFailure failure = new AuthFailure(detail, null);
        // Color.alpha(0) and Gravity.getAbsoluteGravity(0, 0) both return 0, so the key hashes are
        // 54083 and 52433. intern returns the pooled copy of each decrypted string.
        ErrorReporter.logResult(decrypt("", Color.alpha(0) + 54083).intern(), decrypt("", 52433 - Gravity.getAbsoluteGravity(0, 0)).intern(), failure.getClientId());
        // deliverResult is static, so the outer manager and the callback are passed in explicitly.
        AuthManager.deliverResult(outer, callback, failure);
        i = configured + 61;
        counter = i % 128;
        int outcome;
        if (i % 2 != 0) {
            int sum = (state & 0x69) + (state | 0x69);
            mode = sum % 128;
            outcome = sum % 2 != 0 ? 44 : 5;
        } else {
            int product = (state & 2) * (state ^ 2);
            mode = product + 20906;
            outcome = product << 3 != 0 ? 44 : 5;
        }
        if (outcome != 5) {
            return;
        }
        throw null;
    }

    @Override
    public void onError(AuthException e) {
        try {
            ErrorReporter.logError(decrypt("", Color.alpha(0) + 54083).intern(), e);
            Throwable cause;
            try {
                // The no-argument method named by the decrypted string is looked up on
                // AuthException and invoked on e. Its result becomes the cause of the new
                // OobException.
                cause = (Throwable) AuthException.class.getMethod(decrypt("", 63241 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(), null).invoke(e, null);
            } catch (Throwable throwable) {
                // Reflection wraps a failure inside the invoked method in an
                // InvocationTargetException. Rethrowing getCause surfaces the original exception,
                // and a failure with no cause is rethrown unchanged.
                Throwable inner = throwable.getCause();
                if (inner != null)
                    throw inner;
                throw throwable;
            }
            String message;
            try {
                // A second reflective no-argument call on e supplies the message string, with the
                // same unwrapping of its failures.
                message = (String) AuthException.class.getMethod(decrypt("", TextUtils.lastIndexOf("", '0', 0, 0) + 8738).intern(), null).invoke(e, null);
            } catch (Throwable throwable) {
                Throwable inner = throwable.getCause();
                if (inner != null)
                    throw inner;
                throw throwable;
            }
            AuthFailure authFailure = new AuthFailure(new OobException(cause, message));
            AuthManager.deliverResult(outer, callback, authFailure);
            state = ((mode + 88) - 1) % 128;
        } catch (Throwable undeclared) {
            // Rethrows any Throwable, checked or not, without declaring it, so onError keeps the
            // interface signature.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Decodes each char by XOR with keyHash times its index and with key. The shared StateHolderMe
     * fields are used only while the lock is held, so concurrent callers cannot mix their indexes.
     */
    private static String decrypt(String ciphertext, int keyHash) {
        char[] ciphertextChars = (ciphertext != null ? ciphertext.toCharArray() : null);
        synchronized (StateHolderMe.lock) {
            StateHolderMe.multiplier = keyHash;
            char[] plainChars = new char[ciphertextChars.length];
            StateHolderMe.index = 0;
            while (StateHolderMe.index < ciphertextChars.length) {
                // Multiplication binds tighter than XOR, and the cast keeps only the low 16 bits
                // of the long result.
                plainChars[StateHolderMe.index] = (char) (ciphertextChars[StateHolderMe.index] ^ StateHolderMe.multiplier * StateHolderMe.index ^ key);
                StateHolderMe.index++;
            }
            return new String(plainChars);
        }
    }

    public static void initKey() {
        key = -873428853301049471L;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
