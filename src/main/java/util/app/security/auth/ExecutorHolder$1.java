/*
 * Adapts authentication callbacks into runnables handed to the owning ExecutorHolder, and offers
 * static helpers that report status codes and results to an AuthSinkA. Each callback that reacts
 * maps its event to a runnable type and passes it to ExecutorHolder.dispatch with the owner. The
 * public deliver methods forward to private send methods. Those either pass a WipeableSecret to
 * sink.onResult or pair a numeric code with a message built by decryptString or supplied by the
 * caller. Every send method and callback advances the two static counters, stateA and stateB,
 * whose parity picks between branches.
 */
package util.app.security.auth;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.core.IdpException;

import util.crypto.cipher.CipherOptions;
import util.fingerprint.AuthCallback;
import util.fingerprint.FingerprintResult;
import util.fingerprint.RunnableAuthCancel;
import util.fingerprint.RunnableAuthError;
import util.fingerprint.RunnableAuthFailure;
import util.fingerprint.RunnableAuthProgress;
import util.fingerprint.RunnableAuthReset;
import util.fingerprint.RunnableAuthResult;
import util.fingerprint.RunnableAuthStart;
import util.fingerprint.WipeableSecret;
import util.sinks.AuthSinkA;

class ExecutorHolder$1 implements AuthCallback {

    /**
     * Each step adds a constant to one counter and stores the sum modulo 128 in the other, so both
     * stay within 0..127. The parity of the sum selects the branch taken. Being static, the
     * sequence is shared by all instances and threads.
     */
    private static int stateA = 1;

    private static int stateB = 0;

    /**
     * Grid read by decryptString at row * keyStep + column. With keyStep 5, a character value c
     * maps to row c / 5 and column c % 5.
     */
    private static char[] keyTable = {};

    private static char keyStep = 0x5;

    AuthSinkA sink;

    /**
     * The holder passed to ExecutorHolder.dispatch by every callback that dispatches. It is set
     * once in the constructor.
     */
    final ExecutorHolder owner;

    /**
     * Keeps the holder so later callbacks can route their runnables to it.
     */
    public ExecutorHolder$1(ExecutorHolder holder, AuthSinkA sink) {
        owner = holder;
    }

