package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

// JNA binding to an export of the idp-shared native library.
interface IdpSharedBinding16 extends Library
{
    IdpSharedBinding16 INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding16.class);

    int _3PhRVUSvQamutdqNkTKrcYxq5ip2zVpUQ(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6);
}
