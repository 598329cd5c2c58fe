/*
 * Wraps a native authenticator reached through JNA, creating its context from an AuthSession and
 * freeing it on finalization. The constructor stores the native handle that later calls need, so
 * both methods must run on a fully constructed instance. Each native call writes its status into
 * an int that StringDecryptor.verify checks before any output is read. Messages and reflected
 * method names come from decryptString, which rebuilds characters from the shared CHARS table
 * under a global lock.
 */
package util.auth.api;

import com.welrotec.idp.mobile.core.IdpException;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import util.auth.api2.AuthBuffer;
import util.auth.crypto.ArrayWiper;
import util.auth.error.CipherException;
import util.auth.fault.CipherFailure;
import util.auth.fault.TransformFailure;
import util.auth.check.StringDecryptor;
import util.auth.AuthHandler;
import util.auth.AuthSession;
import util.auth.NativeContextReleaser;
import util.auth.SecureSession;
import util.app.common.sync.StateHolder;

public class AuthClient extends SecureSession implements AuthApi {
  private Pointer handle;

  /**
   * Filled once by the static initializer, before any decryptString call can read it.
   */
  private static char[] CHARS;

      static {
                            initChars();                                      
      }


  public AuthClient(AuthSession auth) {
    super(auth);
    try {
      PointerByReference handleRef = new PointerByReference();
      // The native call writes the new context pointer into handleRef.
      int resultCode =
          AuthHandler.INSTANCE.initAuthenticator(auth.getHandle(), handleRef);
      try {
        StringDecryptor.verify(resultCode);
      } catch (IdpException e) {
        String message;
        // Reads the exception's message through a reflected accessor and rethrows it as an
        // unchecked IllegalStateException.
        try {
          // The name of the accessor invoked on the exception is stored encoded
          message = (String) IdpException.class
              .getMethod(decryptString(false, new int[]{}, "").intern(), null)
              .invoke(e, null);
        } catch (Throwable e1) {
          Throwable cause = e1.getCause();
          if (cause != null) {
            // Unwraps the target's own exception when the reflective invoke fails inside the
            // accessor.
            throw cause;
          }
          throw e1;
        }
        throw new IllegalStateException(message);
      }
      // Only reached once verify succeeds, so a failed init leaves handle null.
      handle = handleRef.getValue();
    } catch (Throwable thrown) {
      // Checked exceptions such as IdpException escape without being declared by the constructor.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void finalize() {
    try {
      if (handle != null) {
        NativeContextReleaser.instance.release(handle);
        // Clearing the field keeps a second finalize call from releasing the same context twice.
        handle = null;
      }
    } finally {
      try {
        super.finalize();
      } catch (Throwable ignored) {
      }
    }
  }

  @Override
  public String getResultCode(AuthBuffer buffer)
      throws TransformFailure, CipherException, CipherFailure, IdpException {

    // Native output goes into an 18-byte buffer, and its used length is returned through the
    // one-slot array.
    byte[] resultCode = new byte[18];
    int[] length = new int[1];

    int _resultCode =
        AuthHandler.INSTANCE.finishSession(handle, buffer.getPointer(), resultCode,
            length);

    StringDecryptor.verify(_resultCode);
    // Decodes only the written bytes with the platform charset; for example, length 6 gives a
    // 6-character string.
    return new String(resultCode, 0, length[0]);
  }

  @Override
  public String authenticate(AuthBuffer buffer, String firstValue,
      String secondValue, int[] indices,
      byte[][] phrases)
      throws TransformFailure, CipherException, CipherFailure, IdpException {

    ArrayWiper.initialize(new Object[]{});
    // A null array counts as zero, so two null arrays pass the check.
    int resultCodeIndicesStringLength = (indices == null) ? 0 : indices.length;
    int phraseIdsLength = (phrases == null) ? 0 : phrases.length;

    if (resultCodeIndicesStringLength != phraseIdsLength) {
      throw new IllegalStateException(decryptString(true,
      new int[]{},
                                                                 "" ).intern());
    }

    int[] phraseLengths =
        new int[phraseIdsLength + 1];
    byte[] phraseIdsString =
        ArrayWiper.flatten(phrases, phraseLengths);

    byte[] resultCodeBytes = new byte[18];
    int[] resultCodeLengths = new int[1];

    byte[] encryptedString2 =
        ArrayWiper.toBytes(secondValue);

    byte[] encryptedString =
        ArrayWiper.toBytes(firstValue);

    int _resultCode =
        AuthHandler.INSTANCE.processSession(handle,
            buffer.getPointer(), encryptedString,
            encryptedString2, indices,
            phraseIdsString,
            phraseLengths, resultCodeIndicesStringLength,
            resultCodeBytes,
            resultCodeLengths);

    StringDecryptor.verify(_resultCode);
    return new String(resultCodeBytes, 0, resultCodeLengths[0]);
  }

    // Decodes a string from CHARS using the offset, length, subtrahend and rotation given in params
    private static String decryptString(boolean reverse, int[] params, String bitString)
    {
        try {
            byte[] bits;
            if (bitString != null)
                bits = bitString.getBytes("");
            else bits = null;
            // The loops use the shared static StateHolder.index as their counter, so the lock
            // stops concurrent decodes from corrupting each other.
            synchronized (StateHolder.LOCK) {
                // Params hold the offset into CHARS, the length, the amount subtracted from each
                // char and the left rotation.
                final int offset = params[0], length = params[1], subtrahend = params[2], rotation = params[3];
                final char[] source  = CHARS;
                char[] cipher = new char[length];
                System.arraycopy(source, offset, cipher, 0, length);
                if (bits != null)
                {
                    char[] next = new char[length];
                    char prev = 0;
                    for (StateHolder.index = 0; StateHolder.index < length; StateHolder.index++)
                    {
                        // Each output char is twice its input plus the bit, minus the previous
                        // output; inputs 5 and 9 with bits 1 and 0 give 11, then 18 - 11 = 7.
                        if (bits[StateHolder.index] == 1)
                            next[StateHolder.index] =
                                    (char)((cipher[StateHolder.index] << 1) + 1 - prev);
                        else
                            next[StateHolder.index] = (char)((cipher[StateHolder.index] << 1) - prev);
                        prev = next[StateHolder.index];
                    }
                    cipher = next;
                }
                if (rotation > 0)
                {
                    char[] next = new char[length];
                    System.arraycopy(cipher, 0, next, 0, length);
                    // Rotates left; with length 5 and rotation 2, "abcde" becomes "cdeab".
                    System.arraycopy(next, 0, cipher, length - rotation, rotation);
                    System.arraycopy(next, rotation, cipher, 0, (length - rotation));
                }
                if (reverse)
                {
                    char[] next = new char[length];
                    for (StateHolder.index = 0; StateHolder.index < length; StateHolder.index++)
                        next[StateHolder.index] = cipher[(length - StateHolder.index) - 1];
                    cipher = next;
                }
                if (subtrahend > 0)
                {
                    for (StateHolder.index = 0; StateHolder.index < length; StateHolder.index++)
                        cipher[StateHolder.index] -= params[2];
                }
                return new String(cipher);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void initChars() {CHARS = new char[]{};}

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
