package util.model;

import util.secure.AuthMethodHolder;

/**
 * A PIN key that can be duplicated: clone() and copy() each give an independent key that is
 * wiped on its own.
 */
public interface CopyableKey extends AuthMethodHolder, Cloneable {

    CopyableKey clone();

    CopyableKey copy();
}
