/*
 * Adapts biometric listener events into session runnables handed to the owning ExecutorHolder, and
 * offers static helpers that report status codes and results to an AuthSinkB. Each callback that
 * reacts picks a runnable by event and, for errors, by code, then passes it to
 * ExecutorHolder.dispatch with the owner. The public deliver methods forward to private send
 * methods. Those either hand a WipeableSecret to sink.onResult or pair a code with a message built
 * by decryptString or supplied by the caller. Every send method and callback advances the static
 * counters stateA and stateB modulo 128, and their parity chooses branches.
 */
package util.app.security.auth;

import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.core.IdpException;

import util.crypto.cipher.CipherBuffers;
import util.biometric.AuthListener;
import util.biometric.AuthResult;
import util.fingerprint.RunnableSessionClose;
import util.fingerprint.RunnableSessionError;
import util.fingerprint.RunnableSessionOpen;
import util.fingerprint.RunnableSessionProgress;
import util.fingerprint.RunnableSessionReset;
import util.fingerprint.RunnableSessionResult;
import util.fingerprint.RunnableSessionStart;
import util.fingerprint.RunnableSessionTimeout;
import util.fingerprint.WipeableSecret;
import util.sinks.AuthSinkB;

class ExecutorHolder$2 implements AuthListener {

    private static int stateA = 0;

    private static int stateB = 1;

    /**
     * Added to the requested length in decryptString, so a length argument of 4 yields 15
     * characters.
     */
    private static int offset = 11;

    /**
     * keyA is added to base to form the first character, and keyB is added to index to form the
     * table position. The character and the position therefore come from these sums rather than
     * from base or index alone.
     */
    private static int keyA = -1184340064;

    private static int keyB = 2024206122;

    /**
     * Used by decryptString whenever it is non-null; shortTable is read only when this array is
     * null.
     */
    private static byte[] byteTable = {};

    private static short[] shortTable;

    AuthSinkB sink;

    final ExecutorHolder owner;

    /**
     * Keeps the holder so callbacks can route their runnables to it.
     */
    public ExecutorHolder$2(ExecutorHolder holder, AuthSinkB sink) {
        owner = holder;
    }

