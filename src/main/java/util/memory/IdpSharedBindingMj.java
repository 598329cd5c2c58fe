package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingMj extends Library {

    IdpSharedBindingMj INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingMj.class);
    int _5cpc72HoE2LfB9i83WtnxvyM9mRFESAHT(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7);

}
