package util.biometric;

import com.welrotec.idp.mobile.core.IdpException;

/**
 * Events of one biometric prompt: the sensor's error, help and match events, the result on
 * success, and an SDK error.
 */
public interface AuthListener {

    void onAuthenticationError(int errorCode, CharSequence errorString);

    void onAuthenticationHelp(int helpCode, CharSequence helpString);

    void onAuthenticationSucceeded();

    void onAuthenticationFailed();

    void onSuccess(AuthResult result);

    void onError(IdpException e);
}
