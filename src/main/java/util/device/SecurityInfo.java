package util.device;

import util.oob.IdpClient;

/**
 * The app's door to the identity SDK, with the device's security state: root detection and the
 * lock screen.
 */
public interface SecurityInfo extends IdpClient {

    boolean isRooted();

    boolean isDeviceSecure();
}
