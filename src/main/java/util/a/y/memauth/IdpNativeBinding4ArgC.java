/*
 * JNA binding that loads idp-shared into INSTANCE and exposes one native function taking four
 * Objects and returning an int value.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding4ArgC extends Library {
    public static final IdpNativeBinding4ArgC INSTANCE = ((IdpNativeBinding4ArgC) Native.loadLibrary("idp-shared", IdpNativeBinding4ArgC.class));

    int _KQXQD6aDkZpT6vU1b4oc9LkqTMbgYSruH(Object obj, Object obj2, Object obj3, Object obj4);
}
