package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

// JNA binding to an export of the idp-shared native library.
interface IdpSharedBinding06 extends Library
{
    IdpSharedBinding06 INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding06.class);

    int _HXEFKZ3iqnXnHD8T3fHoq5(Object arg0, Object arg1, Object arg2);
}
