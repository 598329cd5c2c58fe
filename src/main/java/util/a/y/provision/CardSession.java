/*
 * Builds an AuthTransaction for a card from a SecureData source: create() splits the stored
 * payload into a version byte, a service slice and a body slice, passes the body to
 * encryptPayload, which encrypts it with a SessionCipher keyed by the session key and nonce, and
 * wraps the results in a CardRequest. Every byte array read from SecureData or sliced from it is
 * wiped in finally blocks, whether or not a step throws. Static counters shared by all instances
 * are stepped on each call, and STATIS builds the exception message for a null source.
 */
package util.a.y.provision;

import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;

import java.nio.charset.StandardCharsets;

import util.provision.AppGlobals;
import util.sdk.core.cipher.SessionCipher;
import util.sdk.core.codec.Codec3;
import util.auth4.AuthException;
import util.auth.binding.AuthFields;
import util.auth.crypto.ArrayWiper;
import util.store.MemorySecretStore;
import util.idp.auth.StringDecoder;
import util.sdk.support.text.StateHolderReverse;

/**
 * Callers obtain the finished transaction through the ResultFactory method create().
 */
public class CardSession implements ResultFactory {

	////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////
	private SecureData data;

	/**
	 * Initializes a new instance of CardSession
	 * 
	 * @param data source of the session key, nonce and request payload
	 */
	public CardSession(SecureData data) {

		// A null source is rejected here, so encryptPayload and create can dereference data
		// without further checks.
		if (data == null) {
			throw new IllegalArgumentException(
					STATIS("", null, null, 126 - ExpandableListView.getPackedPositionChild(0L)).intern());
		}

		this.data = data;
	}

	private byte[] encryptPayload(byte[] payload)
			throws IdpStorageException, PasswordManagerException,
			DeviceFingerprintException, AuthException {

		// Counters are reduced modulo 128 so they stay in 0..127; being static, they are advanced
		// by every instance and every call.
		stateS = (stateP + 121) % 128;

		// The key and nonce are read as byte arrays on each call and wiped in the finally block
		// after the cipher has used them, even when encryption throws.
		byte[] sessionKey = this.data.getKey().toByteArray();
		byte[] nonce = this.data.getNonce().toByteArray();
		byte[] encrypted = null;
		try {

			// The payload is put in an in-memory store under AuthFields.SERVICE, and that one
			// store is passed as both store arguments of SessionCipher, which then encrypts the
			// entry named by that field.
			MemorySecretStore clientStore = new MemorySecretStore();
			clientStore.put(AuthFields.SERVICE, payload);

			SessionCipher encrypter = new SessionCipher(clientStore, clientStore,
					sessionKey, nonce);

			encrypted = encrypter.encrypt(AuthFields.SERVICE);

		} finally {
			ArrayWiper.wipe(sessionKey);
			ArrayWiper.wipe(nonce);
		}

		int next = stateS + 119;
		stateP = next % 128;
		// Traced from class load through create, stateS is 98 here, next is 217 and odd, so stateR
		// becomes (stateQ + 113) % 128.
		if (next % 2 == 0) {
			stateR = (stateQ >> 5) + 2628;
		} else {
			stateR = (stateQ + 113) % 128;
		}
		return encrypted;

	}

