package util.idp.jna;

import com.sun.jna.Pointer;

import java.io.IOException;

/**
 * One idp-shared call that fills the auth token and the output values.
 * The arrays go to native code and come back with what it wrote.
 */
public class AuthQuery {
    private Pointer locator;
    private Pointer params;
    private byte[] authToken;
    private int[] outputs;

    public void setLocator(Pointer locator) {
        this.locator = locator;
    }

    public void setParams(Pointer params) {
        this.params = params;
    }

    public void setAuthToken(byte[] authToken) {
        this.authToken = authToken;
    }

    public void setOutputs(int[] outputs) {
        this.outputs = outputs;
    }

    public int execute() throws IOException {
        // The entry point takes 5 arguments; those this call has no value for go as null.
        try {
            return IdpSharedFiveArgsA.INSTANCE._6vBQUzXsPWMeGTVgzcahuH(locator, params, authToken, outputs, null);
        } catch (LinkageError e) {
            // idp-shared could not be loaded
            throw new IOException(e);
        }
    }

    public byte[] getAuthToken() {
        return authToken;
    }

    public int[] getOutputs() {
        return outputs;
    }
}
