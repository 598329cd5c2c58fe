/*
 * Declares the two native-backed authentication calls, processing a session and finishing it,
 * which each return a short result code as a String.
 */
package util.auth.api;

import com.welrotec.idp.mobile.core.IdpException;

import util.auth.api2.AuthBuffer;
import util.auth.error.CipherException;
import util.auth.fault.CipherFailure;
import util.auth.fault.TransformFailure;

public interface AuthApi {

  /**
   * Takes two string values plus index and phrase arrays for one session buffer; implementations
   * may require the two arrays to have equal length.
   */
  String authenticate(
      AuthBuffer client,
      String firstValue,
      String secondValue,
      int[] indices,
      byte[][] phrases)
      throws TransformFailure, CipherException, CipherFailure, IdpException;

  /**
   * Returns the result code read back for the given buffer once the session is finished.
   */
  String getResultCode(AuthBuffer client)
      throws TransformFailure, CipherException, CipherFailure, IdpException;
}
