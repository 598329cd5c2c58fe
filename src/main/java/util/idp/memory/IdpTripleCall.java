/*
 * Loads the native idp-shared library through JNA at interface initialization and exposes a
 * three-argument function returning an int.
 */
package util.idp.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpTripleCall extends Library {
    IdpTripleCall INSTANCE = Native.loadLibrary("idp-shared", IdpTripleCall.class);

    int _5cpc72HoE2Lqw7kG6mDysuXAfvFH9pZEz(Object first, Object second, Object third);
}
