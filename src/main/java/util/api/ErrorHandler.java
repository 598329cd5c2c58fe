package util.api;

import com.welrotec.idp.mobile.fasttrack.FastTrackException;

/**
 * Receives the error of a Fast Track call that reports its outcome asynchronously.
 */
public interface ErrorHandler {

    void onError(FastTrackException error);
}
