package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingRp extends Library {

    IdpSharedBindingRp INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingRp.class);
    int _A4zRTYzrV8s7edmty1xeGwbrgJ7QzNuESX5U5zYNp7mx(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8);

}
