package util.update;

import util.provider.ProviderConfig;

/**
 * A change of the device fingerprint a stored token is bound to: the new binding, and whether the
 * current one must be matched first.
 */
public class UpdateContext {

    private final boolean checkCurrent;
    private final ProviderConfig binding;

    public UpdateContext(boolean checkCurrent, ProviderConfig binding) {
        this.checkCurrent = checkCurrent;
        this.binding = binding;
    }

    public boolean isCheckCurrent() {
        return checkCurrent;
    }

    public ProviderConfig getBinding() {
        return binding;
    }
}
