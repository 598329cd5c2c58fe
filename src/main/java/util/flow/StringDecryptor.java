/*
 * Builds fixed constants and byte arrays in the static initializer, and decodes strings from a
 * shared lookup table. The initializer first fills the table and offsets through initTables, then
 * decodes label from arguments derived from platform audio and view configuration values. After
 * that it sets fixed kinds, types and default instances, plus four constant byte arrays.
 * decodeString turns a key, index, length, offset and base into a string by reading the table
 * backwards, keeping its progress in the shared DecoderState fields under DecoderState.LOCK. The
 * initializer ends with a parity check on seed that throws on an even value.
 */
package util.flow;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

import util.core.internal.shared.DecoderState;
import util.messenger.MobileMessenger;
import util.oath.OathMobileProtector;
import util.settings.EncryptionMode;

public final class StringDecryptor {
   /**
    * Added to the requested length and to any length read from the table; initTables sets it to 6.
    */
   public static int shiftAmount;
   /**
    * Read by decodeString only when byteData is null.
    */
   public static short[] shortData;
   /**
    * Added to base to form the first decoded char.
    */
   public static int charOffset;
   /**
    * Still 0 when the initializer's closing check runs, so that check computes 0 + 121 = 121, odd,
    * and does not throw.
    */
   public static int seed;
   public static final EncryptionMode encryptionMode;
   public static final OathMobileProtector.Kind defaultKind;
   public static final String label;
   public static final OathMobileProtector.Kind activeKind;
   public static final MobileMessenger.ClientState provider;
   public static final Phase defaultHelper;
   public static byte[] byteData;
   public static final Map<String, String> cache;
   public static final DeviceFingerprintSource source;
   public static final byte[] payloadBytes;
   public static final byte[] paddingBytes;
   public static final byte[] trailerBytes;
   public static final OathMobileProtector.SecondaryType fallbackSecondaryType;
   public static final byte[] headerBytes;
   public static final OathMobileProtector.SecondaryType defaultSecondaryType;
   public static final OathMobileProtector.Kind defaultBuilderType;
   /**
    * Added to the caller's index so the sum lands on a valid table position.
    */
   public static int keyOffset;
   /**
    * Overwritten at class load with (seed + 121) % 128.
    */
   public static int sequenceIndex = 1;

   static {
      // Must run before label is decoded, because decodeString reads the table and offsets set
      // there.
      initTables();
      float minVolume = AudioTrack.getMinVolume();
      // The arguments come from platform values read at class load, so the decoded text depends on
      // what AudioTrack and ViewConfiguration return; the result is interned.
      label = decodeString(
            (byte)(-110 - (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1))),
            -1333732014 - TextUtils.indexOf("", "", 0, 0),
            (int)((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 22),
            (short)((int)(ViewConfiguration.getPressedStateDuration() >> 16)),
            (int)((ViewConfiguration.getDoubleTapTimeout() >> 16) - 374912455)
      )
            .intern();
      source = DeviceFingerprintSource.DEFAULT_SOURCE;
      encryptionMode = EncryptionMode.DEFAULT_MODE;
      provider = MobileMessenger.ClientState.INITIAL;
      defaultHelper = new Phase();
      cache = new HashMap();
      defaultBuilderType = OathMobileProtector.Kind.DEFAULT_KIND;
      defaultSecondaryType = OathMobileProtector.SecondaryType.DEFAULT_TYPE;
      // defaultKind and activeKind take defaultBuilderType, so all three refer to the same
      // constant; that requires this assignment order.
      defaultKind = defaultBuilderType;
      fallbackSecondaryType = OathMobileProtector.SecondaryType.FALLBACK_TYPE;
      activeKind = defaultKind;
      headerBytes = new byte[]{
         (byte)-128,
         (byte)0,
         (byte)0,
         (byte)0,
         (byte)0,
         (byte)0,
         (byte)0,
         (byte)0
      };
      payloadBytes = new byte[]{-97, 2, 6, 0, 0, 0, 0, 0, 0, -97, 3, 6, 0, 0, 0, 0, 0, 0, -97, 26, 2, 0, 0, -107, 5, -128, 0, 0, 0, 0, 95, 42, 2, 0, 0, -102, 3, 0, 0, 0, -100, 1, 0, -97, 55, 4, 0, 0, 0, 0, -126, 2, 16, 0, -97, 54, 2, 0, 0, -97, 82, 6, -91, 0, 3, 4, 0, 0};
      paddingBytes = new byte[]{
         (byte)0,
         (byte)0,
         (byte)-1,
         (byte)-1,
         (byte)-1,
         (byte)0,
         (byte)0,
         (byte)0,
         (byte)0,
         (byte)0,
         (byte)0,
         (byte)0,
         (byte)0,
         (byte)0,
         (byte)0,
         (byte)0,
         (byte)0,
         (byte)0,
         (byte)0,
         (byte)0,
         (byte)0
      };
      trailerBytes = new byte[]{6, 1, 10, 3, 4, 0, 0, 0, 0, 0};
      // Parity check on the counter; an even value aborts with a NullPointerException.
      int next = seed + 121;
      sequenceIndex = next % 128;
      if (next % 2 == 0) {
         try {
            // The NullPointerException escapes the initializer, so the class would fail to load
            // with an ExceptionInInitializerError.
            throw null;
         } catch (Throwable error) {
            throw error;
         }
      }
   }

