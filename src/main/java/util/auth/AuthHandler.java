/*
 * Wraps three native authentication steps, each run through a fresh JNA helper object:
 * initAuthenticator builds an authenticator and passes back its output handle, processSession
 * feeds a client, context and buffers into a session, and finishSession runs a signer over a
 * caller buffer. Each step returns the native result code, or -100 when the helper throws
 * IOException, and passes results back by writing into the caller's arrays or reference. The
 * static counters are rewritten on every call and shared by all callers without locking, but none
 * of the three return values depends on them.
 */
package util.auth;

import android.view.View;
import android.widget.ExpandableListView;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.io.IOException;

import util.sdk.idp.jna.JnaAuthenticator;
import util.sdk.idp.jna.JnaSession;
import util.sdk.idp.jna.JnaSigner;
import util.auth.internal.strings.DecoderState;

public class AuthHandler {

    /**
     * Key and character table read by decodeString; both are set by initData, which the static
     * block calls before anything else.
     */
    private static long stringKey;
    private static char[] stringData;
    // Obfuscation counters; they only steer the opaque branches below.
    private static int flowMix;
    private static int flowSeed;
    public static AuthHandler INSTANCE;
    private static int flowStep;
    private static int flowIndex;

    static {
        flowIndex = 1;
        initData();
        flowMix = 0;
        flowSeed = 1;
        INSTANCE = new AuthHandler();
        // Traced from the starting values: flowIndex 1 gives flowStep 32, and flowSeed 1 gives
        // mixed 38 (the expression reduces to seed plus 0x25). That takes the even branch, leaves
        // flowIndex at 17 and sets check to 43, so the block after it does not run.
        int step = flowIndex + 31;
        int stepLow = step % 128;
        flowStep = stepLow;
        int seed = flowSeed;
        int ored = seed | 0x25;
        int doubled = ored << 1;
        int negated = -(~(seed & 0x25) & ored);
        int mixed = (doubled & negated) + (negated | doubled);
        flowMix = mixed % 128;
        int check;
        if (mixed % 2 != 0) {
            stepLow += 21;
            flowIndex = stepLow % 128;
            check = (stepLow % 2 == 0 ? 68 : 76) != 76 ? 118 : 99;
        } else {
            flowIndex = (stepLow + 79) % 128;
            stepLow += 113;
            flowIndex = stepLow % 128;
            check = stepLow % 2 == 0 ? 20 : 43;
        }
        if (check != 43) {
            try {
                int trap = 3 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * A new JnaAuthenticator is used per call; the output handle reaches the caller through
     * outputHandle, while the return value carries only the status.
     */
    public int initAuthenticator(Pointer handle, PointerByReference outputHandle) {
        flowIndex = (flowStep + 15) % 128;
        int authResultCode;
        try {
            JnaAuthenticator authenticator = new JnaAuthenticator();
            authenticator.begin();
            authenticator.setHandle(handle);
            authResultCode = authenticator.execute();
            outputHandle.setValue(authenticator.getOutputHandle());
            flowIndex = (flowStep + 35) % 128;
            int seed = flowSeed;
            int common = seed & 0x75;
            flowMix = (common - ~(seed ^ 0x75 | common) - 1) % 128;
        } catch (IOException e) {
            authResultCode = -100;
        }

        int step = flowIndex + 19;
        flowStep = step % 128;
        int mix = flowMix;
        if (step % 2 != 0) {
            int masked = mix ^ 0x6b;
            flowSeed = (masked / ~(mix & 0x6b & masked)) % 22847;
        } else {
            int masked = mix & 0x4f;
            flowSeed = (masked - ~(mix ^ 0x4f | masked) - 1) % 128;
        }

        return authResultCode;
    }

    /**
     * Every argument is copied onto a new JnaSession, which is then run. Its output bytes and
     * output size are copied back into output and outputSize from index 0, so both arrays must be
     * at least as long as what the session returns, or System.arraycopy throws
     * ArrayIndexOutOfBoundsException.
     */
    public int processSession(Pointer client, Pointer context, byte[] input, byte[] extraData, int[] inputSizes,
            byte[] parameters, int[] parameterSizes, int mode, byte[] output, int[] outputSize) {
        try {
            flowIndex = (flowStep + 119) % 128;
            int result;
            try {
                JnaSession session = new JnaSession();
                session.setClient(client);
                session.setContext(context);
                session.setInput(input);
                if (extraData != null) {
                    session.setExtraData(extraData);
                    int mix = flowMix;
                    flowSeed = ((mix & 7) + (mix | 7)) % 128;
                } else {
                    flowStep = (flowIndex + 15) % 128;
                    // Without extra data a pointer created by reflection is passed instead.
                    Pointer placeholder;
                    // The class name comes from decodeString and is interned; that class must have
                    // a constructor taking one long, given 0 here.
                    try {
                        Object[] args = {0L};
                        placeholder = (Pointer) Class.forName(decodeString(19
                                - ExpandableListView.getPackedPositionType(0L),
                                android.os.Process.getGidForName("") + 1, (char) View.combineMeasuredStates(0, 0))
                                .intern()).getDeclaredConstructor(long.class).newInstance(args);
                    } catch (Throwable thrown) {
                        // Reflection wraps constructor failures in InvocationTargetException, so
                        // the underlying cause is rethrown when present.
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    session.setExtraDataPointer(placeholder);
                    int seed = flowSeed;
                    flowMix = ((seed ^ 0x19) + ((seed & 0x19) << 1)) % 128;
                }

                session.setInputSizes(inputSizes);
                session.setParameters(parameters);
                session.setParameterSizes(parameterSizes);
                session.setMode(mode);
                session.setOutputBuffer(output);
                session.setOutputSize(outputSize);
                result = session.execute();
                byte[] sessionOutput = session.getOutput();
                // Entries past the copied length keep their old values.
                System.arraycopy(sessionOutput, 0, output, 0, sessionOutput.length);
                int[] sessionOutputSize = session.getOutputSize();
                System.arraycopy(sessionOutputSize, 0, outputSize, 0, sessionOutputSize.length);

                int mix = flowMix;
                int mixed = (mix & 0x6b) - ~(mix | 0x6b) - 1;
                flowSeed = mixed % 128;
                if (mixed % 2 != 0) {
                    flowIndex = (flowStep + 59) % 128;
                }
                flowIndex = (flowStep + 3) % 128;
            } catch (IOException e) {
                result = -100;
            }

            int step = flowStep + 89;
            flowIndex = step % 128;
            if (step % 2 == 0) {
                int ored = flowMix | 0x2d;
                int doubled = ored << 1;
                int negated = -ored;
                flowSeed = ((doubled ^ negated) >>> (negated | doubled)) * 6327;
            } else {
                int mix = flowMix;
                int doubled = (mix | 0x61) << 1;
                int negated = -(mix ^ 0x61);
                int sum = (doubled & negated) + (negated | doubled);
                flowSeed = sum % 128;
            }

            return result;
        } catch (Throwable thrown) {
            // Any Throwable, checked ones from the reflective path included, leaves through
            // rethrow unchanged, so this method need not declare them.
            throw rethrow(thrown);
        }
    }

    /**
     * Each of the length characters is stringData[offset + i] XORed with i times stringKey and
     * with mask; the cast to char keeps only the low 16 bits of that long value. The running index
     * lives in DecoderState, so the loop holds DecoderState.LOCK to keep concurrent decodes from
     * sharing it.
     */
    private static String decodeString(int length, int offset, char mask) {
        synchronized (DecoderState.LOCK) {
            char[] chars = new char[length];
            DecoderState.index = 0;
            while (true) {
                int index = DecoderState.index;
                if (index >= length) {
                    return new String(chars);
                }
                chars[index] = (char) (stringData[offset + index] ^ index * stringKey ^ mask);
                index++;
                DecoderState.index = index;
            }
        }
    }

    public static void initData() {
        stringData = new char[]{};
        stringKey = 5807081430200828189L;
    }

    /**
     * Follows the same pattern as processSession with a JnaSigner: the signer's buffer and buffer
     * size overwrite the caller's arrays, which must be long enough to hold them.
     */
    public int finishSession(Pointer client, Pointer context, byte[] buffer, int[] bufferSize) {
        int authResultCode;

        flowIndex = (flowStep + 63) % 128;
        try {
            JnaSigner signer = new JnaSigner();
            signer.setClient(client);
            signer.setContext(context);
            signer.setBuffer(buffer);
            signer.setBufferSize(bufferSize);
            authResultCode = signer.execute();
            byte[] signedBuffer = signer.getBuffer();
            System.arraycopy(signedBuffer, 0, buffer, 0, signedBuffer.length);
            int[] signedBufferSize = signer.getBufferSize();
            System.arraycopy(signedBufferSize, 0, bufferSize, 0, signedBufferSize.length);

            int mix = flowMix;
            int mixed = (mix ^ 0x45) + ((mix & 0x45) << 1);
            flowSeed = mixed % 128;
            int index = flowIndex;
            if (mixed % 2 == 0) {
                index += 43;
                int stepValue = flowStep = index % 128;
                flowIndex = (stepValue + 77) % 128;
            } else {
                index += 3;
                flowStep = index % 128;
            }
        } catch (IOException e) {
            authResultCode = -100;
        }

        int seed = flowSeed;
        int xored = seed ^ 0x43;
        int carry = (seed & 0x43) << 1;
        flowMix = (((xored | carry) << 1) - (carry ^ xored)) % 128;

        return authResultCode;
    }

    /**
     * The cast to T is unchecked and erased, so the original throwable is thrown as it is; the
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
