package util.registration;

/**
 * Receives the outcome of registering the messaging client.
 */
public interface RegistrationCallback {

    void onRegistrationResult(RegistrationResult result);
}
