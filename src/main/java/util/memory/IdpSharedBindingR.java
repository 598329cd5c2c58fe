package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingR extends Library {

    IdpSharedBindingR INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingR.class);
    int _PEdRoFk3HUP4D8rZTuNkCC(Object p1, Object p2, Object p3, Object p4);

}
