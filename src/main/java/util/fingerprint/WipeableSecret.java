/*
 * Wraps a Secret so it can be handled as both a Wipeable and an OtpSession, passing wipe straight
 * through to the secret.
 */
package util.fingerprint;

import util.io2.Wipeable;
import util.model.OtpSession;
import util.secret.Secret;

public class WipeableSecret implements Wipeable, OtpSession {
   private final Secret secret;

   public WipeableSecret(Secret secret) {
      this.secret = secret;
   }

   @Override
   public void wipe() {
      this.secret.wipe();
   }

   public Secret getSecret() {
      return this.secret;
   }
}
