package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

// JNA binding to an export of the idp-shared native library.
interface IdpSharedBinding01 extends Library
{
    IdpSharedBinding01 INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding01.class);

    int _4EsQEyLGwVSEE8teEMMV1b(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6);
}
