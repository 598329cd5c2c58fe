/*
 * Abstract provisioning contract in two steps: createPayload builds an AuthPayload from a
 * SecureString, text, two byte arrays and a RandomProvider, and transact combines such a payload
 * with a ProvisionRequest into an AuthTransaction.
 */
package util.a.y.provision;

import com.welrotec.idp.mobile.otp.provisioning.IdpProvisioningException;
import util.auth4.AuthException;
import util.auth.error.CipherException;
import util.io2.SecureString;
import util.security.random.RandomProvider;

public abstract class Provisioner {
    public abstract AuthPayload createPayload(SecureString secureString, String text, byte[] data, byte[] extraData, RandomProvider randomProvider) throws CipherException, IdpProvisioningException, AuthException;

    public abstract AuthTransaction transact(AuthPayload authPayload, ProvisionRequest provisionRequest) throws CipherException, IdpProvisioningException, AuthException;
}
