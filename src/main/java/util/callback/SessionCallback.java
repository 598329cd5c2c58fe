package util.callback;

import com.welrotec.idp.mobile.core.IdpException;

import util.fingerprint.WipeableSecret;

/**
 * Receives the events of one protector session, in the order the protector reports them.
 */
public interface SessionCallback {

    void onSessionStart();

    void onSessionOpen();

    void onSessionProgress(int code, CharSequence message);

    void onSessionClose();

    void onSessionTimeout();

    void onSessionReset();

    void onSessionResult(WipeableSecret result);

    void onSessionError(IdpException exception);
}
