package util.registration;

import util.oobresult.MessageSource;

/**
 * Outcome of registering this device with the identity server: success or the error, and the
 * client ID the server gave the device.
 */
public interface RegistrationResult extends MessageSource {

    String getClientId();
}
