package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingT extends Library {

    IdpSharedBindingT INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingT.class);
    int _7LNttRD6eBzMV8nDcs2QyoRkz1JGQKyYQYdRLwN6cydwWMnN4UHyXhJ(Object p1, Object p2, Object p3);

}
