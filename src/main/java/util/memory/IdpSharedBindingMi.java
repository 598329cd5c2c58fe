package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingMi extends Library {

    IdpSharedBindingMi INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingMi.class);
    int _3UUsfCGDQCBiXJ6nDeYJvEB979qbPNSgi(Object p1, Object p2);

}
