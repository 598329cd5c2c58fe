/*
 * JNA binding that loads the idp-shared native library into INSTANCE and maps one native function
 * of four Objects to an int.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding4ArgE extends Library {
    public static final IdpNativeBinding4ArgE INSTANCE = ((IdpNativeBinding4ArgE) Native.loadLibrary("idp-shared", IdpNativeBinding4ArgE.class));

    int _L7mUqYUQ9399j5bhdpnPBbFr2cMf7XgyQ(Object obj, Object obj2, Object obj3, Object obj4);
}
