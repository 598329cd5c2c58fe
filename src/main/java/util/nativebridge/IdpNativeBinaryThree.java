/*
 * Binds through JNA one idp-shared native function that takes two objects and returns an int.
 */
package util.nativebridge;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinaryThree extends Library {
    IdpNativeBinaryThree INSTANCE = Native.loadLibrary("idp-shared", IdpNativeBinaryThree.class);

    int _D77kJfwkbn5UJDdtnZxnBCnmPSud6pvzkiw8p5Y8Hv6E(Object input1, Object input2);
}
