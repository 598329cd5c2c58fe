/*
 * Binds through JNA one idp-shared native function that takes two objects and returns an int.
 */
package util.nativebridge;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinaryEight extends Library {
    IdpNativeBinaryEight INSTANCE = Native.loadLibrary("idp-shared", IdpNativeBinaryEight.class);

    int _EzJNCd7C4ztUqSMTaXQfQmBjwBVGQN9SD(Object input1, Object input2);
}
