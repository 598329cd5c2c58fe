package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingMr extends Library {

    IdpSharedBindingMr INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingMr.class);
    int _9ad9xav2vFU3QguDpyu1Q5pXoBgpA9dyRfPcGzBjGSUv(Object p1, Object p2, Object p3, Object p4);

}
