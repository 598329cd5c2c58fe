package util.auth.crypto.store;

import java.util.Hashtable;

/**
 * A named key-store record: its values are stored by name.
 */
public abstract class BaseKeyStore {

	private final Hashtable<String, String> values = new Hashtable<>();

	public abstract String getName();

	public abstract boolean isEnabled();

	protected void storeValue(String name, String value) {
		values.put(name, value);
	}
}
