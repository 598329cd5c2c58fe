/*
 * Gives an authentication value held in native memory as a pointer, and lets it be wiped.
 */
package util.auth.api2;

import com.sun.jna.Pointer;

import util.secure.AuthMethodHolder;

public interface AuthBuffer extends AuthMethodHolder {
    Pointer getPointer();
    @Override
    void wipe();
}
