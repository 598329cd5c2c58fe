package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingRu extends Library {

    IdpSharedBindingRu INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingRu.class);
    int _2Dz5fCtFb9rvSYdqoW3NCLMMpWQYgJFdo(Object p1, Object p2, Object p3, Object p4);

}
