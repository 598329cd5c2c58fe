/*
 * Binds through JNA one idp-shared native function that takes six object arguments and returns an
 * int.
 */
package util.nativebridge;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeSenaryOne extends Library {
    IdpNativeSenaryOne INSTANCE = Native.loadLibrary("idp-shared", IdpNativeSenaryOne.class);

    int _HQ38T9VjVMign41bXsnpZnWVU9L2mB7T1(Object input1, Object input2, Object input3, Object input4, Object input5, Object input6);
}
