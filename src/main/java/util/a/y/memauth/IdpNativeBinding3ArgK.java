/*
 * JNA binding that loads the idp-shared native library into INSTANCE and maps one native
 * three-Object function to an int.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding3ArgK extends Library {
    public static final IdpNativeBinding3ArgK INSTANCE = ((IdpNativeBinding3ArgK) Native.loadLibrary("idp-shared", IdpNativeBinding3ArgK.class));

    int _KQXQD6aDkZpVatBQjLDymvWK6VzUSJdPN(Object obj, Object obj2, Object obj3);
}
