package util.callback;

import com.welrotec.idp.mobile.fasttrack.FastTrackException;

/**
 * Receives the Fast Track outcome of acknowledging a message.
 */
public interface AckCallback {

    void onComplete();

    void onError(FastTrackException exception);
}
