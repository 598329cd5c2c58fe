package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

// JNA binding to an export of the idp-shared native library.
interface IdpSharedBinding05 extends Library
{
    IdpSharedBinding05 INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding05.class);

    int _NoGu4tgQuPidc9uopBhKYjVKsx4xxxEBZ(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4);
}
