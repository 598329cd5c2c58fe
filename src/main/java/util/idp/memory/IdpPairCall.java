/*
 * Loads the native idp-shared library through JNA at interface initialization and exposes a
 * two-argument function returning an int.
 */
package util.idp.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpPairCall extends Library {
    IdpPairCall INSTANCE = Native.loadLibrary("idp-shared", IdpPairCall.class);

    int _Cd3cjfaT4UqHbfQjSPNcEJLyXgCFC5TG7(Object first, Object second);
}
