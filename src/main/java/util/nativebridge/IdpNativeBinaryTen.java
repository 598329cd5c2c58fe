/*
 * Binds through JNA one idp-shared native function that takes two objects and returns an int.
 */
package util.nativebridge;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinaryTen extends Library {
    IdpNativeBinaryTen INSTANCE = Native.loadLibrary("idp-shared", IdpNativeBinaryTen.class);

    int _61Fb47uRs8GoF8Gi6yrbsXpBFodFaMW9o(Object input1, Object input2);
}
