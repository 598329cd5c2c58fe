/*
 * Adapts a MessageSource to the Outcome contract, translating its code and message through
 * ErrorMapper and passing the pending and success flags through unchanged. Each accessor also
 * rewrites two static counters with bit arithmetic that reduces to plain addition, and the parity
 * of the result chooses the branch.
 */
package util.message;

import util.result.Outcome;
import util.enumswitch.ErrorMapper;
import util.oobresult.MessageSource;

public class MessageResult implements Outcome {
    private static int substitutionTable = 1;
    private static int cipherStructuralRotations = 0;
    private MessageSource source;

    public MessageResult(MessageSource messageSource) {
        this.source = messageSource;
    }

    /**
     * The bit expression adds 0x57 (87) to substitutionTable: (i|87)<<1 minus (i^87) equals i+87.
     * From the initial value 1 the sum is 88, which is even, so the mapped code is returned.
     */
    public int getCode() {
        int i = substitutionTable;
        int i1 = (i ^ 0x57 | i & 0x57) << 1;
        int i2 = -(~i & 0x57 | i & ~0x57);
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        cipherStructuralRotations = i3 % 128;
        int code;
        if (i3 % 2 == 0) {
            code = ErrorMapper.mapCode(this.source.getCode());
        } else {
            code = ErrorMapper.mapCode(this.source.getCode());
            try {
                int i4 = 91 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return code;
    }

    public String getMessage() {
        int rotations = cipherStructuralRotations;
        // This equals rotations + 121 (0x7a minus one); for example, 0 gives 121, which is odd.
        int i = ((rotations | 0x7a) << 1) - (rotations ^ 0x7a) - 1;
        substitutionTable = i % 128;
        String mapMessage;
        if (i % 2 != 0) {
            mapMessage = ErrorMapper.mapMessage(this.source.getCode(), this.source.getMessage());
        } else {
            mapMessage = ErrorMapper.mapMessage(this.source.getCode(), this.source.getMessage());
            try {
                int i5 = 9 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int rotations1 = cipherStructuralRotations;
        int i1 = rotations1 & 0x57;
        int i2 = rotations1 ^ 0x57 | i1;
        // Reduces to cipherStructuralRotations + 87, stored modulo 128 in substitutionTable.
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        substitutionTable = i3 % 128;
        int i4 = i3 % 2;
        return mapMessage;
    }

    public boolean isMessagePending() {
        int rotations = cipherStructuralRotations;
        // Adds 0x2d (45) to rotations, so rotations 0 gives 45, which is odd and takes the branch
        // that returns the source's pending flag directly.
        int i = (rotations ^ 0x2d) + ((rotations & 0x2d) << 1);
        substitutionTable = i % 128;
        boolean isMessagePending;
        if (i % 2 == 0) {
            isMessagePending = this.source.isMessagePending();
            try {
                int i2 = 3 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            isMessagePending = this.source.isMessagePending();
        }
        return isMessagePending;
    }

    public boolean isSuccess() {
        int i = substitutionTable + 3;
        cipherStructuralRotations = i % 128;
        if (i % 2 == 0) {
            boolean isSucceeded = this.source.isSucceeded();
            int i2 = substitutionTable + 49;
            cipherStructuralRotations = i2 % 128;
            int i3 = i2 % 2;
            return isSucceeded;
        }
        this.source.isSucceeded();
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }
}
