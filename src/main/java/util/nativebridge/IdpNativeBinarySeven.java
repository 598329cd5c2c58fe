/*
 * Binds through JNA one idp-shared native function that takes two objects and returns an int.
 */
package util.nativebridge;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinarySeven extends Library {
    IdpNativeBinarySeven INSTANCE = Native.loadLibrary("idp-shared", IdpNativeBinarySeven.class);

    int _DkBTj4BRKbc2ovQAvW9CfrGyk2AyFenzh(Object input1, Object input2);
}
