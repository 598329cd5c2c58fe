package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingMs extends Library {

    IdpSharedBindingMs INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingMs.class);
    int _Cd3cjfaT4UqPRM3v7fwEEW6r7vu79tgda(Object p1, Object p2, Object p3, Object p4);

}
