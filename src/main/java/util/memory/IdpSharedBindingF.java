package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingF extends Library {

    IdpSharedBindingF INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingF.class);
    int _9ad9xav2vFU3QguDpyu1Q6FLtz6bhgQqDK92AQXMbaer(Object p1, Object p2, Object p3, Object p4);

}
