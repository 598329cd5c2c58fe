/*
 * Exposes through JNA a single idp-shared native function taking two objects and returning an int.
 */
package util.nativebridge;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeBinaryEleven extends Library {
    IdpNativeBinaryEleven INSTANCE = Native.loadLibrary("idp-shared", IdpNativeBinaryEleven.class);

    int _BKxHrKWf2jSHBhEuwiYjwNtLjhH7cJhf9f8v5zgsq1C1(Object input1, Object input2);
}
