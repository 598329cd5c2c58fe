package util.session;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;

import java.io.IOException;
import java.util.Arrays;

import util.auth4.AuthException;
import util.config.ConfigurationRegistry;
import util.security.storage.SecureStorage;
import util.security.storage.SecureStorageFactory;
import util.update.UpdateContext;

/**
 * The device fingerprints the stored tokens are bound to, kept in the SDK's secure storage under
 * "token.NAME.fingerprint".
 */
public class SessionStore {

    private static SessionStore instance;

    public static synchronized SessionStore getInstance() {
        if (instance == null) {
            instance = new SessionStore();
        }
        return instance;
    }

    /**
     * Binds the token to the update's fingerprint; when the update says so, the given key must be
     * the fingerprint the token is bound to now.
     */
    public synchronized void updateDeviceFingerprint(String name, byte[] key, UpdateContext updateContext) throws IdpException {
        String entry = "token." + name + ".fingerprint";
        try {
            SecureStorage storage = SecureStorageFactory.getInstance();
            storage.open();
            byte[] current = storage.get(entry);
            if (current == null) {
                throw new IdpStorageException("No token " + name);
            }
            if (updateContext.isCheckCurrent() && !Arrays.equals(current, key)) {
                throw new DeviceFingerprintException("The token " + name + " is bound to another device fingerprint");
            }
            byte[] binding = updateContext.getBinding().getCustomData();
            storage.put(entry, ConfigurationRegistry.getInstance().getSecureContainerFactory().fromByteArray(binding == null ? new byte[0] : binding, false));
            storage.save();
        } catch (IOException | AuthException e) {
            throw new IdpStorageException(e, e.getMessage());
        }
    }
}
