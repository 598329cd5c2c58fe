/*
 * Loads "idp-shared" through JNA and maps one int-returning native function of three Object
 * arguments.
 */
package util.idp.jna;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedThreeArgsB extends Library {
    IdpSharedThreeArgsB INSTANCE = Native.loadLibrary("idp-shared", IdpSharedThreeArgsB.class);

    int _YA1dvfMkQoLmBdcnFnVCj1uqgFcW6nVW(Object arg0, Object arg1, Object arg2);
}
