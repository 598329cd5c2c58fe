package util.auth;

import com.sun.jna.Pointer;

import java.io.IOException;

import util.idp.jna.NativeBridge;

public class NativeContextReleaser {

    public static NativeContextReleaser instance = new NativeContextReleaser();

    private NativeContextReleaser() {
    }

    public void release(Pointer handle) {
        try {
            NativeBridge bridge = new NativeBridge();
            bridge.setPointer(handle);
            bridge.release();
        } catch (IOException ignore) {
        }
    }
}
