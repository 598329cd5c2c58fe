/*
 * Contract for a provisioned token. Besides its name and UUID, it changes the PIN, turns single
 * authentication modes on and off, lists or tests the active ones, and upgrades to multi-mode with
 * the PIN.
 */
package util.protector;

import com.welrotec.idp.mobile.core.IdpException;

import java.util.Set;

import util.model.CopyableKey;
import util.secure.AuthMethodHolder;
import util.secure.SecureAuthHandle;

/**
 * A provisioned token: its name, its PIN and the authentication modes it is protected with.
 */
public interface ProtectorConfig {

    String getName();

    void changePin(CopyableKey oldPin, CopyableKey newPin) throws IdpException;

    /**
     * Activation takes an AuthMethodHolder as proof, while deactivation needs only the mode.
     */
    void activateAuthMode(SecureAuthHandle authMode, AuthMethodHolder authInput) throws IdpException;

    void deactivateAuthMode(SecureAuthHandle authMode) throws IdpException;

    Set<SecureAuthHandle> getActivatedModes() throws IdpException;

    boolean isAuthModeActive(SecureAuthHandle authMode) throws IdpException;

    void upgradeToMultiAuthMode(CopyableKey pin) throws IdpException;

    boolean isMultiAuthModeEnabled() throws IdpException;

    String getUUID() throws IdpException;
}
