/*
 * JNA binding to one four-argument, int-returning function of the idp-shared native library.
 */
package util.auth.nativeshared;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface AuthLibraryD extends Library {
    AuthLibraryD INSTANCE = Native.loadLibrary("idp-shared", AuthLibraryD.class);
    int _NfP6z1DeA5cubBAidiF4FjmbLBogpJYHQ(Object arg0, Object arg1, Object arg2, Object arg3);
}
