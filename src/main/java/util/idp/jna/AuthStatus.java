package util.idp.jna;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.io.IOException;

/**
 * One idp-shared call: a capture handle goes in, the device handle comes back.
 * execute() returns the library's status code.
 */
public class AuthStatus {
    private Pointer captureHandle;
    private PointerByReference device;

    public void prepare() {
        device = new PointerByReference();
    }

    public void setCaptureHandle(Pointer captureHandle) {
        this.captureHandle = captureHandle;
    }

    public int execute() throws IOException {
        try {
            return IdpSharedTwoArgsB.INSTANCE._KxFg3nbC2dmSsCDYGQHco(captureHandle, device);
        } catch (LinkageError e) {
            // idp-shared could not be loaded
            throw new IOException(e);
        }
    }

    public Pointer getDevice() {
        return device.getValue();
    }
}
