package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

// JNA binding to an export of the idp-shared native library.
interface IdpSharedBinding11 extends Library
{
    IdpSharedBinding11 INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding11.class);

    int _BCa6c5bEgPt8FaA93VAuS5QHGmxP1iuvw(Object arg0, Object arg1, Object arg2);
}
