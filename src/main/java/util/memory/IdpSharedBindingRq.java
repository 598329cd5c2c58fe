package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingRq extends Library {

    IdpSharedBindingRq INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingRq.class);
    int _LMxJwxXzd215Sx4oawjunYxyiQd4NGuZB(Object p1, Object p2);

}
