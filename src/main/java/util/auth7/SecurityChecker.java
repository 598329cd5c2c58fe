package util.auth7;

/**
 * The device checks the splash runs before anything else: a rooted device, and a device without
 * a secure lock screen.
 */
public interface SecurityChecker {

    boolean isRooted();

    boolean isDeviceInsecure();
}
