/*
 * Exposes through JNA a single idp-shared native function taking four object arguments and
 * returning an int.
 */
package util.nativebridge;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeQuaternaryTwo extends Library {
    IdpNativeQuaternaryTwo INSTANCE = Native.loadLibrary("idp-shared", IdpNativeQuaternaryTwo.class);

    int _Pvqh2WuDrZ4AR2Cehsv47oiUgAmeDJGPU(Object input1, Object input2, Object input3, Object input4);
}
