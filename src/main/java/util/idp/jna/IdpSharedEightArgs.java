/*
 * Loads the "idp-shared" native library through JNA and maps one int-returning function of eight
 * Object arguments.
 */
package util.idp.jna;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedEightArgs extends Library {
    IdpSharedEightArgs INSTANCE = Native.loadLibrary("idp-shared", IdpSharedEightArgs.class);

    int _L2XZBjoHbnyuzwb5gHSd3PVTjcCFPkRSC(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7);
}