   /**
    * Calling it again restores the table and the three offsets decodeString depends on.
    */
   public static void initTables() {
      byteData = new byte[]{
         (byte)-79,
         (byte)111,
         (byte)77,
         (byte)-75,
         (byte)103,
         (byte)-102,
         (byte)112,
         (byte)111,
         (byte)-123,
         (byte)-112,
         (byte)-103,
         (byte)110,
         (byte)98,
         (byte)107,
         (byte)103,
         (byte)-76,
         (byte)79,
         (byte)110,
         (byte)-105,
         (byte)-107,
         (byte)-100,
         (byte)-101,
         (byte)-106,
         (byte)126,
         (byte)125,
         (byte)-99,
         (byte)102,
         (byte)0
      };
      shiftAmount = 6;
      charOffset = 374912534;
      keyOffset = 1333732014;
   }

   // Rebuilds a string from the lookup table, walking it backwards and adding each decoded delta to the previous char.
   public static String decodeString(byte key, int index, int length, short offset, int base) {
      // The lock is needed because position, current, previous and counter are shared static
      // fields; two concurrent decodes would otherwise overwrite each other's progress.
      synchronized(DecoderState.LOCK) {
         StringBuilder sb = new StringBuilder();
         // A requested length of -7 with shiftAmount 6 yields -1, which means the real length is
         // stored in the table.
         int len = length + shiftAmount;
         boolean useByteArray = len == -1;
         if (useByteArray) {
            if (byteData != null) {
               len = (byte)(byteData[keyOffset + index] + shiftAmount);
            } else {
               len = (short)(shortData[keyOffset + index] + shiftAmount);
            }
         }

         // A length of zero or less yields an empty string.
         if (len > 0) {
            // Without a stored length, the deltas occupy keyOffset + index through that plus len -
            // 2 and are read from the top down; a stored length shifts this window up by one. For
            // example, len 3 reads keyOffset + index + 1 and then keyOffset + index.
            DecoderState.position = index + len - 2 + keyOffset + (useByteArray ? 1 : 0);
            // The first char comes from base + charOffset alone, without reading the table.
            char firstChar = (char)(base + charOffset);
            DecoderState.current = firstChar;
            sb.append(firstChar);
            DecoderState.previous = DecoderState.current;

            // Each step adds offset to one table entry, narrows the sum to the entry's width, XORs
            // it with key, and adds that to the previous char; for example, previous 'A' (65) plus
            // a decoded 1 gives 'B'.
            for(DecoderState.counter = 1; DecoderState.counter < len; ++DecoderState.counter) {
               int val;
               if (byteData != null) {
                  val = byteData[DecoderState.position--];
                  DecoderState.current = (char)(DecoderState.previous + ((byte)(val + offset) ^ key));
               } else {
                  val = shortData[DecoderState.position--];
                  DecoderState.current = (char)(DecoderState.previous + ((short)(val + offset) ^ key));
               }

               sb.append(DecoderState.current);
               DecoderState.previous = DecoderState.current;
            }
         }

         String result = sb.toString();
         return result;
      }
   }
}
