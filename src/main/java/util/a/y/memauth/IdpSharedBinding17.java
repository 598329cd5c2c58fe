package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

// JNA binding to an export of the idp-shared native library.
interface IdpSharedBinding17 extends Library
{
    IdpSharedBinding17 INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding17.class);

    int _8dmpoLxUjvwAkyjDV9RA1VT57JxC7Xac1(Object arg0, Object arg1, Object arg2);
}
