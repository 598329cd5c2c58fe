package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingJ extends Library {

    IdpSharedBindingJ INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingJ.class);
    int _Cd3cjfaT4UqeoYquCDrdWeqXQE7LSasUk(Object p1, Object p2);

}
