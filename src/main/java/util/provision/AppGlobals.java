package util.provision;

/**
 * The provisioning protocol a token is activated with; {@link #getValue()} is the protocol's
 * number that a provisioning request carries.
 */
public interface AppGlobals {

    int getValue();
}
