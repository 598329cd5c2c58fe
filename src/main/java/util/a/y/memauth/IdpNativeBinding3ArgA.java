/*
 * JNA binding that loads the idp-shared native library into INSTANCE and exposes one int-returning
 * function taking three Objects.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding3ArgA extends Library {
    public static final IdpNativeBinding3ArgA INSTANCE = ((IdpNativeBinding3ArgA) Native.loadLibrary("idp-shared", IdpNativeBinding3ArgA.class));

    int _485a2wdgkUMag7WUz4ZTqF(Object obj, Object obj2, Object obj3);
}
