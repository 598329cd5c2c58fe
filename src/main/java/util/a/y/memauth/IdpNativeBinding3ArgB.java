/*
 * JNA binding over the idp-shared native library, held in INSTANCE, mapping one native function of
 * three Objects to an int.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding3ArgB extends Library {
    public static final IdpNativeBinding3ArgB INSTANCE = ((IdpNativeBinding3ArgB) Native.loadLibrary("idp-shared", IdpNativeBinding3ArgB.class));

    int _5btiBY7qrLvMX9UXYicDVr(Object obj, Object obj2, Object obj3);
}
