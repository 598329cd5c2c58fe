package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingRm extends Library {

    IdpSharedBindingRm INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingRm.class);
    int _PZPZw4qLtmP6yfKuY2sWPP(Object p1, Object p2, Object p3, Object p4);

}
