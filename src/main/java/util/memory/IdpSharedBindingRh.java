package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingRh extends Library {

    IdpSharedBindingRh INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingRh.class);
    int _aRFCeqe7D7P23zB9P7NMXdtc45e9oaduSgVGZD6mcnH(Object p1);

}
