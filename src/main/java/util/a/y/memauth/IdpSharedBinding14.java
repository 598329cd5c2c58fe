package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

// JNA binding to an export of the idp-shared native library.
interface IdpSharedBinding14 extends Library
{
    IdpSharedBinding14 INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding14.class);

    int _SaaYqhc2kv5eQS5C6CPqAxB81rX9MetuzFtbqP5JNFt(Object arg0, Object arg1, Object arg2);
}
