package util.callback;

import com.welrotec.idp.mobile.core.IdpException;

import util.fingerprint.WipeableSecret;

/**
 * Receives the events of one protected authentication, in the order the protector reports them.
 */
public interface AuthCallback {

    void onAuthStart();

    void onAuthProgress(int code, CharSequence message);

    void onAuthSuccess();

    void onAuthFailure();

    void onAuthCancel();

    void onAuthReset();

    void onAuthResult(WipeableSecret result);

    void onAuthError(IdpException exception);
}
