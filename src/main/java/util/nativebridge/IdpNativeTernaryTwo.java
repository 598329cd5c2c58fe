/*
 * Binds through JNA one idp-shared native function that takes three objects and returns an int.
 */
package util.nativebridge;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeTernaryTwo extends Library {
    IdpNativeTernaryTwo INSTANCE = Native.loadLibrary("idp-shared", IdpNativeTernaryTwo.class);

    int _HQ38T9VjVMign41bXsnpZntNzmPfLPnde(Object input1, Object input2, Object input3);
}
