package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingMq extends Library {

    IdpSharedBindingMq INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingMq.class);
    int _7LNttRD6eBzPnq5fxcDLrzJhw7wLtAqt8vKrD639HbLNJniAuMGq6oF(Object p1, Object p2, Object p3, Object p4, Object p5);

}
