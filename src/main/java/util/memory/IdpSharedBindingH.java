package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingH extends Library {

    IdpSharedBindingH INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingH.class);
    int _CQNSdKsFgiQ(Object p1);

}
