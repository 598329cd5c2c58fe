package util.services;

import util.auth7.SecurityCheckerImpl;
import util.device.SecurityInfo;

/**
 * Sets the fields of SecurityCheckerImpl that the component injects.
 */
public final class SecurityCheckerImplInjector {

    public static void injectSecurityInfo(SecurityCheckerImpl instance, SecurityInfo value) {
        instance.securityInfo = value;
    }
}
