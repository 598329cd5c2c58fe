package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingMf extends Library {

    IdpSharedBindingMf INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingMf.class);
    int _9ad9xav2vFTzHbUgguBsqH2e7sBxT7U2Ko5Y57x4awfR(Object p1, Object p2);

}
