/*
 * JNA binding over the idp-shared native library whose shared INSTANCE maps one native function of
 * three Objects to an int result.
 */
package util.a.y.memauth;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinding3ArgH extends Library {
    public static final IdpNativeBinding3ArgH INSTANCE = ((IdpNativeBinding3ArgH) Native.loadLibrary("idp-shared", IdpNativeBinding3ArgH.class));

    int _KtGpiBpRci4fZtkfPrcrAGsRsyKa3D5GWPpFGh41bM39oG8BvuiVh6(Object obj, Object obj2, Object obj3);
}
