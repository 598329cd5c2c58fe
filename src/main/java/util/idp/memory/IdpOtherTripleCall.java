/*
 * Loads the native idp-shared library through JNA when the interface initializes, and exposes one
 * function that takes three arguments and returns an int.
 */
package util.idp.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpOtherTripleCall extends Library {
    IdpOtherTripleCall INSTANCE = Native.loadLibrary("idp-shared", IdpOtherTripleCall.class);

    int _24ksh12t63KSkoYpzB5cnh(Object first, Object second, Object third);
}
