package util.api;

import util.provision.AppGlobals;

/**
 * The provisioning protocol setting a protector is built with; {@link #getValue()} is the
 * protocol's number that its provisioning requests carry.
 */
public interface ConfigBuilder extends AppGlobals {
}
