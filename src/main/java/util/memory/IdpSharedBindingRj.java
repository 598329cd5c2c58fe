package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingRj extends Library {

    IdpSharedBindingRj INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingRj.class);
    int _EZ5JYyNfngVo33b1e2xiytu7n2MiJqS2n(Object p1);

}
