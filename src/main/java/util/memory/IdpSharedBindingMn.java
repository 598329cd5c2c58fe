package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingMn extends Library {

    IdpSharedBindingMn INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingMn.class);
    int _DfQnnyFarJz1BQ972nMDVf(Object p1, Object p2);

}
