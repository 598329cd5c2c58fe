package util.callback;

import com.welrotec.idp.mobile.fasttrack.FastTrackException;

import util.message.MessageResult;

/**
 * Receives the Fast Track outcome of sending a message.
 */
public interface StatusCallback {

    void onSuccess(MessageResult result);

    void onError(FastTrackException exception);
}
