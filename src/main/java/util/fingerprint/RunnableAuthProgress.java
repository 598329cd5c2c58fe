/*
 * Carries a progress code and message. When run, it forwards both to
 * FingerprintDispatcher$1.onAuthProgress, with null as the first argument.
 */
package util.fingerprint;

import util.callback.AuthCallback;

public final class RunnableAuthProgress implements Runnable {
   public final int code;

   public final CharSequence message;

   @Override
   public final void run() {
      FingerprintDispatcher$1.onAuthProgress(null, this.code, this.message);
   }

   public RunnableAuthProgress(AuthCallback callback, int code, CharSequence message) {
      this.code = code;
      this.message = message;
   }
}
