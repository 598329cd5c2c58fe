/*
 * JNA binding to one four-argument, int-returning function of the idp-shared native library.
 */
package util.auth.nativeshared;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface AuthLibraryE extends Library {
    AuthLibraryE INSTANCE = Native.loadLibrary("idp-shared", AuthLibraryE.class);
    int _NfP6z1DeA5cXt7GLP1z9V9ndVcaUEr62b(Object arg0, Object arg1, Object arg2, Object arg3);
}
