package util.auth.jna;

import com.sun.jna.Library;
import com.sun.jna.Native;

/**
 * Binds a four-argument entry point of the native idp-shared library through JNA, loading the
 * library when the interface initializes.
 */
interface IdpSharedFourArgLib extends Library{
    IdpSharedFourArgLib INSTANCE = Native.loadLibrary("idp-shared",IdpSharedFourArgLib.class);
    int _JKb4n2Qq1jBViXvQBCeW3wyNRAs9bYiwU(Object first,Object second, Object third,Object fourth);
}
