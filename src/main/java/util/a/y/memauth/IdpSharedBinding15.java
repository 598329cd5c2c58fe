package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

// JNA binding to an export of the idp-shared native library.
interface IdpSharedBinding15 extends Library
{
    IdpSharedBinding15 INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding15.class);

    int _SaaYqhc2kv9QJiPtz4d6ynFhquE3VCdYYJFDbTZ69zE(Object arg0, Object arg1, Object arg2);
}
