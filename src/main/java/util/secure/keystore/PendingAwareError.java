/*
 * Wraps a server error as a BaseError and adds a pending flag that isMessagePending reports. The
 * three data constructors set the flag from their argument: the value field of an ErrorDetail or
 * RawMessage, or the isSupported field of a KeyResult. The constructor that takes only an
 * OobException leaves the flag false. The static stateA and stateB are shared by all instances and
 * stepped on each call, and at several points their parity decides whether a NullPointerException
 * or ArithmeticException is thrown instead.
 */
package util.secure.keystore;

import com.welrotec.idp.mobile.oob.OobException;

import util.core.oob.data.ResponseData.DataBlock;
import util.core.oob.data.ResponseData.ErrorDetail;
import util.core.oob.data.ResponseData.KeyResult;
import util.core.oob.data.ResponseData.RawMessage;
import util.oobresult.AckResult;
import util.oobresult.MessageSource;

/**
 * Records the information present in a server error, together with
 * whether a message is pending.
 */
public class PendingAwareError extends BaseError implements MessageSource, AckResult {
    private static int stateA = 1;
    private static int stateB;
    private boolean pending;

    public PendingAwareError(DataBlock dataBlock, OobException throwable,
            String sessionId) {
        // resolvePending runs after super, so BaseError is set up before the flag is filled in.
        super(dataBlock, throwable, sessionId);
        resolvePending(dataBlock);
    }

    public PendingAwareError(RawMessage raw) {
        super(raw);
        resolvePending(raw);
    }

    public PendingAwareError(KeyResult keyResult) {
        super(keyResult);
        resolvePending(keyResult);
    }

    public PendingAwareError(OobException e) {
        super(e);
    }
    

    /**
     * A null block goes straight to the final state update and leaves pending false. The type
     * checks are separate ifs rather than else-ifs, so a block matching more than one would keep
     * the last value assigned.
     */
    private void resolvePending(DataBlock dataBlock) {
        int start = stateA;
        // This reduces to stateA + 51.
        int step = (start ^ 0x33) - ~-(-((start & 0x33) << 1)) - 1;
        stateB = step % 128;
        int parity = step % 2;
        if ((dataBlock != null ? 0 : 1) != 1) {
            int low = start & 0x2f;
            int high = -(-(start ^ 0x2f | low));
            // This reduces to start + 47, and an odd result throws before any field is read. From
            // the initial stateA of 1, the sum is 48, so execution continues with state 48.
            int sum = (low & high) + (high | low);
            int state = sum % 128;
            stateB = state;
            if ((sum % 2 != 0 ? 1 : 0) != 0) {
                boolean isDetail = dataBlock instanceof ErrorDetail;
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if ((dataBlock instanceof ErrorDetail ? 40 : 17) != 17) {
                int detailLow = state & 0x63;
                // This reduces to state + 99. Continuing the trace, 48 + 99 = 147 gives stateA 19,
                // and since 147 is odd the flag is set without throwing.
                int detailStep = detailLow - ~-(-(state ^ 0x63 | detailLow)) - 1;
                int detailState = detailStep % 128;
                stateA = detailState;
                if ((detailStep % 2 == 0 ? 67 : 99) == 67) {
                    this.pending = ((ErrorDetail)dataBlock).value;
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                this.pending = ((ErrorDetail)dataBlock).value;
                int detailSum = (detailState & 0x70) + (detailState | 0x70);
                int detailMixed = ~detailSum + ((detailSum & ~0) << 1);
                stateB = detailMixed % 128;
                int detailParity = detailMixed % 2;
            }
            if ((dataBlock instanceof RawMessage ? 81 : 76) != 76) {
                int rawState = stateB;
                int rawXor = rawState ^ 7;
                int rawCarry = -(-((rawState & 7) << 1));
                int rawSum = (rawXor ^ rawCarry) + ((rawXor & rawCarry) << 1);
                stateA = rawSum % 128;
                int rawParity = rawSum % 2;
                this.pending = ((RawMessage)dataBlock).value;
                int rawLow = rawState & 0x3b;
                int rawNext = rawLow + (rawState ^ 0x3b | rawLow);
                stateA = rawNext % 128;
                int rawNextParity = rawNext % 2;
            }
            if ((dataBlock instanceof KeyResult ? 0 : 1) == 0) {
                int keyState = stateA;
                int keySum = (keyState & 0x7c) + (keyState | 0x7c);
                // This reduces to keyState + 123. Both branches assign the flag, but an odd result
                // then divides by zero, so construction fails.
                int keyMixed = ((keySum | 0xffffffff) << 1) - ~keySum;
                stateB = keyMixed % 128;
                if ((keyMixed % 2 != 0 ? 0 : 1) != 0) {
                    this.pending = ((KeyResult)dataBlock).isSupported;
                } else {
                    this.pending = ((KeyResult)dataBlock).isSupported;
                    try {
                        int unused = 23 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
        }
        int end = stateB;
        // This reduces to stateB + 57.
        int endSum = (end ^ 0x39) + ((end & 0x39) << 1);
        stateA = endSum % 128;
        int endParity = endSum % 2;
    }

    @Override
    public boolean isMessagePending() {
        // Returns the flag as it was set at construction. The two state updates, first to stateA +
        // 55 and then to that value plus 81, do not affect the result.
        int step = stateA + 56 - 1;
        int state = step % 128;
        stateB = state;
        int parity = step % 2;
        boolean result = this.pending;
        int low = state & 0x51;
        int high = state ^ 0x51 | low;
        int sum = (low & high) + (high | low);
        stateA = sum % 128;
        int sumParity = sum % 2;
        return result;
    }

}
