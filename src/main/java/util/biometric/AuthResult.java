package util.biometric;

import util.secret.Secret;

/**
 * What a successful biometric prompt yields; its holder wipes it.
 */
public interface AuthResult extends Secret {
}
