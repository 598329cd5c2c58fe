package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingP extends Library {

    IdpSharedBindingP INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingP.class);
    int _C5FdwPQRMrtKfKFPjrXqVB(Object p1, Object p2);

}
