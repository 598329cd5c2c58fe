package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

// JNA binding to an export of the idp-shared native library.
interface IdpSharedBinding13 extends Library
{
    IdpSharedBinding13 INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding13.class);

    int _4kFxKYx8fA4CZE3rdU46QuNhMKCaSF1K7(Object arg0, Object arg1, Object arg2);
}
