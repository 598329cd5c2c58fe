/*
 * JNA binding to one seven-argument, int-returning function of the idp-shared native library,
 * loaded into INSTANCE.
 */
package util.auth.nativeshared;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface AuthLibraryC extends Library {
    AuthLibraryC INSTANCE = Native.loadLibrary("idp-shared", AuthLibraryC.class);
    int _5CiaHm3ZgJ695YdWeYfpQvu3HNdnKpr7U(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6);
}
