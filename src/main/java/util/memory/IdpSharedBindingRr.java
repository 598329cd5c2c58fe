package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingRr extends Library {

    IdpSharedBindingRr INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingRr.class);
    int _5cpc72HoE2Lqw7kG6mDysuCP2UtbWjJnV(Object p1, Object p2, Object p3);

}
