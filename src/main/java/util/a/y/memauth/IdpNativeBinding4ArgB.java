/*
 * JNA binding over the idp-shared native library, held in INSTANCE, mapping one native function of
 * four Objects to an int result.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding4ArgB extends Library {
    public static final IdpNativeBinding4ArgB INSTANCE = ((IdpNativeBinding4ArgB) Native.loadLibrary("idp-shared", IdpNativeBinding4ArgB.class));

    int _8dmpoLxUjvwZG4E4CuZ1TXswr2Fms7YWj(Object obj, Object obj2, Object obj3, Object obj4);
}
