/*
 * Lazily creates one shared ExecutorHolder; synchronization stops racing first calls from creating
 * two.
 */
package util.auth.idp;

public final class NativeInstanceHolder {
   private static AuthProcessor instance;

   public static synchronized AuthProcessor getInstance() {
      if (instance == null) {
         instance = new ExecutorHolder();
      }

      return instance;
   }
}
