/*
 * Loads "idp-shared" through JNA and maps one int-returning native function of five Object
 * arguments.
 */
package util.idp.jna;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedFiveArgsB extends Library {
    IdpSharedFiveArgsB INSTANCE = Native.loadLibrary("idp-shared", IdpSharedFiveArgsB.class);

    int _Smm1KwaVWWL8a8yK54meBx(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4);
}
