package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

// JNA binding to an export of the idp-shared native library.
interface IdpSharedBinding07 extends Library
{
    IdpSharedBinding07 INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding07.class);

    int _485a2wdgkUNB5912LEdAfj(Object arg0, Object arg1, Object arg2, Object arg3);
}
