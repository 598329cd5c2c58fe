/*
 * JNA binding over the idp-shared native library, held in INSTANCE, mapping one three-Object
 * native function to an int.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding3ArgN extends Library {
    public static final IdpNativeBinding3ArgN INSTANCE = ((IdpNativeBinding3ArgN) Native.loadLibrary("idp-shared", IdpNativeBinding3ArgN.class));

    int _AaEucXvGDGetMrzoKAU977(Object obj, Object obj2, Object obj3);
}
