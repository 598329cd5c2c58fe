/*
 * JNA binding to one eight-argument, int-returning function of the idp-shared native library,
 * loaded into INSTANCE.
 */
package util.auth.nativelib;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface AuthLibraryB extends Library {
    AuthLibraryB INSTANCE = Native.loadLibrary("idp-shared", AuthLibraryB.class);
    int _3HGi4QCmHN7ogtzC4U3gw1(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7);
}
