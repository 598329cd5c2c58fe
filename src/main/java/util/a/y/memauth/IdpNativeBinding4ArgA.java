/*
 * JNA binding that loads the idp-shared native library into INSTANCE and exposes one int-returning
 * native function taking four Object arguments.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding4ArgA extends Library {
    public static final IdpNativeBinding4ArgA INSTANCE = ((IdpNativeBinding4ArgA) Native.loadLibrary("idp-shared", IdpNativeBinding4ArgA.class));

    int _65HMVkE1juVPNVnTJxJbhM(Object obj, Object obj2, Object obj3, Object obj4);
}
