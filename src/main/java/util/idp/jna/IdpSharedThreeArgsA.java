/*
 * Loads "idp-shared" through JNA and maps one int-returning native function of three Object
 * arguments.
 */
package util.idp.jna;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedThreeArgsA extends Library {
    IdpSharedThreeArgsA INSTANCE = Native.loadLibrary("idp-shared", IdpSharedThreeArgsA.class);

    int _5NMi86eGma22SN9xJ3fWk872u8xLktjhN(Object arg0, Object arg1, Object arg2);
}
