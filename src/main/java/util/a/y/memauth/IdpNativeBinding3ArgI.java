/*
 * JNA binding that loads idp-shared into INSTANCE and exposes one native function of three Objects
 * returning an int value.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding3ArgI extends Library {
    public static final IdpNativeBinding3ArgI INSTANCE = ((IdpNativeBinding3ArgI) Native.loadLibrary("idp-shared", IdpNativeBinding3ArgI.class));

    int _N8uYUase6SMH7oryoUCCL4gXNZvUaHqG2(Object obj, Object obj2, Object obj3);
}
