/*
 * JNA binding over the idp-shared native library, held in INSTANCE, mapping one native function of
 * five Objects to an int.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding5ArgB extends Library {
    public static final IdpNativeBinding5ArgB INSTANCE = ((IdpNativeBinding5ArgB) Native.loadLibrary("idp-shared", IdpNativeBinding5ArgB.class));

    int _R2KnDcxvFjGUaR1cTGK1yk(Object obj, Object obj2, Object obj3, Object obj4, Object obj5);
}
