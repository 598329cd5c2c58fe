/*
 * Binds through JNA one idp-shared native function that takes two objects and returns an int.
 */
package util.nativebridge;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinaryFive extends Library {
    IdpNativeBinaryFive INSTANCE = Native.loadLibrary("idp-shared", IdpNativeBinaryFive.class);

    int _CiqoUC3HNRmuwpHcRE2NsvgmjEMaozB5Guzbt8K8F94C(Object input1, Object input2);
}
