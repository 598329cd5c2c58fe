package util.fingerprint;

import util.model.OtpSession;
import util.secure.AuthMethodHolder;

/**
 * The authentication input (the PIN or another auth method) an OTP is generated with.
 */
public class Requester implements OtpSession {

    private final AuthMethodHolder authInput;

    public Requester(AuthMethodHolder authInput) {
        this.authInput = authInput;
    }

    public AuthMethodHolder getAuthInput() {
        return authInput;
    }
}
