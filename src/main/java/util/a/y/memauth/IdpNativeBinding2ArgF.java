/*
 * JNA binding over idp-shared, held in INSTANCE, exposing one native function that takes two
 * Objects and returns an int.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding2ArgF extends Library {
    public static final IdpNativeBinding2ArgF INSTANCE = ((IdpNativeBinding2ArgF) Native.loadLibrary("idp-shared", IdpNativeBinding2ArgF.class));

    int _HekSnw3GYtWb3jCzbdYRmz(Object obj, Object obj2);
}
