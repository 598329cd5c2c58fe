package util.biometric;

/**
 * What a successful biometric prompt yields.
 */
public interface AuthResult {
}
