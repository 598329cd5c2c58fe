package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBindingRf extends Library {

    IdpSharedBindingRf INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBindingRf.class);
    int _HZUYY9za4x3RG2x4RnGahuAcoGz1WQ2zsmDwkZQpLxo2(Object p1);

}
