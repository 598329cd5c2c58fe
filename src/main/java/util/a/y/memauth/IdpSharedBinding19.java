package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

// JNA binding to an export of the idp-shared native library.
interface IdpSharedBinding19 extends Library
{
    IdpSharedBinding19 INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding19.class);

    int _beYsf2rmcjyXRFjuktzaRqre5MUSScLm(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4);
}
