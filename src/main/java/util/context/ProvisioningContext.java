package util.context;

import util.flow.Phase;
import util.provider.ProviderConfig;

/**
 * What a token is created with besides the provisioning request: the device binding and the TLS
 * settings of the provisioning connection.
 */
public class ProvisioningContext {

    private final ProviderConfig binding;
    private final Phase tlsSettings;

    public ProvisioningContext(ProviderConfig binding, Phase tlsSettings) {
        this.binding = binding;
        this.tlsSettings = tlsSettings;
    }

    public ProviderConfig getBinding() {
        return binding;
    }

    public Phase getTlsSettings() {
        return tlsSettings;
    }
}
