/*
 * JNA binding that loads the idp-shared native library into INSTANCE and exposes one int-returning
 * function taking one Object.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding1ArgA extends Library {
    public static final IdpNativeBinding1ArgA INSTANCE = ((IdpNativeBinding1ArgA) Native.loadLibrary("idp-shared", IdpNativeBinding1ArgA.class));

    int _8mwu7kFB86euyaT1soc7ifrJGYYhPDw4w(Object obj);
}
