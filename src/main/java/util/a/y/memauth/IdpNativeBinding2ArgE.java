/*
 * JNA binding that loads the idp-shared native library into INSTANCE and exposes one int-returning
 * native function of two Objects.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding2ArgE extends Library {
    public static final IdpNativeBinding2ArgE INSTANCE = ((IdpNativeBinding2ArgE) Native.loadLibrary("idp-shared", IdpNativeBinding2ArgE.class));

    int _6dtEUkUM1WPMyciGXn8zgDr9r4df2K8siRogJfJrG6yc(Object obj, Object obj2);
}
