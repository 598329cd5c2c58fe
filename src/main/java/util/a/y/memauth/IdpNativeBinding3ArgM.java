/*
 * JNA binding that loads the idp-shared native library into INSTANCE and exposes one native
 * function of three Objects returning an int.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding3ArgM extends Library {
    public static final IdpNativeBinding3ArgM INSTANCE = ((IdpNativeBinding3ArgM) Native.loadLibrary("idp-shared", IdpNativeBinding3ArgM.class));

    int _2hhFvpN1PJeqTd7UbXNUqAqLJ3AH17Km7KapoHWKAjLM(Object obj, Object obj2, Object obj3);
}
