/*
 * JNA binding over idp-shared, held in INSTANCE, exposing one native function that takes three
 * Objects and returns an int value.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding3ArgF extends Library {
    public static final IdpNativeBinding3ArgF INSTANCE = ((IdpNativeBinding3ArgF) Native.loadLibrary("idp-shared", IdpNativeBinding3ArgF.class));

    int _3Jgfue26Wuo6TmeELr1jx2A6XHuKWCnDi(Object obj, Object obj2, Object obj3);
}
