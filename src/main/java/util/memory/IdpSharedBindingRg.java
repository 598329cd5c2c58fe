package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingRg extends Library {

    IdpSharedBindingRg INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingRg.class);
    int _U2RvyR59SXwCmibTvkjGGP(Object p1, Object p2);

}
