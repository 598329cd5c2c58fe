/*
 * JNA binding that loads the idp-shared native library into INSTANCE and exposes one int-returning
 * native function taking three Object arguments.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding3ArgG extends Library {
    public static final IdpNativeBinding3ArgG INSTANCE = ((IdpNativeBinding3ArgG) Native.loadLibrary("idp-shared", IdpNativeBinding3ArgG.class));

    int _2hhFvpN1PJf5btWVjDxWWfHToLpg5HyEhF1dG1y6XLsf(Object obj, Object obj2, Object obj3);
}
