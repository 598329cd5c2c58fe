package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingL extends Library {

    IdpSharedBindingL INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingL.class);
    int _5AczpThtiXcj5KfxLghh2eD8wBRsqidg7(Object p1, Object p2);

}
