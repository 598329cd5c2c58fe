/*
 * Defines the base that each authentication mode extends. ProtectorConfig's PIN change, mode
 * activation and deactivation, multi-auth upgrade and UUID lookup stay abstract here, and the
 * class adds a user token id and a soft flag. Subclasses share the mode name, code source and
 * authenticator fields.
 */
package util.idp.auth;

import com.welrotec.idp.mobile.core.IdpException;

import java.util.Set;

import util.secure.AuthMethodHolder;
import util.secure.SecureAuthHandle;
import util.auth.binding.Authenticator;
import util.auth.binding.CodeSource;
import util.model.CopyableKey;
import util.protector.ProtectorConfig;

public abstract class AbstractAuthMethod implements ProtectorConfig {

	/**
	 * Declared for subclasses to fill in; nothing in this class assigns it or the two fields
	 * below.
	 */
	protected String modeName;

	protected CodeSource codeSource;

	protected Authenticator authenticator;

	@Override
	public abstract String getName();

	@Override
	public abstract void changePin(CopyableKey copyableKey, CopyableKey copyableKey1) throws IdpException;

	@Override
	public abstract void activateAuthMode(SecureAuthHandle secureAuthHandle, AuthMethodHolder authMethodHolder)
			throws IdpException;

	@Override
	public abstract void deactivateAuthMode(SecureAuthHandle secureAuthHandle) throws IdpException;

	@Override
	public abstract Set<SecureAuthHandle> getActivatedModes() throws IdpException;

	@Override
	public abstract boolean isAuthModeActive(SecureAuthHandle secureAuthHandle) throws IdpException;

	@Override
	public abstract void upgradeToMultiAuthMode(CopyableKey copyableKey) throws IdpException;

	@Override
	public abstract boolean isMultiAuthModeEnabled() throws IdpException;

	@Override
	public abstract String getUUID() throws IdpException;

	/**
	 * Subclasses supply this id; the base class neither stores nor checks it.
	 */
	public abstract int getUserTokenId();

	public abstract boolean isSoft();

}
