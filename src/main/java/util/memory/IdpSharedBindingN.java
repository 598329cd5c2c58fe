package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingN extends Library {

    IdpSharedBindingN INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingN.class);
    int _5AczpThtiXctf5i27mYSJFmzouehxAsiK(Object p1);

}
