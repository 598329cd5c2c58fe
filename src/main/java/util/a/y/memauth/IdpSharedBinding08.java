package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

// JNA binding to an export of the idp-shared native library.
interface IdpSharedBinding08 extends Library
{
    IdpSharedBinding08 INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding08.class);

    int _7zVZrrdH5sdDsH6xq9H1BbTncXPQDz6ktfnGJZhffTdw(Object arg0);
}
