/*
 * Runtime exception carrying a numeric error code and a result code fixed at 1002, passing the
 * message and cause to its parent.
 */
package util.device;

import com.welrotec.idp.mobile.core.IdpRuntimeException;

public class ErrorCodeException extends IdpRuntimeException {

    private static int sState = 1;
    private static int sStateB;
    private int errorCode;
    private int resultCode;

    public ErrorCodeException(int errorCode, String message, Throwable th) {
        super(message, th);
        this.resultCode = 1002;
        this.errorCode = errorCode;
    }

    /**
     * Returns the stored code and, on the way, advances both shared counters by fixed offsets (15,
     * then 77) modulo 128.
     */
    public int getErrorCode() {
        int i = sState;
        int tmp_sState = (i & 15) + (i | 15);
        sStateB = tmp_sState % 128;
        i = this.errorCode;
        tmp_sState = sStateB;
        sState = (((tmp_sState | 77) << 1) - (tmp_sState ^ 77)) % 128;
        return i;
    }
}
