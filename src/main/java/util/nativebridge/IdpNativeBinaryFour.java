/*
 * Binds via JNA one idp-shared native function with two object arguments, returning an int.
 */
package util.nativebridge;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinaryFour extends Library {
    IdpNativeBinaryFour INSTANCE = Native.loadLibrary("idp-shared", IdpNativeBinaryFour.class);

    int _7n9w1VQQ9t1sFpBUPoUvQ9(Object input1, Object input2);
}
