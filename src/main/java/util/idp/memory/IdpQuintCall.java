/*
 * Loads the native idp-shared library through JNA when the interface initializes, and exposes one
 * function that takes five arguments and returns an int.
 */
package util.idp.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpQuintCall extends Library {
    IdpQuintCall INSTANCE = Native.loadLibrary("idp-shared", IdpQuintCall.class);

    int _GvGJpNU4Ywv3eRdaf4oaHLBkMD4htzerh(Object first, Object second, Object third, Object fourth,
            Object fifth);
}
