package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingRl extends Library {

    IdpSharedBindingRl INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingRl.class);
    int _9XBTrgUgELHKkK4vZEdjVXA8vNMh8GCmH(Object p1, Object p2, Object p3);

}
