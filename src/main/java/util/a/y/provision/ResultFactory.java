package util.a.y.provision;

import com.welrotec.idp.mobile.core.IdpNetworkException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.otp.provisioning.IdpProvisioningException;

import util.auth4.AuthException;

/**
 * Factory for the provisioning result.
 */
public interface ResultFactory {
    /**
     * Creates the provisioning result.
     *
     * @return the provisioning result
     */
    AuthTransaction createResult() throws IdpNetworkException, IdpStorageException, PasswordManagerException, DeviceFingerprintException, IdpProvisioningException, AuthException;
}
