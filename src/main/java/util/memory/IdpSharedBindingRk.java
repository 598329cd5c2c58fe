package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingRk extends Library {

    IdpSharedBindingRk INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingRk.class);
    int _9ad9xav2vFU3QguDpyu1Q6MWFjfNaQiYSv7E5jdjdpd7(Object p1, Object p2, Object p3);

}
