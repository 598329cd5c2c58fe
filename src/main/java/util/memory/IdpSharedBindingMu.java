package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingMu extends Library {

    IdpSharedBindingMu INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingMu.class);
    int _6UhLhuzHbxo(Object p1, Object p2);

}
