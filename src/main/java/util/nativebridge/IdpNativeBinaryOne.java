/*
 * Binds through JNA one idp-shared native function that takes two objects and returns an int.
 */
package util.nativebridge;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinaryOne extends Library {
    IdpNativeBinaryOne INSTANCE = Native.loadLibrary("idp-shared", IdpNativeBinaryOne.class);

    int _Gss9mxWU1ksyzFpEtFC3h4woLXPSky8A8(Object input1, Object input2);
}
