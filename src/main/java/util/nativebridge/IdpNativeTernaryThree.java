/*
 * Binds through JNA one idp-shared native function that takes three object arguments and returns
 * an int.
 */
package util.nativebridge;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeTernaryThree extends Library {
    IdpNativeTernaryThree INSTANCE = Native.loadLibrary("idp-shared", IdpNativeTernaryThree.class);

    int _EzJNCd7C4ztYR4RE296aM3ZnrocNYzGwa(Object input1, Object input2, Object input3);
}
