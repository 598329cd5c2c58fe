/*
 * Binds through JNA one idp-shared native function that takes two objects and returns an int.
 */
package util.nativebridge;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinaryTwo extends Library {
    IdpNativeBinaryTwo INSTANCE = Native.loadLibrary("idp-shared", IdpNativeBinaryTwo.class);

    int _EzJNCd7C4ztiu1uqd7G9zYv4TtwUtWFo4(Object input1, Object input2);
}
