/*
 * Loads "idp-shared" through JNA and maps one int-returning native function of five Object
 * arguments.
 */
package util.idp.jna;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedFiveArgsA extends Library {
    IdpSharedFiveArgsA INSTANCE = Native.loadLibrary("idp-shared", IdpSharedFiveArgsA.class);

    int _6vBQUzXsPWMeGTVgzcahuH(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4);
}
