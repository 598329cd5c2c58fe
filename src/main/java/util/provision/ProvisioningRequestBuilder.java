/*
 * Collects the inputs of a provisioning request and turns them into a RequestContext. The
 * constructors set the key, URL, account name, options, serial, payload and checksum. setAuthModes
 * and setAuthInput replace the two optional parts and return the builder for chaining. build
 * passes the core values to RequestContext, then applies the auth modes and auth input.
 */
package util.provision;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import util.mode.AuthContext;
import util.sdk.otp.provision.RequestContext;
import util.io2.SecureString;

public class ProvisioningRequestBuilder
{
    public SecureString key;
    public URL url;
    public String accountName;
    public AppGlobals options;
    public String serial;
    public byte[] payload;
    public byte[] checksum;
    public Map<String, SecureString> authModes;
    public AuthContext authInput;

    {
        this.key = null;
        this.url = null;
        this.accountName = null;
        this.options = null;
        this.serial = null;
        this.payload = null;
        this.checksum = null;
        this.authModes = new HashMap<String, SecureString>();
        this.authInput = new AuthContext();
    }

    public ProvisioningRequestBuilder(final SecureString key, final URL url, final String accountName, final AppGlobals options, final String serial,
            final byte[] payload, final byte[] checksum)
    {
        this.key = key;
        this.url = url;
        this.accountName = accountName;
        this.options = options;
        this.serial = serial;
        this.payload = payload;
        this.checksum = checksum;
    }

    public ProvisioningRequestBuilder(final SecureString secureString, final URL url, final AppGlobals appGlobals, final String s, final byte[] array,
            final byte[] array2)
    {
        // This form leaves the account name null.
        this(secureString, url, null, appGlobals, s, array, array2);
    }

    public com.welrotec.idp.mobile.otp.provisioning.ProvisioningWipeable build()
    {
        // options must not be null here, because getValue() is called on it; a null options causes
        // a NullPointerException at build time, not at construction.
        final RequestContext provisioningRequest = new RequestContext(this.key, this.url, this.accountName, this.options.getValue(), this.serial, this.payload,
                this.checksum);
        provisioningRequest.AuthMode(this.authModes);
        provisioningRequest.AuthInput(this.authInput);
        return provisioningRequest;
    }

    public ProvisioningRequestBuilder setAuthModes(final Map<String, SecureString> authModes)
    {
        // Stores the caller's map itself. A null argument is accepted here and reaches build
        // unchanged.
        this.authModes = authModes;
        return this;
    }

    public ProvisioningRequestBuilder setAuthInput(final AuthContext authInput)
    {
        this.authInput = authInput;
        return this;
    }
}
