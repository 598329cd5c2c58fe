/*
 * JNA binding that loads idp-shared into INSTANCE and maps one native function of two Objects
 * returning an int.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding2ArgC extends Library {
    public static final IdpNativeBinding2ArgC INSTANCE = ((IdpNativeBinding2ArgC) Native.loadLibrary("idp-shared", IdpNativeBinding2ArgC.class));

    int _5nNjX7xDEpGR5BqV8q9Dvg(Object obj, Object obj2);
}
