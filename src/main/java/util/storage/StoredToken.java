package util.storage;

import util.protector.ProtectorConfig;

/**
 * A token as the token storage keeps it.
 */
public interface StoredToken extends ProtectorConfig {
}
