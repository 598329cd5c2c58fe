package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingMm extends Library {

    IdpSharedBindingMm INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingMm.class);
    int _Cd3cjfaT4UqNuZnG5TtWkaAN9rGRXfSE1(Object p1, Object p2, Object p3);

}
