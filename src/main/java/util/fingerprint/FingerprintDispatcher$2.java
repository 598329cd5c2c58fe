/*
 * Static pass-through helpers, one per session event, each calling the matching method of
 * util.callback.SessionCallback with its arguments unchanged; nothing is queued or moved to
 * another thread.
 */
package util.fingerprint;

import com.welrotec.idp.mobile.core.IdpException;

import util.callback.SessionCallback;

/**
 * Hands each session event of the RunnableSession* classes to the callback.
 */
final class FingerprintDispatcher$2 {

   /**
    * Private, as all members are static and no instance is needed.
    */
   private FingerprintDispatcher$2() {
   }

   static void onSessionStart(SessionCallback callback) {
      callback.onSessionStart();
   }

   static void onSessionOpen(SessionCallback callback) {
      callback.onSessionOpen();
   }

   static void onSessionProgress(SessionCallback callback, int code, CharSequence message) {
      callback.onSessionProgress(code, message);
   }

   static void onSessionClose(SessionCallback callback) {
      callback.onSessionClose();
   }

   static void onSessionTimeout(SessionCallback callback) {
      callback.onSessionTimeout();
   }

   static void onSessionReset(SessionCallback callback) {
      callback.onSessionReset();
   }

   /**
    * The secret is passed as the same object; this helper neither copies nor wipes it.
    */
   static void onSessionResult(SessionCallback callback, WipeableSecret result) {
      callback.onSessionResult(result);
   }

   static void onSessionError(SessionCallback callback, IdpException exception) {
      callback.onSessionError(exception);
   }
}
