package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

// JNA binding to an export of the idp-shared native library.
interface IdpSharedBinding09 extends Library
{
    IdpSharedBinding09 INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding09.class);

    int _6jvE2QzWEhjapEQkshretLQ4mJf9BqAgLR96DLsxnums(Object arg0, Object arg1);
}
