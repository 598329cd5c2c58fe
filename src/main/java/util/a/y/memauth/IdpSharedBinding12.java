package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

// JNA binding to an export of the idp-shared native library.
interface IdpSharedBinding12 extends Library
{
    IdpSharedBinding12 INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding12.class);

    int _F2Q8SjfKJL7nxcwYh1jpAKL9HaWpn43Kh(Object arg0, Object arg1, Object arg2, Object arg3);
}
