package util.callback;

import com.welrotec.idp.mobile.fasttrack.FastTrackException;

import util.response.MessengerResponse;

/**
 * Receives the Fast Track outcome of fetching a message.
 */
public interface ResultCallback {

    void onSuccess(MessengerResponse response);

    void onError(FastTrackException exception);
}
