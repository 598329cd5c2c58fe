package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingMh extends Library {

    IdpSharedBindingMh INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingMh.class);
    int _Cd3cjfaT4UqPRM3v7fwEEVwXZAe7s8LdY(Object p1, Object p2, Object p3, Object p4, Object p5);

}
