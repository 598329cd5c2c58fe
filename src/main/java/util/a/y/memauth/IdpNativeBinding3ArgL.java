/*
 * JNA binding over idp-shared whose INSTANCE exposes one native function taking three Objects and
 * returning an int value.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding3ArgL extends Library {
    public static final IdpNativeBinding3ArgL INSTANCE = ((IdpNativeBinding3ArgL) Native.loadLibrary("idp-shared", IdpNativeBinding3ArgL.class));

    int _485a2wdgkUMw4jieszJwxr(Object obj, Object obj2, Object obj3);
}
