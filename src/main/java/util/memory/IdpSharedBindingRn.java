package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingRn extends Library {

    IdpSharedBindingRn INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingRn.class);
    int _5cpc72HoE2LqG3WWgBvfmSmzp88htT5Rz(Object p1, Object p2, Object p3, Object p4);

}
