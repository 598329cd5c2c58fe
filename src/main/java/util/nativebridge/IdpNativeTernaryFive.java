/*
 * Binds through JNA one idp-shared native function that takes three object arguments and returns
 * an int.
 */
package util.nativebridge;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeTernaryFive extends Library {
    IdpNativeTernaryFive INSTANCE = Native.loadLibrary("idp-shared", IdpNativeTernaryFive.class);

    int _En6k5KydLHFyJbVN7safAw1wpppcVUa8Q(Object input1, Object input2, Object input3);
}
