package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingMv extends Library {

    IdpSharedBindingMv INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingMv.class);
    int _PWBWScc7zRWrBEGd9AYqjADnqvjsXdkPubYeYnBgRdF(Object p1, Object p2, Object p3, Object p4);

}
