package util.storage;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.otp.provisioning.ProvisioningWipeable;

import java.util.Set;

import util.context.ProvisioningContext;
import util.token.TokenCreator;

/**
 * The tokens kept on this device: created from a provisioning request, found by name or by the
 * server's user token id (opened with the device fingerprint data when it is given), and removed.
 */
public interface TokenStorage {

    void createToken(String name, ProvisioningWipeable provisioningData, ProvisioningContext context, TokenCreator.TokenListener listener);

    StoredToken getToken(String name) throws IdpException;

    StoredToken getToken(String name, byte[] fingerprint) throws IdpException;

    StoredToken getTokenWithUserTokenId(int userTokenId) throws IdpException;

    StoredToken getTokenWithUserTokenId(int userTokenId, byte[] fingerprint) throws IdpException;

    boolean removeToken(String name) throws IdpException;

    Set<String> getTokenNames() throws IdpStorageException;
}
