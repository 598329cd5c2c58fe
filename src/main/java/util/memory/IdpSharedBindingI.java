package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingI extends Library {

    IdpSharedBindingI INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingI.class);
    int _HF1HwTJrrzYFhe5wvwES9egR2CeSoPfjt(Object p1, Object p2);

}
