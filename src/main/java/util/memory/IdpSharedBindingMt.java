package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingMt extends Library {

    IdpSharedBindingMt INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingMt.class);
    int _DfQnnyFarJz3jwtxTC8BNt(Object p1, Object p2);

}
