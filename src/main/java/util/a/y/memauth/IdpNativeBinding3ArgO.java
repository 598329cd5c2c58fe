/*
 * JNA binding that loads idp-shared into INSTANCE and exposes one int-returning native function
 * taking three Object arguments.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding3ArgO extends Library {
    public static final IdpNativeBinding3ArgO INSTANCE = ((IdpNativeBinding3ArgO) Native.loadLibrary("idp-shared", IdpNativeBinding3ArgO.class));

    int _3Jgfue26Wunnn7vWcJ6dVhHDqM9UWS3kP(Object obj, Object obj2, Object obj3);
}
