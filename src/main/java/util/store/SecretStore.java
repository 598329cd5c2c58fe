/*
 * Combines the BaseStore and ValueStore contracts without adding any members.
 */
package util.store;

import util.security.idp.keys.BaseStore;
import util.security.idp.keys.ValueStore;

public interface SecretStore
    extends BaseStore, ValueStore {}
