package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

// JNA binding to an export of the idp-shared native library.
interface IdpSharedBinding02 extends Library
{
    IdpSharedBinding02 INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding02.class);

    int _AUFaEesvDbAeKJowwBEmRfBb91RAYfd1D(Object arg0, Object arg1);
}
