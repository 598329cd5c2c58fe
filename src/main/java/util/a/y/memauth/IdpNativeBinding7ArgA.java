/*
 * JNA binding that loads the idp-shared native library into the shared INSTANCE and exposes one
 * int-returning native function taking seven Object arguments.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding7ArgA extends Library {
    public static final IdpNativeBinding7ArgA INSTANCE = ((IdpNativeBinding7ArgA) Native.loadLibrary("idp-shared", IdpNativeBinding7ArgA.class));

    int _H6NMsHCECAAZHD38Sk7BCoPnGQ5kzWnstkGuBAGZdRat(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7);
}
