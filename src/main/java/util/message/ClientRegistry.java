/*
 * Keeps one process-wide client state behind a lazily created singleton. The state starts as
 * INACTIVE, and its getter and setter both lock the instance, so threads see the latest value. The
 * secure bytes factory is not held here; it is fetched from the configuration registry on each
 * call.
 */
package util.message;

import util.api.ClientStatus;
import util.config.ConfigurationRegistry;
import util.io2.SecureBytesFactory;

/**
 * The Fast Track messenger's client state: whether the messaging client is registered.
 */
public final class ClientRegistry implements ClientStatus {
    private static ClientRegistry instance;

    private ClientState state = ClientState.INACTIVE;

    private ClientRegistry() {
    }

    public static synchronized ClientRegistry getInstance() {
        if (instance == null) {
            instance = new ClientRegistry();
        }
        return instance;
    }

    @Override
    public synchronized ClientState getState() {
        return state;
    }

    public synchronized void setState(ClientState state) {
        this.state = state;
    }

    public SecureBytesFactory getSecureBytesFactory() {
        return ConfigurationRegistry.getInstance().getSecureContainerFactory();
    }
}
