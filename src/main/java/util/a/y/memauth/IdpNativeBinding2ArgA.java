/*
 * JNA binding that loads the idp-shared native library into INSTANCE and exposes one int-returning
 * native function taking two Objects.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding2ArgA extends Library {
    public static final IdpNativeBinding2ArgA INSTANCE = ((IdpNativeBinding2ArgA) Native.loadLibrary("idp-shared", IdpNativeBinding2ArgA.class));

    int _Gss9mxWU1ksxxVYjuqVubedNAfmjkWsA6(Object obj, Object obj2);
}
