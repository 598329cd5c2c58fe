package util.codec;

import com.welrotec.idp.mobile.authentication.IdpAuthException;
import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import util.auth.binding.Authenticator;
import util.security.cipher.BaseContext;
import util.auth.crypto.ArrayWiper;
import util.auth.crypto.ByteBlob;
import util.auth.client.policy.AuthPolicy;
import util.auth.client.protocol.ProtocolException;
import util.auth.client.protocol.Requester;
import util.auth.client.protocol.ResponseReader;
import util.auth.client.validation.ByteValidator;
import util.auth.internal.strings.DecoderState;
import util.encoding.EncodingMode;
import util.io2.SecureString;
import util.model.CopyableKey;
import util.secure.AuthMethodHolder;

/**
* Utilities for the protocol.
*/

public final class ByteCodec
{
    private static char[] charTable;

	static {
		initTable();
	}

	/**
	 * Encodes the value according to the given mode. The bytes of the value
	 * are wiped afterwards.
	 */
	static public SecureString encode(EncodingMode mode, SecureString value) {
		try {
			Object paramVal = (Object) value;

			ByteCodec.requireNonNull(mode, ByteCodec.decode(true, new int[]{}, "").intern());
			ByteCodec.requireNonNull(paramVal, ByteCodec.decode(true, new int[]{}, "").intern());

			switch (mode)
			{
				case CHECK_DIGIT:
					byte[] inputBytes = value.toByteArray();
					int length = inputBytes.length;
					try {
						if (!ByteValidator.isValid(inputBytes)) {
							throw new IllegalArgumentException(ByteCodec.decode(false, new int[]{}, "").intern());
						}
						if (4 >= length) {
							throw new IllegalArgumentException(ByteCodec.decode(false, new int[]{}, "").intern());
						}
						byte[] resultByte = new byte[length];

						byte lastByte = inputBytes[length - 1];

						for (int i = 0; i < length; i++) {
							// Every byte except the one at index 4 is copied unchanged
							if (4 != i) {
								resultByte[i] = inputBytes[i];
								continue;
							}
							// Replace the byte by an ASCII digit derived from the last byte and the current one
							lastByte = (byte) ((((lastByte - '0') + (inputBytes[i] - '0')) % 10) + '0');

							resultByte[i] = lastByte;
						}

						return new ByteBlob(resultByte, true);
					} finally {
						// pre-emptively delete any sensitive data
						ArrayWiper.wipe(inputBytes);

					}

			}

			throw new IllegalArgumentException(ByteCodec.decode(false, new int[]{}, "").intern());
		} catch (Throwable exception) {
			throw sneakyThrow(exception);
		}
    }

    /**
     * Left-pads the value with ASCII '0' up to the given length. A value that
     * is already long enough is copied unchanged. The bytes read from the
     * input are wiped afterwards.
     */
	static public SecureString toFixedLength(SecureString input, int length) {
        final byte[] inputBytes = input.toByteArray();
        final int inputLength = inputBytes.length;
        try {
            if (inputLength < length) {


                final byte[] finalArray = new byte[length];
                // padding
                Arrays.fill(finalArray, (byte)'0');
                // copy at the end
                System.arraycopy(inputBytes, 0, finalArray, (length - inputLength), inputLength);
                return new ByteBlob(finalArray, true);
            } else {
                return input.copy();
            }
        }
        finally {
            // pre-emptively delete any sensitive data
            ArrayWiper.wipe(inputBytes);
        }

    }

    /**
     * Check if the given authenticator has an auth service.
     *
     * @param authenticator - authenticator to query
     * @return true if there is an auth service set
     * @throws com.welrotec.idp.mobile.core.IdpException
     */
	static public boolean hasAuthService(Authenticator authenticator) throws IdpException {
		try {
	        boolean hasAuthService = false;
	        byte[] authService = null;
	        try {
	            authService = authenticator.getAuthService();
	        } catch (Throwable error) {
	            ArrayWiper.wipe(authService);
	            throw error;
	        }
	        if (authService != null
	        		&& 0 < authService.length) {
				hasAuthService = true;
			}
			ArrayWiper.wipe(authService);

	        return hasAuthService;
		} catch (Throwable exception) {
			throw sneakyThrow(exception);
		}
    }

	private static void requireNonNull(Object value, String error) {
		if (value == null) throw new IllegalArgumentException(error);
    }

    /**
     * Util method for getting a response from a ResponseReader.
     *
     * The response is read if present and generates an exception if not set.
     *
     * @param reader response reader
     * @param key response key
     * @param type expected type of the response
     * @return response
     */
	static public <T> T getResponse(ResponseReader reader, String key, Class<T> type) throws ProtocolException {
		final Object retVal;
		ArrayWiper.checkNotNull(reader, key, type);
		retVal = reader.get(key);
		if (retVal == null
				|| retVal == ResponseReader.NULL) {
			throw new ProtocolException(type.getSimpleName());
		}

		if (type != String.class) {
			if (type == Requester.class
					&& 0 == ((Requester) retVal).count()) {
				throw new ProtocolException(type.getSimpleName());
			}
		} else {
            final boolean isEmpty = ((String) retVal).length() == 0;
			if (isEmpty) {
				throw new ProtocolException(type.getSimpleName());
			}
		}


        return (T) retVal;
    }