    /**
     * Reports code 307 or 23727, chosen by the parity of stateA + 115, each paired with its own
     * string from decryptString. The string is interned so repeated reports share one instance.
     * Example: with stateA at 1 the sum is 116, which is even, so 307 is sent.
     */
    private static void sendBusy(AuthSinkA sink) {
        int next = stateA + 115;
        stateB = next % 128;
        String message;
        int code;
        if ((next % 2 == 0)) {
            // The sign of the zoom controls timeout, as -1, 0 or 1, is added to the length passed
            // to decryptString.
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            message = decryptString((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 46, (byte) (2 - TextUtils.getCapsMode("", 0, 0)), "").intern();
            code = 307;
        } else {
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            message = decryptString((zoomTimeout < 1L ? -1 : zoomTimeout == 1L ? 0 : 1) + 105, (byte) (TextUtils.getCapsMode("", 1, 1) * 2), "").intern();
            code = 23727;
        }
        sink.onStatus(code, message);
        next = stateB + 31;
        stateA = next % 128;
        int parity = next % 2;
    }

    /**
     * Passes the secret unchanged to sink.onResult. No status code is sent on this path.
     */
    private static void sendResult(AuthSinkA sink, WipeableSecret requester) {
        int next = stateB + 101;
        stateA = next % 128;
        int parity = next % 2;
        sink.onResult(requester);
        next = stateB + 87;
        stateA = next % 128;
        if ((next % 2 != 0)) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Forwards a caller-supplied code and the text of the sequence to sink.onStatus. The sequence
     * must be non-null, since toString is called on it.
     */
    private static void sendMessage(AuthSinkA sink, int code, CharSequence sequence) {
        int next = stateB + 115;
        stateA = next % 128;
        int marker = next % 2 == 0 ? 95 : 70;
        sink.onStatus(code, sequence.toString());
        if ((marker == 70)) {
            next = stateA + 115;
            stateB = next % 128;
            int parity = next % 2;
        } else {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Sends code 306 with a decoded message. Its length is 41 plus normalizeMetaState(0), and its
     * mask depends on the sign of elapsedRealtime.
     */
    private static void sendNoSensor(AuthSinkA sink) {
        int next = stateA + 45;
        stateB = next % 128;
        int parity = next % 2;
        int length = 41 + KeyEvent.normalizeMetaState(0);
        long elapsed = SystemClock.elapsedRealtime();
        sink.onStatus(306, decryptString(length, (byte) ((elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 28), "").intern());
        next = stateA + 71;
        stateB = next % 128;
        parity = next % 2;
    }

    /**
     * Sends code 0 with a decoded message. The length is 39 minus the sign of
     * elapsedRealtimeNanos, and the mask adds the pid, shifted right by 22 bits, to 96.
     */
    private static void sendCancelled(AuthSinkA sink) {
        int next = stateA + 71;
        stateB = next % 128;
        int parity = next % 2;
        long elapsedNanos = SystemClock.elapsedRealtimeNanos();
        sink.onStatus(0, decryptString(39 - (elapsedNanos < 0L ? -1 : elapsedNanos == 0L ? 0 : 1), (byte) ((android.os.Process.myPid() >> 22) + 96), "").intern());
        next = stateB + 21;
        stateA = next % 128;
        parity = next % 2;
    }

    /**
     * Chooses code 303 or 31389 by the parity of stateB + 75, each with its own decoded message,
     * then advances stateA from stateB + 51.
     */
    private static void sendUnavailable(AuthSinkA sink) {
        int next = stateB + 75;
        stateA = next % 128;
        int parity = next % 2;
        int flag = 1;
        String message;
        int code;
        if ((parity == 0)) {
            message = decryptString(124 >> View.resolveSizeAndState(1, 0, 1), (byte) (31 + ViewConfiguration.getScrollBarFadeDuration() % 82), "").intern();
            code = 31389;
        } else {
            message = decryptString(36 - View.resolveSizeAndState(0, 0, 0), (byte) (41 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)), "").intern();
            code = 303;
        }
        sink.onStatus(code, message);
        next = stateB + 51;
        stateA = next % 128;
        if ((next % 2 == 0 ? 0 : flag) != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Sends code 305 with a decoded message. The mask is 88 plus the sign of the packed position
     * for group 0.
     */
    private static void sendLockout(AuthSinkA sink) {
        int next = stateA + 35;
        stateB = next % 128;
        int parity = next % 2;
        int length = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 37;
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        sink.onStatus(305, decryptString(length, (byte) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 88), "").intern());
        next = stateA + 119;
        stateB = next % 128;
        parity = next % 2;
    }

    /**
     * Sends the exception's own message rather than a decoded one. The code is 300 when stateB +
     * 51 is odd and 2047 when it is even.
     */
    private static void sendIdpError(AuthSinkA sink, IdpException e1) {
        int next = stateB + 51;
        stateA = next % 128;
        sink.onStatus((next % 2 == 0 ? 0 : 1) != 0 ? 300 : 2047, e1.getMessage());
        next = stateA + 87;
        stateB = next % 128;
        if ((next % 2 == 0 ? 0 : 37) != 37) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Reverses a pairwise table substitution, then strips a fixed XOR mask.
    private static String decryptString(int slen, byte xor, String input) {
        // The input is turned into a char array. Because slen, not the input length, sets the
        // output size, every index below assumes the input has at least slen characters.
        char[] buf = input != null ? input.toCharArray() : (char[]) null;
        // Decoding state (index, pair characters, rows and columns) lives in static fields of
        // CipherOptions, so the whole routine runs under CipherOptions.lock. Without the lock, two
        // threads decoding at once would overwrite each other's positions.
        synchronized (CipherOptions.lock) {
            char[] keyTable = ExecutorHolder$1.keyTable;
            char keyStep = ExecutorHolder$1.keyStep;
            char[] cbuf = new char[slen];
            int len;
            // An odd length leaves one unpaired final character, which only has xor subtracted.
            // Pairs are then processed over the first len characters. Example: slen 47 gives len
            // 46, so 23 pairs are processed plus the last character.
            if (slen % 2 != 0) {
                len = slen - 1;
                cbuf[len] = (char) (buf[len] - xor);
            } else {
                len = slen;
            }
            if (len > 1) {
                CipherOptions.index = 0;
                while (CipherOptions.index < len) {
                    CipherOptions.first = buf[CipherOptions.index];
                    CipherOptions.second = buf[CipherOptions.index + 1];
                    // Two identical characters cannot be placed at two distinct grid cells, so
                    // both just have xor subtracted.
                    if (CipherOptions.first == CipherOptions.second) {
                        cbuf[CipherOptions.index] = (char) (CipherOptions.first - xor);
                        cbuf[CipherOptions.index + 1] = (char) (CipherOptions.second - xor);
                    } else {
                        CipherOptions.firstRow = CipherOptions.first / keyStep;
                        CipherOptions.firstColumn = CipherOptions.first % keyStep;
                        CipherOptions.secondRow = CipherOptions.second / keyStep;
                        CipherOptions.secondColumn = CipherOptions.second % keyStep;
                        // Same column: both rows move up one, wrapping from 0 to keyStep - 1 by
                        // adding keyStep - 1 before the modulo. Example with keyStep 5: values 7
                        // and 12 both sit in column 2, in rows 1 and 2. These become rows 0 and 1,
                        // so keyTable[2] and keyTable[7] are written.
                        if (CipherOptions.firstColumn == CipherOptions.secondColumn) {
                            CipherOptions.firstRow = (CipherOptions.firstRow + keyStep - 1) % keyStep;
                            CipherOptions.secondRow = (CipherOptions.secondRow + keyStep - 1) % keyStep;
                            int left = CipherOptions.firstRow * keyStep + CipherOptions.firstColumn;
                            int right = CipherOptions.secondRow * keyStep + CipherOptions.secondColumn;
                            cbuf[CipherOptions.index] = keyTable[left];
                            cbuf[CipherOptions.index + 1] = keyTable[right];
                        } else if (CipherOptions.firstRow == CipherOptions.secondRow) {
                            CipherOptions.firstColumn = (CipherOptions.firstColumn + keyStep - 1) % keyStep;
                            CipherOptions.secondColumn = (CipherOptions.secondColumn + keyStep - 1) % keyStep;
                            int left = CipherOptions.firstRow * keyStep + CipherOptions.firstColumn;
                            int right = CipherOptions.secondRow * keyStep + CipherOptions.secondColumn;
                            cbuf[CipherOptions.index] = keyTable[left];
                            cbuf[CipherOptions.index + 1] = keyTable[right];
                        } else {
                            int left = CipherOptions.firstRow * keyStep + CipherOptions.secondColumn;
                            int right = CipherOptions.secondRow * keyStep + CipherOptions.firstColumn;
                            cbuf[CipherOptions.index] = keyTable[left];
                            cbuf[CipherOptions.index + 1] = keyTable[right];
                        }
                    }
                    CipherOptions.index += 2;
                }
            }
            // The final XOR covers all slen characters, including the unpaired last one and pairs
            // handled by the identical-character case.
            int pos = 0;
            while (pos < slen) {
                cbuf[pos] = (char) (cbuf[pos] ^ '㖚');
                pos++;
            }
            String result = new String(cbuf);
            return result;
        }
    }


    /**
     * This and the public methods below each forward their arguments to the matching private send
     * method.
     */
    public static void deliverLockout(AuthSinkA sink) {
        sendLockout(sink);
    }

    public static void deliverUnavailable(AuthSinkA sink) {
        sendUnavailable(sink);
    }

    public static void deliverMessage(AuthSinkA sink, int code, CharSequence sequence) {
        sendMessage(sink, code, sequence);
    }

    public static void deliverCancelled(AuthSinkA sink) {
        sendCancelled(sink);
    }

    public static void deliverResult(AuthSinkA sink, WipeableSecret requester) {
        sendResult(sink, requester);
    }

    public static void deliverIdpError(AuthSinkA sink, IdpException e) {
        sendIdpError(sink, e);
    }

    public static void deliverBusy(AuthSinkA sink) {
        sendBusy(sink);
    }

    public static void deliverNoSensor(AuthSinkA sink) {
        sendNoSensor(sink);
    }

    /**
     * On the even-parity path, the error code selects one of three runnables. Codes 5 and 10
     * dispatch RunnableAuthCancel, and 7 and 9 dispatch RunnableAuthFailure. Any other code, such
     * as 3, dispatches RunnableAuthProgress carrying the code and text.
     */
    @Override
    public void onAuthenticationError(int errcode, CharSequence errstring) {
        int next = stateB + 39;
        stateA = next % 128;
        if ((next % 2 == 0)) {
            // 5 and 10 are cancellations, 7 and 9 are lockouts
            if (errcode != 5) {
                if ((errcode == 7) || (errcode == 9)) {
                    ExecutorHolder.dispatch(owner, new RunnableAuthFailure(null));
                    return;
                }
                // Code 10 skips this block and falls through to the cancel dispatch below, joining
                // code 5.
                if (errcode != 10) {
                    ExecutorHolder.dispatch(owner, new RunnableAuthProgress(null, errcode, errstring));
                    int counter = stateB + 37;
                    stateA = counter % 128;
                    int parity = counter % 2;
                    return;
                }
            }
            ExecutorHolder.dispatch(owner, new RunnableAuthCancel(null));
            return;
        }
        try {
            throw null;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    /**
     * Every failed attempt dispatches RunnableAuthFailure, the same runnable used for error codes
     * 7 and 9.
     */
    @Override
    public void onAuthenticationFailed() {
        int next = stateB + 123;
        stateA = next % 128;
        int parity = next % 2;
        ExecutorHolder.dispatch(owner, new RunnableAuthFailure(null));
        next = stateB + 53;
        stateA = next % 128;
        if ((next % 2 == 0 ? 0 : 1) == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    /**
     * Dispatches nothing; help messages only advance the counters.
     */
    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        int next = stateA + 13;
        stateB = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            next = 60 / 0;
            return;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    /**
     * Dispatches RunnableAuthStart to the owner. Unlike onSuccess, this callback carries no result
     * data.
     */
    @Override
    public void onAuthenticationSucceeded() {
        int next = stateA + 121;
        stateB = next % 128;
        int parity = next % 2;
        ExecutorHolder.dispatch(owner, new RunnableAuthStart(null));
        next = stateA + 21;
        stateB = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    /**
     * Code 6216 is singled out and dispatches RunnableAuthReset. Any other code dispatches
     * RunnableAuthError carrying the exception.
     */
    @Override
    public void onError(IdpException e) {
        if ((e.getCode() == 6216 ? 1 : 0) != 1) {
            ExecutorHolder.dispatch(owner, new RunnableAuthError(null, e));
        } else {
            int next = stateB + 55;
            stateA = next % 128;
            int parity = next % 2;
            ExecutorHolder.dispatch(owner, new RunnableAuthReset(null));
        }
        int next = stateB + 41;
        stateA = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            try {
                next = 72 / 0;
                return;
            } catch (Throwable e1) {
                throw e1;
            }
        }
    }

    /**
     * Starting the sensor dispatches nothing to the owner.
     */
    @Override
    public void onStartFPSensor() {
        int next = stateA + 43;
        stateB = next % 128;
        if ((next % 2 != 0)) {
            throw null;
        }
    }

    /**
     * Wraps the FingerprintResult in a WipeableSecret before dispatching it inside
     * RunnableAuthResult.
     */
    @Override
    public void onSuccess(FingerprintResult result) {
        WipeableSecret requester = new WipeableSecret(result);
        ExecutorHolder.dispatch(owner, new RunnableAuthResult(null, requester));
        int next = stateB + 41;
        stateA = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            next = 90 / 0;
        } catch (Throwable e1) {
            throw e1;
        }
    }
}
