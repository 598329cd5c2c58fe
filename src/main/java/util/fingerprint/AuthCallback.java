package util.fingerprint;

import com.welrotec.idp.mobile.core.IdpException;

/**
 * Events of one fingerprint authentication: the sensor's error, help and match events, the
 * credential on success, and an SDK error.
 */
public interface AuthCallback {

    void onAuthenticationError(int errMsgId, CharSequence errString);

    void onAuthenticationHelp(int helpMsgId, CharSequence helpString);

    void onAuthenticationSucceeded();

    void onAuthenticationFailed();

    void onSuccess(FingerprintResult fingerprintResult);

    void onStartFPSensor();

    void onError(IdpException e);
}