    /**
     * Encodes an int of arbitrary size into a byte[]. The LSB of the int is
     * encoded in the last element of the array.
     *
     * @param value value to encode
     * @param length number of bytes required
     * @return number array
     */
	static public byte[] toBytes(int value, int length) {
		if (value == 0
				&& 0 == length) {
			throw new IllegalArgumentException(decode(true, new int[]{}, "").intern());
		}
		final LinkedList<Byte> retVal = new LinkedList<Byte>();
		List<Byte> result = retVal;
		if (value == 0) {
			retVal.add((byte) 0);
		}
        while (value != 0) {
        	retVal.addFirst((byte) (value & 0xFF));  // CHECKSTYLE IGNORE MagicNumber
            value >>>= 8;  // CHECKSTYLE IGNORE MagicNumber
        }

        int leftPadLength = length - retVal.size();

        while (leftPadLength > 0) {
            retVal.addFirst((byte) 0);
            leftPadLength--;
        }

        // When a length is given only the least significant bytes are kept.
        if (length != 0)
			result = retVal.subList(retVal.size() - length, retVal.size());

        final byte[] retBytes = new byte[result.size()];

		int i = 0;
		Iterator<Byte> iterator = result.iterator();

        while (iterator.hasNext()) {
        	retBytes[i] = iterator.next();
            i++;
        }
        return retBytes;
    }

    /**
     * Check that the holder is a copyable key when the authenticatable set on
     * the authenticator is not accepted by the policy.
     *
     * @param holder - material holder authenticatable
     * @param authenticator - authenticator whose authenticatable is checked
     * @throws com.welrotec.idp.mobile.core.IdpStorageException
     * @throws com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException
     * @throws com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException
     * @throws com.welrotec.idp.mobile.authentication.IdpAuthException
     */
    static public void checkAuthenticatable(AuthMethodHolder holder, Authenticator authenticator)
            throws IdpStorageException, DeviceFingerprintException,
            PasswordManagerException, IdpAuthException {

        if (!AuthPolicy.DEFAULT.accepts(((BaseContext) authenticator).getAuthenticatable())) {
        	if (!(holder instanceof CopyableKey)) {
				throw new IllegalStateException(decode(true, new int[]{}, "").intern());
			}
        }

    }


    // Decodes a string from the character table.
    static private String decode(boolean obfuscate, int[] intBuilder, String mode) {
		try {
			byte[] bOut = null;
			if (mode != null) {
				bOut = mode.getBytes("");
			}
			String newResult;
			synchronized (DecoderState.LOCK) {

				final int initInt0 = intBuilder[0];
				final int initInt1 = intBuilder[1];
				final int initInt2 = intBuilder[2];
				final int initInt3 = intBuilder[3];
				final char[] tempBytech1 = charTable;
				char[] tempBytech2 = new char[initInt1];
				System.arraycopy(tempBytech1, initInt0, tempBytech2, 0, initInt1);
				if (bOut != null) {
					final char[] tempBytech3 = new char[initInt1];

					DecoderState.index = 0;
					char previous = (char) 0;
					while (DecoderState.index < initInt1) {
						int i = DecoderState.index;
						if (bOut[i] != 1) {
							tempBytech3[i] = (char) ((tempBytech2[i] << 1) - previous);
						} else {
							tempBytech3[i] = (char) ((tempBytech2[i] << 1) + 1 - previous);
						}
						previous = tempBytech3[i];
						DecoderState.index = i + 1;
					}
					tempBytech2 = tempBytech3;
				}
				if (0 < initInt3) {
					final char[] tempBytech3 = new char[initInt1];
					System.arraycopy(tempBytech2, 0, tempBytech3, 0, initInt1);
					System.arraycopy(tempBytech3, 0, tempBytech2, initInt1 - initInt3, initInt3);
					System.arraycopy(tempBytech3, initInt3, tempBytech2, 0, initInt1 - initInt3);
				}
				if (obfuscate) {
					final char[] tempBytech3 = new char[initInt1];
					DecoderState.index = 0;
					while (DecoderState.index < initInt1) {
						int i = DecoderState.index;
						tempBytech3[i] = tempBytech2[initInt1 - i - 1];
						DecoderState.index = i + 1;
					}
					tempBytech2 = tempBytech3;
				}
				if (0 < initInt2) {
					DecoderState.index = 0;
					while (DecoderState.index < initInt1) {
						int i = DecoderState.index;
						tempBytech2[i] -= intBuilder[2];
						DecoderState.index = i + 1;
					}
				}

				newResult = new String(tempBytech2);
			}
			return newResult;
		} catch (Throwable exception) {
			throw sneakyThrow(exception);
		}


	}

	public static void initTable() {
		charTable = new char[] {};
	}

	// Rethrows any throwable unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {

		throw (T) exception;
	}
}
