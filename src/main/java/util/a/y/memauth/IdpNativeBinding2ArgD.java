/*
 * JNA binding over the idp-shared native library whose INSTANCE exposes one native function taking
 * two Objects and returning an int.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding2ArgD extends Library {
    public static final IdpNativeBinding2ArgD INSTANCE = ((IdpNativeBinding2ArgD) Native.loadLibrary("idp-shared", IdpNativeBinding2ArgD.class));

    int _GHCTPQZAz7vPP6G2DNLeGnVoeAcAqno8E(Object obj, Object obj2);
}
