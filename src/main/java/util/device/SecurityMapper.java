package util.device;

import util.provider.ProviderConfig;

/**
 * Maps the binding configuration a caller gives to the one the channel uses: a missing one is the
 * default.
 */
public final class SecurityMapper {

    private SecurityMapper() {
    }

    public static ProviderConfig map(ProviderConfig config) {
        return config != null ? config : ProviderConfig.DEFAULT;
    }
}
