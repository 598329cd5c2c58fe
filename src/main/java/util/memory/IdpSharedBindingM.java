package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingM extends Library {

    IdpSharedBindingM INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingM.class);
    int _V6j8ANVcUqgwBFwVRVJ1Sz(Object p1);

}
