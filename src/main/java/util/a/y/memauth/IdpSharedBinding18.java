package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

// JNA binding to an export of the idp-shared native library.
interface IdpSharedBinding18 extends Library
{
    IdpSharedBinding18 INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding18.class);

    int _485a2wdgkUMxJrE8jurisT(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4);
}
