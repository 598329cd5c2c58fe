/*
 * Static pass-through helpers, one per auth event, each calling the matching method of
 * util.callback.AuthCallback; that import shadows this package's own AuthCallback, so the two are
 * different types.
 */
package util.fingerprint;

import com.welrotec.idp.mobile.core.IdpException;

import util.callback.AuthCallback;

/**
 * Hands each auth event of the RunnableAuth* classes to the callback.
 */
final class FingerprintDispatcher$1 {

   /**
    * Private, since the class has only static members and is never instantiated.
    */
   private FingerprintDispatcher$1() {
   }

   static void onAuthStart(AuthCallback callback) {
      callback.onAuthStart();
   }

   static void onAuthProgress(AuthCallback callback, int code, CharSequence message) {
      callback.onAuthProgress(code, message);
   }

   static void onAuthSuccess(AuthCallback callback) {
      callback.onAuthSuccess();
   }

   static void onAuthFailure(AuthCallback callback) {
      callback.onAuthFailure();
   }

   static void onAuthCancel(AuthCallback callback) {
      callback.onAuthCancel();
   }

   static void onAuthReset(AuthCallback callback) {
      callback.onAuthReset();
   }

   /**
    * The secret goes to the callback as the same object, with no copy made here.
    */
   static void onAuthResult(AuthCallback callback, WipeableSecret result) {
      callback.onAuthResult(result);
   }

   static void onAuthError(AuthCallback callback, IdpException exception) {
      callback.onAuthError(exception);
   }
}
