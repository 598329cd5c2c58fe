package util.auth.jna;

import com.sun.jna.Library;
import com.sun.jna.Native;

/**
 * Binds a three-argument entry point of the native idp-shared library through JNA and returns its
 * int result.
 */
interface IdpSharedThreeArgLib extends Library{
    IdpSharedThreeArgLib INSTANCE = Native.loadLibrary("idp-shared",IdpSharedThreeArgLib.class);
    int _AUFaEesvDbATxSEtUHF3g399Wh9LWPnys(Object first, Object second, Object third);
}
