package util.storage;

import util.secret.Secret;

/**
 * A secret kept in the SDK's storage under an id, loaded for one use and wiped after it.
 */
public interface StoredSecret extends Secret {
}
