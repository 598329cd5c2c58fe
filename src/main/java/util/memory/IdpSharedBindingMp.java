package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingMp extends Library {

    IdpSharedBindingMp INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingMp.class);
    int _DpyeEcyKbppXmdMXryLK9w(Object p1, Object p2, Object p3);

}
