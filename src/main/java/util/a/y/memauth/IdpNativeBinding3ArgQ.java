/*
 * JNA binding that loads the idp-shared native library into INSTANCE and maps one native function
 * of three Objects to an int.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding3ArgQ extends Library {
    public static final IdpNativeBinding3ArgQ INSTANCE = ((IdpNativeBinding3ArgQ) Native.loadLibrary("idp-shared", IdpNativeBinding3ArgQ.class));

    int _2JVUiEpN6WLDeCuTpcvVD9(Object obj, Object obj2, Object obj3);
}
