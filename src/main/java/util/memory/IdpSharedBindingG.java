package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingG extends Library {

    IdpSharedBindingG INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingG.class);
    int _Cd3cjfaT4UqbEGcwwCWZBDkdbpP3xGYT8(Object p1, Object p2);

}
