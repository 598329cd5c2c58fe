package util.context;

import util.provider.ProviderConfig;

/**
 * A protection context: its binding configuration and whether its flag bit (0x80) is set.
 */
public class Context2 {
    private final boolean flagged;
    private final ProviderConfig config;

    public Context2(boolean flagged, ProviderConfig config) {
        this.flagged = flagged;
        this.config = config;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public ProviderConfig getConfig() {
        return config;
    }
}
