package util.oob.auth;

import util.registration.RegistrationCallback;
import util.registration.RegistrationResult;

/**
 * Registers the messaging client with the out-of-band message server and hands the outcome, as
 * AuthCallbackHandler receives it, to the caller.
 */
public class AuthManager {

    static void deliverResult(AuthManager manager, RegistrationCallback callback, RegistrationResult result) {
        callback.onRegistrationResult(result);
    }
}
