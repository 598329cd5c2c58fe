/*
 * Binds through JNA one idp-shared native function that takes four object arguments and returns an
 * int.
 */
package util.nativebridge;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeQuaternaryOne extends Library {
    IdpNativeQuaternaryOne INSTANCE = Native.loadLibrary("idp-shared", IdpNativeQuaternaryOne.class);

    int _BKxHrKWf2jSM2CHRHL3HSTib6JURRygUsroPQVFuXvwL(Object input1, Object input2, Object input3, Object input4);
}
