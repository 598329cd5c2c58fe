/*
 * Creates one shared DefaultStringStore on the first request and hands that same instance to every
 * later caller.
 */
package util.store.api;

import util.store.impl.DefaultStringStore;

public final class StoreProvider {
    private static StringStore instance;

    public static synchronized StringStore getStringStore() {
        if (instance == null) {
            instance = new DefaultStringStore();
        }
        return instance;
    }
}
