package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingK extends Library {

    IdpSharedBindingK INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingK.class);
    int _Cd3cjfaT4UqZtuEeLHJcZs39smg936bGA(Object p1, Object p2);

}
