/*
 * Loads "idp-shared" through JNA and maps one int-returning native function of two Object
 * arguments.
 */
package util.idp.jna;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedTwoArgsA extends Library {
    IdpSharedTwoArgsA INSTANCE = Native.loadLibrary("idp-shared", IdpSharedTwoArgsA.class);

    int _QVyRGUzrB1gKaVAVg9pph6(Object arg0, Object arg1);
}
