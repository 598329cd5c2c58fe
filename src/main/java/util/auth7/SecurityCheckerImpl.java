package util.auth7;

import util.device.SecurityInfo;

/**
 * Answers the device checks from the SDK's security info: its root detection and the device's
 * lock state.
 */
public class SecurityCheckerImpl implements SecurityChecker {

    // Set by SecurityCheckerImplInjector.injectSecurityInfo.
    public SecurityInfo securityInfo;

    @Override
    public boolean isRooted() {
        return securityInfo.isRooted();
    }

    @Override
    public boolean isDeviceInsecure() {
        return !securityInfo.isDeviceSecure();
    }
}
