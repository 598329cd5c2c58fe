package util.sdk.otp.provision;

import com.welrotec.idp.mobile.otp.provisioning.ProvisioningWipeable;

import java.net.URL;
import java.util.Map;

import util.io2.SecureString;
import util.mode.AuthContext;

/**
 * A provisioning request as {@code util.provision.ProvisioningRequestBuilder} builds it: the
 * registration code, the provisioning server's URL, the account name, the protocol number (the
 * {@link ProvisioningWipeable} value), the serial, the payload and its checksum, the custom
 * auth-mode values and the connection settings. {@link #wipe()} wipes the registration code and the auth-mode values.
 */
public class RequestContext extends ProvisioningWipeable {

    private SecureString key;
    private URL url;
    private String accountName;
    private String serial;
    private byte[] payload;
    private byte[] checksum;
    private Map<String, SecureString> authModes;
    private AuthContext authInput;

    public RequestContext(SecureString key, URL url, String accountName, int protocol, String serial, byte[] payload, byte[] checksum) {
        super(protocol);
        this.key = key;
        this.url = url;
        this.accountName = accountName;
        this.serial = serial;
        this.payload = payload;
        this.checksum = checksum;
    }

    public void AuthMode(Map<String, SecureString> authModes) {
        this.authModes = authModes;
    }

    public void AuthInput(AuthContext authInput) {
        this.authInput = authInput;
    }

    @Override
    public void wipe() {
        if (key != null) {
            key.wipe();
            key = null;
        }
        if (authModes != null) {
            for (SecureString value : authModes.values()) {
                if (value != null) {
                    value.wipe();
                }
            }
            authModes = null;
        }
    }
}
