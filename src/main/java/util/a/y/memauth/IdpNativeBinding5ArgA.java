/*
 * JNA binding that loads the idp-shared native library into INSTANCE and exposes one int-returning
 * native function taking five Object arguments in order.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding5ArgA extends Library {
    public static final IdpNativeBinding5ArgA INSTANCE = ((IdpNativeBinding5ArgA) Native.loadLibrary("idp-shared", IdpNativeBinding5ArgA.class));

    int _beYsf2rmcjtSGLgnjNHtoLbsja63hSLM(Object obj, Object obj2, Object obj3, Object obj4, Object obj5);
}
