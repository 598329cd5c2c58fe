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

    Pointer authenticate(Pointer response, String path, int flags,
    		byte[] salt, int klen, byte[] checksum, int dlen,
    		String format, String version,
            int amount, int usage, AuthCallback callback);
    
    Pointer openSession(Pointer responder, String publicData);

    int submitParams(Pointer db, int nlen, String path, String password);

    int checkFlags(Pointer db, int first, int second);

    void configure(Pointer db, String first, String second, String third,
            String fourth, String fifth);

    public AuthCallback getCallback();

    int storeValue(Pointer handle, int value);

    int queryStatus(Pointer table, String key);
    int readCount(Pointer row, int col);

    void resetSession();
}
