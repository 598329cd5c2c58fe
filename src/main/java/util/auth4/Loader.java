package util.auth4;

import com.sun.jna.Library;
import com.sun.jna.Native;

/**
 * The SDK's shared native library, for the two values {@link NativeReader} reads.
 */
final class Loader {

    interface Source extends Library {
        /** Writes the first value into value[0]; returns the status code. */
        int readFirst(int[] value);

        /** Writes the second value into value[0]; returns the status code. */
        int readSecond(int[] value);
    }

    static final Source source = Native.loadLibrary("idp-shared", Source.class);

    private Loader() {
    }
}
