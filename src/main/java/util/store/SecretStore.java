package util.store;

import util.auth.core.keys.BaseStore;
import util.auth.core.keys.ValueStore;

public interface SecretStore
    extends BaseStore, ValueStore {}
