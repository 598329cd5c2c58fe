package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingS extends Library {

    IdpSharedBindingS INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingS.class);
    int _7FmiQWCDudyWpTJYuQNbtR(Object p1, Object p2, Object p3);

}
