package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingRo extends Library {

    IdpSharedBindingRo INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingRo.class);
    int _aRFCeqe7D7P23zB9P7NMXdtc45e9oadu6rwEhPzQmRu(Object p1);

}
