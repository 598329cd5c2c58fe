package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

// JNA binding to an export of the idp-shared native library.
interface IdpSharedBinding10 extends Library
{
    IdpSharedBinding10 INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding10.class);

    int _8dmpoLxUjvwZG4E4CuZ1TYPaVMryCgdV3(Object arg0, Object arg1, Object arg2);
}
