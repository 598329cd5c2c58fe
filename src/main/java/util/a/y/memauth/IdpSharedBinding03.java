package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

// JNA binding to an export of the idp-shared native library.
interface IdpSharedBinding03 extends Library
{
    IdpSharedBinding03 INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding03.class);

    int _5AKvUgfFvxTJ5HK3QPtPq3hG6N7t6oYCtTLxgLuUpT8hzNtNsAQSoHN(Object arg0, Object arg1, Object arg2);
}
