/*
 * Passes a handle and five connection settings to one idp-shared entry point and turns any failure
 * into an IOException. Each setting is an Object that the String setter or the Pointer setter
 * fills, whichever ran last. JNA sends a String as a native C string and a Pointer as it is.
 */
package util.memory;

import com.sun.jna.Pointer;

import java.io.IOException;

/**
 * Sends the connection settings; a null setting goes as a null pointer.
 */
public class Configurator {
    private Pointer handle;
    private Object ip;
    private Object port;
    private Object username;
    private Object password;
    private Object sipProxy;

    public void setHandle(Pointer handle) {
        this.handle = handle;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIpPointer(Pointer ip) {
        this.ip = ip;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setPortPointer(Pointer port) {
        this.port = port;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsernamePointer(Pointer username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordPointer(Pointer password) {
        this.password = password;
    }

    public void setSipProxy(String sipProxy) {
        this.sipProxy = sipProxy;
    }

    public void setSipProxyPointer(Pointer sipProxy) {
        this.sipProxy = sipProxy;
    }

    public void apply() throws IOException {
        try {
            int status = IdpSharedBindingMk.INSTANCE._7LNttRD6eBzPnq5fxcDLrzJhw7wLtAqt8f3KNdnGX3LeNeRqDrL32B7(handle, ip, port, username, password, sipProxy);
            // Any nonzero status counts as a failure; for example, a return of 3 raises an
            // IOException reading "idp-shared returned 3".
            if (status != 0) {
                // This IOException is not a LinkageError, so the catch below does not intercept it
                // and it reaches the caller.
                throw new IOException("idp-shared returned " + status);
            }
        } catch (LinkageError e) {
            // idp-shared could not be loaded
            throw new IOException(e);
        }
    }
}
