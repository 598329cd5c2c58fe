/*
 * JNA binding that loads the idp-shared native library into INSTANCE and maps one native function
 * of three Objects to an int.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding3ArgE extends Library {
    public static final IdpNativeBinding3ArgE INSTANCE = ((IdpNativeBinding3ArgE) Native.loadLibrary("idp-shared", IdpNativeBinding3ArgE.class));

    int _GJ5BSbK7wmyduX8A7tWhnr(Object obj, Object obj2, Object obj3);
}
