package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingMo extends Library {

    IdpSharedBindingMo INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingMo.class);
    int _9ad9xav2vFU3QguDpyu1Q6FsAdayPTtvHmA2mCYp3nfA(Object p1, Object p2, Object p3);

}
