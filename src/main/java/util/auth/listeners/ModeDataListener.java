package util.auth.listeners;

import util.auth4.AuthException;
import util.core.oob.data.ResponseData.DataBlock;

/**
 * Receives the server's answer to one call, or the error that stopped it.
 */
public interface ModeDataListener {

    void onData(DataBlock result);

    void onError(AuthException exception);
}
