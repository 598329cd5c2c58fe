/*
 * JNA binding over the idp-shared native library whose INSTANCE exposes one int-returning native
 * function with three Object arguments.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding3ArgD extends Library {
    public static final IdpNativeBinding3ArgD INSTANCE = ((IdpNativeBinding3ArgD) Native.loadLibrary("idp-shared", IdpNativeBinding3ArgD.class));

    int _3Jgfue26WunuLvAFbZWX25hZ5wfbTDUtk(Object obj, Object obj2, Object obj3);
}
