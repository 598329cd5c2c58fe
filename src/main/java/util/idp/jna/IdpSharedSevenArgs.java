/*
 * Loads "idp-shared" through JNA and maps one int-returning native function taking seven Object
 * arguments.
 */
package util.idp.jna;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedSevenArgs extends Library {
    IdpSharedSevenArgs INSTANCE = Native.loadLibrary("idp-shared", IdpSharedSevenArgs.class);

    int _Smm1KwaVWWLSo81Qs6rKSN(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6);
}
