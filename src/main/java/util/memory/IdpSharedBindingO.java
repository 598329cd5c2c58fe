package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingO extends Library {

    IdpSharedBindingO INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingO.class);
    int _88sz9XXbKdXeaE36bWMh7mGNXYj4p86id(Object p1, Object p2, Object p3);

}
