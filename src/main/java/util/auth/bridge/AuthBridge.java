/*
 * Wraps one native call behind a shared INSTANCE. Each call builds a fresh AuthNativeCall, gives
 * it the pointer and the int, runs it, and writes the native result pointer into the caller's
 * PointerByReference. The returned int is the native call's code, or -100 if the call throws
 * IOException.
 */
package util.auth.bridge;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.io.IOException;

import util.auth.nativelib.AuthNativeCall;

public class AuthBridge {
    private static int counter = 1;
    public static AuthBridge INSTANCE = new AuthBridge();
    private static int lastValue;

    static {
        int n = counter;
        int shifted = (n | 115) << 1;
        int negated = -(~n & 115 | n & ~115);
        lastValue = ((shifted & negated) + (negated | shifted)) % 128;
    }

    private AuthBridge() {
    }

    public int call(PointerByReference pointerByReference, Pointer pointer, int n) {
        int n8;
        try {
            AuthNativeCall call = new AuthNativeCall();
            call.reset();
            call.setPointer(pointer);
            call.setValue(n);
            n8 = call.invoke();
            // This line runs only after invoke succeeds, so after an IOException the caller's
            // reference keeps its previous value.
            pointerByReference.setValue(call.getResult());
            int n5 = counter;
            int n6 = (n5 ^ 87) + ((n5 & 87) << 1);
            lastValue = n6 % 128;
            int n7 = n6 % 2;
        } catch (IOException exception) {
            n8 = -100;
        }
        int n2 = lastValue + 7 - 1;
        counter = ((n2 & ~0) + (n2 | 0xFFFFFFFF)) % 128;
        return n8;
    }

}
