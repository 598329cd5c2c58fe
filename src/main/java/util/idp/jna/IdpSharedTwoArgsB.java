/*
 * Loads "idp-shared" through JNA and maps one int-returning native function of two Object
 * arguments.
 */
package util.idp.jna;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedTwoArgsB extends Library {
    IdpSharedTwoArgsB INSTANCE = Native.loadLibrary("idp-shared", IdpSharedTwoArgsB.class);

    int _KxFg3nbC2dmSsCDYGQHco(Object arg0, Object arg1);
}
