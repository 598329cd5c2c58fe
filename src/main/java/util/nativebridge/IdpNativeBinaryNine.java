/*
 * Binds through JNA one idp-shared native function that takes two objects and returns an int.
 */
package util.nativebridge;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinaryNine extends Library {
    IdpNativeBinaryNine INSTANCE = Native.loadLibrary("idp-shared", IdpNativeBinaryNine.class);

    int _CiqoUC3HNRmuwpHcRE2NsvXU6u5rjy8yaVnG6DsF7et8(Object input1, Object input2);
}
