/*
 * JNA binding that loads idp-shared into INSTANCE and exposes one native function taking three
 * Objects and returning an int.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding3ArgC extends Library {
    public static final IdpNativeBinding3ArgC INSTANCE = ((IdpNativeBinding3ArgC) Native.loadLibrary("idp-shared", IdpNativeBinding3ArgC.class));

    int _3PhRVUSvQamu2P4UesC5HrihNszNFXKoH(Object obj, Object obj2, Object obj3);
}
