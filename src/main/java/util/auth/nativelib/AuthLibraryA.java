/*
 * JNA binding to one four-argument, int-returning function of the idp-shared native library.
 */
package util.auth.nativelib;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface AuthLibraryA extends Library {
    AuthLibraryA INSTANCE = Native.loadLibrary("idp-shared", AuthLibraryA.class);
    int _83GRp1fHQTXy9Q7iUzAdaaGFGjTe5rTuz(Object arg0, Object arg1, Object arg2, Object arg3);
}
