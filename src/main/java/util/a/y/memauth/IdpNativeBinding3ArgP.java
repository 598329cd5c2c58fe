/*
 * JNA binding over the idp-shared native library whose shared INSTANCE exposes one native function
 * of three Objects returning an int.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding3ArgP extends Library {
    public static final IdpNativeBinding3ArgP INSTANCE = ((IdpNativeBinding3ArgP) Native.loadLibrary("idp-shared", IdpNativeBinding3ArgP.class));

    int _KtGpiBpRci1thW7QcBtvPcMNLNZhRkDpdqyaL49ARDSyEpSWuMuxUK(Object obj, Object obj2, Object obj3);
}
