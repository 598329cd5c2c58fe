package util.auth.jna;

import com.sun.jna.Library;
import com.sun.jna.Native;

/**
 * Binds a two-argument entry point of the native idp-shared library through JNA and returns its
 * int result.
 */
interface IdpSharedTwoArgLib extends Library{
    IdpSharedTwoArgLib INSTANCE = Native.loadLibrary("idp-shared",IdpSharedTwoArgLib.class);
    int _96GkERfKh1Emq3sBnmcaukMx9pT7B21Jf(Object first, Object second);
}
