package util.auth.provider;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

/**
 * JNA bindings to the native library; method names are bound by name.
 */
public interface AuthLibrary {
	/**
     * Callback invoked by the native library.
     */
    public static interface AuthCallback extends Callback {
    	/**
    	 * Invoked from native code; the implementation must stay strongly reachable while native
    	 * code can still call it.
    	 */
    	void callback(int code, String family, String message,
    	    int type, String signature);
    }

    /**
     * Overloads share one native symbol by name, so JNA picks the native function by name and the
     * argument types must match its real signature.
     */
    Pointer AuthResultCode(Pointer response, String path, int flags,
    		byte[] salt, int klen, byte[] checksum, int dlen,
    		String format, String version,
            int amount, int usage, AuthCallback callback);
    
    Pointer AuthResultCode(Pointer responder, String publicData);

    int valueOf(Pointer db, int nlen, String path, String password);

    int valueOf(Pointer db, int first, int second);

    void valueOf(Pointer db, String first, String second, String third,
            String fourth, String fifth);

    public AuthCallback AuthMode();

    int AuthInput(Pointer handle, int value);

    /**
     * Both values overloads bind to one native name and differ only in argument types.
     */
    int values(Pointer table, String key);
    int values(Pointer row, int col);

    void values();
}
