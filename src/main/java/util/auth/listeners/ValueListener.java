package util.auth.listeners;

import util.auth4.AuthException;
import util.core.oob.data.ResponseData.ResultRecord;

/**
 * Receives the server's answer to one call, or the error that stopped it.
 */
public interface ValueListener {

    void onResult(ResultRecord result);

    void onError(AuthException exception);
}
