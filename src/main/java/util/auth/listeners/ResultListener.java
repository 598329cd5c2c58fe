package util.auth.listeners;

import util.auth4.AuthException;
import util.core.oob.data.ResponseData.ErrorDetail;

/**
 * Receives the server's answer to one call, or the error that stopped it.
 */
public interface ResultListener {

    void onResult(ErrorDetail result);

    void onError(AuthException exception);
}
