/*
 * JNA binding that loads idp-shared into INSTANCE and exposes one native function taking five
 * Objects and returning an int result value.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding5ArgC extends Library {
    public static final IdpNativeBinding5ArgC INSTANCE = ((IdpNativeBinding5ArgC) Native.loadLibrary("idp-shared", IdpNativeBinding5ArgC.class));

    int _3PhRVUSvQamr8u3sSMggYjDUL4cjM7gBS(Object obj, Object obj2, Object obj3, Object obj4, Object obj5);
}
