/*
 * Static entry points pass through to ConfigurationRegistry and ProtectorFactoryImpl for a secure
 * logger, the shared factory, a version string, configuration status and a rooted-device check,
 * and abstract accessors declare builders and instances for messenger, token client and OATH
 * protectors. The two counters are state shared by every call: most methods read stateSeed and
 * write cursor, while getVersion reads cursor and writes stateSeed. The bitwise sums reduce to
 * adding odd constants.
 */
package util.flow;

import java.net.URL;

import util.core.internal.impl.ProtectorFactoryImpl;
import util.logging.LogHandler;
import util.logging.Logger;
import util.messenger.MobileMessenger;
import util.oath.OathMobileProtector;
import util.config.ConfigurationRegistry;
import util.api.ConfigBuilder;
import util.client.TokenClient;

// The counter arithmetic below ends in parity checks that abort with an exception when they fail.
public abstract class ProtectorFactory {
   /**
    * Starts odd, and while it stays odd every method that reads it takes its returning branch.
    */
   private static int stateSeed = 1;
   /**
    * Starts at 0 and is read only by getVersion, which needs it even; each returning path that
    * writes it leaves it even.
    */
   private static int cursor;

   public static Logger configureSecureLog(LogHandler handler) {
      int before = stateSeed + 18 - 1;
      cursor = before % 128;
      Logger logger = ConfigurationRegistry.configureSecureLog(handler);
      int current = stateSeed;
      // This sum equals stateSeed + 85, so seed 1 gives 86, which is even, and the logger is
      // returned.
      int after = (current ^ 0x56) + ((current & 0x56) << 1) + 0 - 1;
      cursor = after % 128;
      if (after % 2 == 0) {
         return logger;
      }
      try {
         // Throwing null raises a NullPointerException, which the catch rethrows unchanged.
         throw null;
      } catch (Throwable e) {
         throw e;
      }
   }

   public static ProtectorFactory getInstance() {
      int seedValue = stateSeed;
      int doubled = (seedValue ^ 0x57 | seedValue & 0x57) << 1;
      int negated = -(~seedValue & 0x57 | seedValue & ~0x57);
      // first equals stateSeed + 87 and second equals stateSeed + 53, so seed 1 gives 88 and then
      // 54, which returns the factory.
      int first = (doubled ^ negated) + ((negated & doubled) << 1);
      cursor = first % 128;
      ProtectorFactoryImpl factory = ProtectorFactoryImpl.instance();
      int current = stateSeed;
      int second = (current & ~0x35 | ~current & 0x35) - ~((current & 0x35) << 1) - 1;
      cursor = second % 128;
      if (second % 2 == 0) {
         return factory;
      }
      try {
         throw null;
      } catch (Throwable e) {
         throw e;
      }
   }

   public static String getVersion() {
      int current = cursor;
      int low = current & 0xd;
      int merged = current ^ 0xd | low;
      // next equals cursor + 13 and becomes the new stateSeed; cursor 0 gives 13, which is odd, so
      // the seed stays odd.
      int next = (low & merged) + (merged | low);
      stateSeed = next % 128;
      String version;
      if (next % 2 != 0) {
         version = ConfigurationRegistry.getVersion();
      } else {
         // The version is fetched, then dividing by zero throws ArithmeticException before it is
         // returned.
         version = ConfigurationRegistry.getVersion();
         try {
            int quotient = 36 / 0;
         } catch (Throwable e) {
            throw e;
         }
      }
      return version;
   }

   public static boolean isConfigured() {
      int current = stateSeed;
      int mixed = current ^ 0x3d;
      int doubled = (current & 0x3d | mixed) << 1;
      int negated = -mixed;
      // sum equals stateSeed + 61; seed 1 gives 62, so the configured flag is returned.
      int sum = (doubled & negated) + (doubled | negated);
      cursor = sum % 128;
      if (sum % 2 == 0) {
         boolean result = ProtectorFactoryImpl.configured();
         // Adding odd 79 to an odd seed leaves cursor even for getVersion.
         int next = stateSeed + 79;
         cursor = next % 128;
         return result;
      }
      ProtectorFactoryImpl.configured();
      try {
         throw null;
      } catch (Throwable e) {
         throw e;
      }
   }

   public boolean isRooted() {
      int current = stateSeed;
      int shared = current & 0x33;
      int combined = -(-(current ^ 0x33 | shared));
      // sum equals stateSeed + 51, so seed 1 gives 52 and the check runs.
      int sum = ((shared | combined) << 1) - (combined ^ shared);
      cursor = sum % 128;
      if (sum % 2 == 0) {
         // The check goes to the shared implementation instance, not to this object.
         return ProtectorFactoryImpl.instance().isRooted();
      }
      ProtectorFactoryImpl.instance().isRooted();
      try {
         throw null;
      } catch (Throwable e) {
         throw e;
      }
   }

   public abstract MobileMessenger.MessengerBuilder getMobileMessengerBuilder(URL url, String name, String alias, byte[] firstBytes, byte[] secondBytes);

   public abstract MobileMessenger getMobileMessengerInstance();

   public abstract TokenClient.ClientBuilderBase getCapMobileProtectorBuilder(URL url, String name, ConfigBuilder setting, String alias, byte[] firstBytes, byte[] secondBytes);

   public abstract TokenClient getCapMobileProtectorInstance();

   public abstract OathMobileProtector.OathBuilder getOathMobileProtectorBuilder(URL url, String name, ConfigBuilder setting, String alias, byte[] firstBytes, byte[] secondBytes);

   public abstract OathMobileProtector getOathMobileProtectorInstance();
}
