/*
 * Binds through JNA one idp-shared native function that takes three objects and returns an int.
 */
package util.nativebridge;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeTernaryOne extends Library {
    IdpNativeTernaryOne INSTANCE = Native.loadLibrary("idp-shared", IdpNativeTernaryOne.class);

    int _MvnZQKeVq7x1EMJfGqybbGg74szSJ7ohf(Object input1, Object input2, Object input3);
}
