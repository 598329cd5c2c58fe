/*
 * JNA binding over the idp-shared native library, held in INSTANCE, exposing one int-returning
 * function of three Object arguments.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding3ArgJ extends Library {
    public static final IdpNativeBinding3ArgJ INSTANCE = ((IdpNativeBinding3ArgJ) Native.loadLibrary("idp-shared", IdpNativeBinding3ArgJ.class));

    int _GJ5BSbK7wmyNetuDqN6kYk(Object obj, Object obj2, Object obj3);
}
