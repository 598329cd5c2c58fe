package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingMl extends Library {

    IdpSharedBindingMl INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingMl.class);
    int _Cd3cjfaT4UqfGMFvsHVFx3p87PonJjQVL(Object p1, Object p2);

}
