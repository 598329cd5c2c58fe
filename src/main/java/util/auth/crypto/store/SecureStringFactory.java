package util.auth.crypto.store;

import util.auth.crypto.ByteBlob;
import util.io2.SecureString;

/**
 * Makes a record's empty secure strings.
 */
final class SecureStringFactory {

	private SecureStringFactory() {
	}

	static SecureString newInstance() {
		return new ByteBlob("");
	}
}
