/*
 * Binds through JNA one idp-shared native function that takes one object and returns an int.
 */
package util.nativebridge;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeUnaryOne extends Library {
    IdpNativeUnaryOne INSTANCE = Native.loadLibrary("idp-shared", IdpNativeUnaryOne.class);

    int _DkBTj4BRKbbyREyEHwpkfuh7KGuMUikYw(Object input);
}
