package util.sinks;

import util.fingerprint.WipeableSecret;

/**
 * Where a protected authentication's outcome goes: a status code with its message, or the
 * secret it yielded.
 */
public interface AuthSinkA {

    void onStatus(int code, String message);

    void onResult(WipeableSecret result);
}
