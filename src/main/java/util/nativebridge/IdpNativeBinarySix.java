/*
 * Binds through JNA one idp-shared native function that takes two objects and returns an int.
 */
package util.nativebridge;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinarySix extends Library {
    IdpNativeBinarySix INSTANCE = Native.loadLibrary("idp-shared", IdpNativeBinarySix.class);

    int _EzJNCd7C4zte2tJhkNV1iUotaPmyebF7b(Object input1, Object input2);
}
