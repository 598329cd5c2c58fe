package util.registration;

import util.api.Response;

/**
 * Receives the outcome of a registration-related call (such as unregistering the client).
 */
public interface RegistrationListener {

    void onResult(Response response);
}
