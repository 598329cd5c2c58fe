/*
 * Exposes through JNA a single idp-shared native function taking three object arguments and
 * returning an int.
 */
package util.nativebridge;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeTernaryFour extends Library {
    IdpNativeTernaryFour INSTANCE = Native.loadLibrary("idp-shared", IdpNativeTernaryFour.class);

    int _6nU55nc8ytFfLCcUTmig159MEsVK1ApL9(Object input1, Object input2, Object input3);
}