	/**
	 * Creates the card request from the current request payload
	 * 
	 * @return the card request
	 */
	@Override
	public AuthTransaction create()
			throws IdpStorageException, PasswordManagerException,
			DeviceFingerprintException, AuthException {
		stateP = (stateS + 85) % 128;
		// The payload must hold at least four bytes because req[3] is read; a shorter one throws
		// ArrayIndexOutOfBoundsException before any slicing or encryption.
		byte[] req = this.data.getPayload().toByteArray();
		byte[] body = null;
		byte[] encryptedPayload = null;
		byte[] service = null;
		CardRequest request;
		try {

				// Byte 3 carries the version, decoded through Codec3; only the body slice is
				// encrypted, while the service slice goes into the request as it is.
				byte version = Codec3.decode(req[3]);
			
				service = ArrayWiper.slice(req, 1, 3);
				body = ArrayWiper.slice(req, 4, 20);
	
				encryptedPayload = encryptPayload(body);
				
			request = new CardRequest(AppGlobals.Provider2.getInstance(),
					version, service, encryptedPayload);

		} finally {
			// Runs on both success and failure, wiping the raw payload and each slice and clearing
			// StringDecoder state.
			ArrayWiper.wipe(req);
			ArrayWiper.wipe(body);
			ArrayWiper.wipe(service);
			ArrayWiper.wipe(encryptedPayload);
			StringDecoder.clear();
		}

		// On the first call after class load mixed is 113 + 121 = 234, which is even, so the
		// method goes on to return the request.
		int mixed = stateR + 0x79;
		stateQ = mixed % 128;
		if (mixed % 2 != 0) {
			stateS = (stateP + 31) % 128;
			throw null;
		}
		stateS = (stateP + 53) % 128;
		stateS = (stateP + 37) % 128;
		return request;

	}

	private static char[] table;
	private static int offset;
	////////////////////////////////////////////////////////////
	// control-flow state counters
	private static int stateP;
	private static int stateQ;
	private static int stateR;
	private static int stateS;
	///////////////////////////////////////////////////////////
	private static boolean useBytes;
	private static boolean useText;

	static {
		initTables();
		stateP = 1;
		stateQ = 0;
		stateR = 1;
		stateS = (stateP + 19) % 128;
	}

	/**
	 * Public and callable at any time; it sets useBytes and useText to true, so in this code
	 * STATIS always takes its byte-text branch.
	 */
	public static void initTables() {
		useBytes = true;
		table = "".toCharArray();
		useText = true;
		offset = 221;
  }

	// Decodes a string by reading the table in reverse order of the input
	private static String STATIS(String byteText, int[] codes, String charText, int shift) {
	    // Only one input is read, chosen by useBytes and useText; the byte branch needs byteText
	    // to be non-null or bytes.length throws NullPointerException.
	    char[] chars = (charText != null)
	        ? charText.toCharArray()
	        : null;
	    byte[] bytes = (byteText != null)
	        ? byteText.getBytes(StandardCharsets.ISO_8859_1)
	        : null;

	    // The loop index and length live in StateHolderReverse, so the lock keeps concurrent calls
	    // from sharing them mid-loop.
	    synchronized (StateHolderReverse.lock) {
	      char[] local = table;
	      int off = offset;
	      if (useBytes) {
	        StateHolderReverse.length = bytes.length;
	        char[] result = new char[StateHolderReverse.length];
	        for (StateHolderReverse.index = 0; StateHolderReverse.index < StateHolderReverse.length; StateHolderReverse.index++) {
	          // Input is read back to front: result position i takes element length-1-i, adds
	          // shift to index table, then subtracts offset; ISO-8859-1 bytes above 0x7F are
	          // negative in Java, so shift has to keep the index in range.
	          result[StateHolderReverse.index] = (char) (local[bytes[(StateHolderReverse.length - 1) - StateHolderReverse.index] + shift]
	              - off);
	        }
	        return new String(result);
	      } else if (useText) {
	        StateHolderReverse.length = chars.length;
	        char[] result = new char[StateHolderReverse.length];
	        for (StateHolderReverse.index = 0; StateHolderReverse.index < StateHolderReverse.length; StateHolderReverse.index++) {
	          // Unlike the byte branch, the char and int-code branches subtract shift from the
	          // element before indexing table.
	          result[StateHolderReverse.index] = (char) (local[chars[(StateHolderReverse.length - 1) - StateHolderReverse.index] - shift]
	              - off);
	        }
	        return new String(result);
	      } else {
	        StateHolderReverse.length = codes.length;
	        char[] result = new char[StateHolderReverse.length];
	        for (StateHolderReverse.index = 0; StateHolderReverse.index < StateHolderReverse.length; StateHolderReverse.index++) {
	          result[StateHolderReverse.index] = (char) (local[codes[(StateHolderReverse.length - 1) - StateHolderReverse.index] - shift]
	              - off);
	        }
	        return new String(result);
	      }
	    }

	  }
}
