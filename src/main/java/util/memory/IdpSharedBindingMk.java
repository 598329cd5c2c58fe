package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingMk extends Library {

    IdpSharedBindingMk INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingMk.class);
    int _7LNttRD6eBzPnq5fxcDLrzJhw7wLtAqt8f3KNdnGX3LeNeRqDrL32B7(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6);

}
