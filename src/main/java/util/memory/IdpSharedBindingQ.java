package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingQ extends Library {

    IdpSharedBindingQ INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingQ.class);
    int _aRFCeqe7D7P23zB9P7NMXdtc45e9oadu7u1p4noHtag(Object p1);

}
