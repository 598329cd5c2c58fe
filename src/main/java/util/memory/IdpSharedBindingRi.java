package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingRi extends Library {

    IdpSharedBindingRi INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingRi.class);
    int _EwD2zn8sX5VRF2qrTPV4srBbAsH7JdCAX7khczMUPXYw(Object p1, Object p2, Object p3, Object p4);

}
