/*
 * JNA binding over the idp-shared native library, held in INSTANCE, mapping one native function
 * with two Object arguments to an int.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding2ArgB extends Library {
    public static final IdpNativeBinding2ArgB INSTANCE = ((IdpNativeBinding2ArgB) Native.loadLibrary("idp-shared", IdpNativeBinding2ArgB.class));

    int _Gss9mxWU1kt4wf15Waf4Bvqp2dEtwU8Ju(Object obj, Object obj2);
}
