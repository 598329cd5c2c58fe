/*
 * JNA binding that loads the idp-shared native library into INSTANCE and maps one native function
 * of two Objects to an int.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding2ArgG extends Library {
    public static final IdpNativeBinding2ArgG INSTANCE = ((IdpNativeBinding2ArgG) Native.loadLibrary("idp-shared", IdpNativeBinding2ArgG.class));

    int _Gss9mxWU1kt9xrB3TEiXPi8GQcwnTEw4K(Object obj, Object obj2);
}
