/*
 * Wraps the result of an out-of-band server call as a Response, built from a server data block, an
 * exception, or both, plus an optional message. The code and message come from the exception when
 * one is set, and otherwise from the block.
 */
package util.secure.keystore;

import java.util.Collections;
import java.util.Set;

import com.welrotec.idp.mobile.oob.OobException;

import util.api.Response;
import util.core.oob.data.ResponseData.DataBlock;

/**
 * The outcome of a call to the out-of-band message server: the server's status, or the exception
 * that stopped the call.
 */
public class BaseError implements Response {
    private final DataBlock block;
    private final OobException exception;
    private final String message;

    public BaseError(DataBlock block, OobException exception, String message) {
        this.block = block;
        this.exception = exception;
        this.message = message;
    }

    public BaseError(DataBlock block) {
        this(block, null, null);
    }

    public BaseError(OobException exception) {
        this(null, exception, null);
    }

    @Override
    public boolean isSucceeded() {
        // Success needs all three conditions: no exception, a block, and a block code of 0.
        // BaseError(exception) is never a success, while BaseError(block) with code 0 is.
        return exception == null && block != null && block.code == 0;
    }

    @Override
    public int getCode() {
        // The exception outranks the block, so BaseError(block with code 0, exception with code 7,
        // null) reports 7. With neither set, the code is 0.
        if (exception != null) {
            return exception.getCode();
        }
        return block != null ? block.code : 0;
    }

    @Override
    public String getMessage() {
        // An explicit message wins over both the exception's message and the block's message; with
        // none of them set, the result is null.
        if (message != null) {
            return message;
        }
        if (exception != null) {
            return exception.getMessage();
        }
        return block != null ? block.message : null;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public int getDomain() {
        return exception != null ? exception.getDomain() : 0;
    }

    @Override
    public Set<String> getUserInfoKeys() {
        // A missing block or a missing user-info map gives an empty set here, and null in
        // getUserInfo, instead of an exception.
        if (block == null || block.userInfo == null) {
            return Collections.emptySet();
        }
        return block.userInfo.keySet();
    }

    @Override
    public String getUserInfo(String key) {
        if (block == null || block.userInfo == null) {
            return null;
        }
        return block.userInfo.get(key);
    }
}
