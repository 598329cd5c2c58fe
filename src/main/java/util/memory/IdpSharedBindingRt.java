package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingRt extends Library {

    IdpSharedBindingRt INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingRt.class);
    int _Cd3cjfaT4UqmnKUrnXYVKBtPeTXPczxMB(Object p1, Object p2, Object p3);

}
