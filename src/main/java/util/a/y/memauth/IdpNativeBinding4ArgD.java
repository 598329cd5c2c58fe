/*
 * JNA binding over the idp-shared native library whose shared INSTANCE exposes one int-returning
 * native function with four Object arguments.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding4ArgD extends Library {
    public static final IdpNativeBinding4ArgD INSTANCE = ((IdpNativeBinding4ArgD) Native.loadLibrary("idp-shared", IdpNativeBinding4ArgD.class));

    int _3Jgfue26WunuLvAFbZWX25dGbeVtGv75S(Object obj, Object obj2, Object obj3, Object obj4);
}
