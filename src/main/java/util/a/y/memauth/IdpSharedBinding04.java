package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

// JNA binding to an export of the idp-shared native library.
interface IdpSharedBinding04 extends Library
{
    IdpSharedBinding04 INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding04.class);

    int _L7mUqYUQ938o9nmnM7BjHfd2m5u9NEUe6(Object arg0, Object arg1, Object arg2);
}
