package util.fingerprint;

import util.secret.Secret;
import util.secure.AuthMethodHolder;

/**
 * What a successful fingerprint authentication yields: the credential that is used in place of the
 * PIN, and wiped like it.
 */
public interface FingerprintResult extends AuthMethodHolder, Secret {
}