    /**
     * Forwards the caller's code and the sequence's text to sink.onStatus. The sequence must be
     * non-null.
     */
    private static void sendMessage(AuthSinkB sink, int code, CharSequence sequence) {
        int next = stateA + 47;
        stateB = next % 128;
        boolean even = next % 2 == 0;
        sink.onStatus(code, sequence.toString());
        if ((!even)) {
            next = stateA + 27;
            stateB = next % 128;
            next = next % 2;
        } else {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Sends code 307 with a message from decryptString whose arguments combine platform query
     * results with constants.
     */
    private static void sendNoSensor(AuthSinkB sink) {
        int next = stateA + 83;
        stateB = next % 128;
        int parity = next % 2;
        short delta = (short) (ViewConfiguration.getFadingEdgeLength() >> 16);
        int index = TextUtils.indexOf("", '0', 0, 0) - 2024206048;
        float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        sink.onStatus(307, decryptString(delta, index, (fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1) + 1184340130, (byte) (-49 - (ViewConfiguration.getEdgeSlop() >> 16)), 31 - Gravity.getAbsoluteGravity(0, 0)).intern());
        next = stateB + 11;
        stateA = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Sends code 305 with a decoded message.
     */
    private static void sendBusy(AuthSinkB sink) {
        int next = stateA + 97;
        stateB = next % 128;
        int parity = next % 2;
        sink.onStatus(305, decryptString((short) (ViewConfiguration.getTapTimeout() >> 16), (android.os.Process.myPid() >> 22) - 2024206122, View.getDefaultSize(0, 0) + 1184340130, (byte) (-102 - (KeyEvent.getMaxKeyCode() >> 16)), (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 26).intern());
        next = stateA + 35;
        stateB = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            return;
        }
        try {
            next = 79 / 0;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Sends code 0 with a decoded message. The index argument subtracts the sign of the process
     * CPU time.
     */
    private static void sendCancelled(AuthSinkB sink) {
        int next = stateB + 33;
        stateA = next % 128;
        int parity = next % 2;
        short delta = (short) (ExpandableListView.getPackedPositionChild(0L) + 1);
        long cpuTime = android.os.Process.getElapsedCpuTime();
        int index = -2024206085 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
        int base = 1184340130 - View.combineMeasuredStates(0, 0);
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        sink.onStatus(0, decryptString(delta, index, base, (byte) (-100 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)), 75 - AndroidCharacter.getMirror('0')).intern());
        next = stateA + 117;
        stateB = next % 128;
        if ((next % 2 == 0 ? 48 : 86) != 48) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Passes the secret unchanged to sink.onResult without any status code.
     */
    private static void sendResult(AuthSinkB sink, WipeableSecret requester) {
        int next = stateA + 95;
        stateB = next % 128;
        int parity = next % 2;
        sink.onResult(requester);
        next = stateB + 85;
        stateA = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Sends code 600 with a decoded message. The base is 1184340129 plus the sign of
     * elapsedRealtime.
     */
    private static void sendTimeout(AuthSinkB sink) {
        int next = stateB + 103;
        stateA = next % 128;
        int parity = next % 2;
        short delta = (short) (TextUtils.indexOf("", '0', 0, 0) + 1);
        int index = (ViewConfiguration.getLongPressTimeout() >> 16) - 2024205968;
        long elapsed = SystemClock.elapsedRealtime();
        float value = TypedValue.complexToFloat(0);
        sink.onStatus(600, decryptString(delta, index, (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 1184340129, (byte) ((value > 0.0f ? 1 : value == 0.0f ? 0 : -1) + 57), 19 - TextUtils.indexOf("", '0', 0)).intern());
        next = stateA + 71;
        stateB = next % 128;
        if ((next % 2 == 0 ? 11 : 16) != 11) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Sends code 306 with a decoded message.
     */
    private static void sendLockout(AuthSinkB sink) {
        int next = stateA + 19;
        stateB = next % 128;
        int parity = next % 2;
        sink.onStatus(306, decryptString((short) (ViewConfiguration.getDoubleTapTimeout() >> 16), -2024206009 - TextUtils.lastIndexOf("", '0', 0, 0), 1184340130 - (ViewConfiguration.getJumpTapTimeout() >> 16), (byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 13), (ViewConfiguration.getJumpTapTimeout() >> 16) + 30).intern());
        next = stateB + 5;
        stateA = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Sends the exception message with code 300 when stateB + 19 is even and 994 when it is odd.
     */
    private static void sendIdpError(AuthSinkB sink, IdpException e1) {
        int next = stateB + 19;
        stateA = next % 128;
        sink.onStatus((next % 2 != 0 ? 1 : 0) != 1 ? 300 : 994, e1.getMessage());
        next = stateB + 61;
        stateA = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Rebuilds a string by accumulating table deltas onto a starting character.
    private static String decryptString(short delta, int index, int base, byte mask, int length) {
        // Loop state (position, current and previous characters, count produced) is kept in static
        // fields of CipherBuffers, so the whole routine holds CipherBuffers.lock. Without the
        // lock, concurrent decodes would corrupt each other's positions.
        synchronized (CipherBuffers.lock) {
            StringBuilder builder = new StringBuilder();
            // The output length is offset + length. Only a sum of exactly -1 makes the length come
            // instead from the table entry at keyB + index, narrowed to byte or short.
            int size = offset + length;
            boolean fromTable = size == -1;
            if (fromTable) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    size = (byte) (bytes[keyB + index] + offset);
                } else {
                    size = (short) (shortTable[keyB + index] + offset);
                }
            }
            // A size of zero or less yields an empty string.
            if (size > 0) {
                // The read starts at the last table entry this string needs and walks backwards,
                // one entry per character after the first. Example: with size 3 and fromTable
                // false, it reads keyB + index + 1 and then keyB + index. When the length came
                // from the table, the start moves up by one so the length entry is not read as a
                // delta.
                CipherBuffers.position = index + size - 2 + keyB + (fromTable ? 1 : 0);
                // The first character is base + keyA cast to char, so only the low 16 bits of the
                // sum count.
                CipherBuffers.current = (char) (base + keyA);
                builder.append(CipherBuffers.current);
                CipherBuffers.previous = CipherBuffers.current;
                for (CipherBuffers.produced = 1; CipherBuffers.produced < size; CipherBuffers.produced += 1) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte entry = bytes[CipherBuffers.position--];
                        // Each next character is the previous one plus the table entry shifted by
                        // delta, narrowed back to byte, then XORed with mask. The char cast wraps
                        // the sum modulo 65536. Example: previous 100, entry 3, delta 0 and mask 0
                        // give 103.
                        CipherBuffers.current = (char) (CipherBuffers.previous + ((byte) (entry + delta) ^ mask));
                    } else {
                        short entry = shortTable[CipherBuffers.position--];
                        CipherBuffers.current = (char) (CipherBuffers.previous + ((short) (entry + delta) ^ mask));
                    }
                    builder.append(CipherBuffers.current);
                    CipherBuffers.previous = CipherBuffers.current;
                }
            }
            String result = builder.toString();
            return result;
        }
    }


    /**
     * This and the public methods below each forward their arguments to the matching private send
     * method.
     */
    public static void deliverCancelled(AuthSinkB sink) {
        sendCancelled(sink);
    }

    public static void deliverResult(AuthSinkB sink, WipeableSecret requester) {
        sendResult(sink, requester);
    }

    public static void deliverTimeout(AuthSinkB sink) {
        sendTimeout(sink);
    }

    public static void deliverIdpError(AuthSinkB sink, IdpException e) {
        sendIdpError(sink, e);
    }

    public static void deliverNoSensor(AuthSinkB sink) {
        sendNoSensor(sink);
    }

    public static void deliverBusy(AuthSinkB sink) {
        sendBusy(sink);
    }

    public static void deliverLockout(AuthSinkB sink) {
        sendLockout(sink);
    }

    public static void deliverMessage(AuthSinkB sink, int code, CharSequence sequence) {
        sendMessage(sink, code, sequence);
    }

    /**
     * On the even-parity path, codes 5 and 10 dispatch RunnableSessionStart, and 7 and 9 dispatch
     * RunnableSessionReset. Any other code, such as 3, dispatches RunnableSessionProgress with the
     * code and text.
     */
    @Override
    public void onAuthenticationError(int errcode, CharSequence errstring) {
        int next = stateB + 121;
        stateA = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            // 5 and 10 are cancellations, 7 and 9 are lockouts
            if (errcode != 5) {
                if ((errcode == 7) || (errcode == 9)) {
                    ExecutorHolder.dispatch(owner, new RunnableSessionReset(null));
                    return;
                }
                // Code 10 falls through to the RunnableSessionStart dispatch, the same as code 5.
                if (errcode != 10) {
                    ExecutorHolder.dispatch(owner, new RunnableSessionProgress(null, errcode, errstring));
                    return;
                }
            }
            ExecutorHolder.dispatch(owner, new RunnableSessionStart(null));
            int counter = stateA + 109;
            stateB = counter % 128;
            counter = counter % 2;
        } else {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Every failed attempt dispatches RunnableSessionClose.
     */
    @Override
    public void onAuthenticationFailed() {
        int next = stateB + 75;
        stateA = next % 128;
        int parity = next % 2;
        ExecutorHolder.dispatch(owner, new RunnableSessionClose(null));
        next = stateB + 53;
        stateA = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Dispatches nothing; help messages only advance the counters.
     */
    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        int next = stateA + 25;
        stateB = next % 128;
        next = next % 2;
    }

    /**
     * RunnableSessionTimeout is dispatched on either parity, so the branch only affects what
     * follows the dispatch.
     */
    @Override
    public void onAuthenticationSucceeded() {
        int next = stateA + 19;
        stateB = next % 128;
        if ((next % 2 == 0 ? 75 : 38) != 75) {
            ExecutorHolder.dispatch(owner, new RunnableSessionTimeout(null));
        } else {
            ExecutorHolder.dispatch(owner, new RunnableSessionTimeout(null));
            try {
                next = 31 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        next = stateA + 55;
        stateB = next % 128;
        int parity = next % 2;
    }

    /**
     * Code 6216 dispatches RunnableSessionOpen. Any other code dispatches RunnableSessionError
     * carrying the exception.
     */
    @Override
    public void onError(IdpException e) {
        int next = stateA + 117;
        stateB = next % 128;
        int parity = next % 2;
        int code = e.getCode();
        // The test reads inverted: it passes only when the code is 6216.
        if ((code == 6216 ? 0 : 1) != 1) {
            next = stateB + 41;
            stateA = next % 128;
            boolean odd = next % 2 != 0;
            ExecutorHolder holder = owner;
            if (odd) {
                ExecutorHolder.dispatch(holder, new RunnableSessionOpen(null));
                try {
                    throw null;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
            ExecutorHolder.dispatch(holder, new RunnableSessionOpen(null));
        } else {
            ExecutorHolder.dispatch(owner, new RunnableSessionError(null, e));
        }
    }

    /**
     * Wraps the AuthResult in a WipeableSecret and dispatches it inside RunnableSessionResult.
     */
    @Override
    public void onSuccess(AuthResult result) {
        WipeableSecret requester = new WipeableSecret(result);
        ExecutorHolder.dispatch(owner, new RunnableSessionResult(null, requester));
        int next = stateA + 35;
        stateB = next % 128;
        next = next % 2;
    }
}
