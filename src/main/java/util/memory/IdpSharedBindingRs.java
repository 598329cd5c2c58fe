package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingRs extends Library {

    IdpSharedBindingRs INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingRs.class);
    int _Cd3cjfaT4UqKpvu6LCf95BoPTaB5fbW8Q(Object p1, Object p2, Object p3, Object p4, Object p5);

}
