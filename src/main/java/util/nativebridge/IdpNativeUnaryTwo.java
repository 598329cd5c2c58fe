/*
 * Binds through JNA one idp-shared native function with one object argument, returning an int.
 */
package util.nativebridge;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeUnaryTwo extends Library {
    IdpNativeUnaryTwo INSTANCE = Native.loadLibrary("idp-shared", IdpNativeUnaryTwo.class);

    int _LxszSeRZ2Ex3wW4X3CcYHiaQTbjcb3QK4(Object input);
}
