/*
 * A subclass of AuthBase whose overridden methods mostly hand back their input or a fixed value
 * while advancing two shared static counters, stateA and stateB, each kept modulo 128. The parity
 * of each freshly computed sum picks between the normal return and a path that throws, so the
 * outcome of one call depends on the calls made before it. The static initializer fills
 * encodedData and byteTable first, and decodeEncoded and decode read those tables later.
 * AuthResultCode either sets resultFlag and returns, or builds a message from the tables through
 * reflection and decode and throws it as a SessionException.
 */
package util.auth.client3;

import android.telephony.cdma.CdmaCellLocation;
import android.view.View;
import android.view.ViewConfiguration;
import util.auth.model2.Message;
import util.auth.model2.SessionException;

class StringDecoder extends AuthBase
{
   /**
    * Read by decodeEncoded through a local copy, and by AuthResultCode, which takes single bytes
    * from indexes 4 and 12 as lengths and seeds.
    */
   public static byte[] encodedData = null;
   public static int dataOffset = 0;
   private static int seedBase;
   private static short[] shortTable;
   private static byte[] byteTable;
   private static int charOffset;
   /**
    * Set to 68 by initTables and added to n in decode as the bias for the output length.
    */
   private static int value;

   // Rolling counters updated by every call
   private static int stateA;
   private static int stateB;

   private static final byte[] nameBytes;
   private static final String name;

   /**
    * initEncodedData must run before initTables and the counter update so that both tables exist
    * before any method can reach decode. With stateB = 1, common is 1, diff is 48 and carry is 2,
    * so next = 100 - 50 = 50. stateA becomes 50, and the even result skips the throwing block.
    */
   static
   {
      initEncodedData();
      stateA = 0;
      stateB = 1;
      initTables();
      nameBytes = new byte[]{115, 116, 97, 110, 100, 97, 114, 100};
      name = new String(nameBytes);
      int current = stateB;
      int common = current & 0x31;
      int diff = (current | 0x31) & ~common;
      int carry = -(-(common << 1));
      int next = ((diff | carry) << 1) - (diff ^ carry);
      stateA = next % 128;
      if ((next % 2 != 0 ? 63 : 60) == 63) {
         try {
            int trap = 69 / 0;
         } catch (Throwable e) {
            throw e;
         }
      }
   }

   public static void initTables()
   {

      byte[] t2 = {4,-20,19,-25,-1,-27,-105,63,1,-6,-102,82,-27,-27,
                   -19,-25,-84,63,-8,-22,-25,-19,-89,63,-8,-40,2,-3,-30,
                   -74,-8,45,-8,-40,3,-27,17,-41,1,-86,66,3,-5,-19,-7,-27,
                   -77,75,-39,-25,2,-9,-20,-17,-91,56,-19,-7,-27,-77,53,
                   -1,-102,61,-3,-23,-10,-21,-28,-43,-98,-122,-81,-117,-93,
                   109,91,-30,-105,79,-32,-106,-119,-98,83,-15,-110,-115,
                   -104,56,-18,-117,-107,70,-32,-97,-99,-122,-107,-92,-108,
                   -91,-96,-117,-120,85,-16,-119,-115,78,-15,-110,85,-32,
                   -103,-121,-104,-113,-92,81,-15,-110,-115,120,0,0};
      // Evaluates to 68, which decode adds to its requested length.
      value = 1 +  0 + 67;
      byteTable = t2;
      charOffset = 178746979;
      seedBase = 359566723;
   }

   @Override
   public final byte[] valueOf(byte[] input)
           throws SessionException
   {
      int current = stateA;
      // (c & k) + (c | k) equals c + k, so sum is stateA + 0x35. The next line rewrites the same
      // kind of sum in another bitwise form, giving stateA + 0x37.
      int sum = (current & 0x35) + (current | 0x35);
      stateB = sum % 128;
      int parity = sum % 2;
      int next = ((current ^ 0x37 | current & 0x37) << 1) - (~current & 0x37 | current & ~0x37);
      stateB = next % 128;
      // The input comes back unchanged when next is odd. For example, stateA = 50 gives 50 + 55 =
      // 105, which is odd.
      if ((next % 2 == 0 ? 1 : 0) != 1) {
         return input;
      }
      try {
         int trap = 11 / 0;
         return input;
      } catch (Throwable e) {
         throw e;
      }
   }

   @Override
   public boolean values(byte[] data, byte[] check)
           throws SessionException
   {
      int current = stateB;
      int doubled = (current | 0x5f) << 1;
      int negated = -(current ^ 0x5f);
      // doubled plus negated reduces to stateB + 0x5f. The later step expression then reduces to
      // reduced + 27, and every path that returns gives false.
      int sum = (doubled & negated) + (negated | doubled);
      int reduced = stateA = sum % 128;
      int parity = sum % 2;
      int step = reduced + 29 - 1;
      int next = ((step | 0xffffffff) << 1) - ~step;
      stateB = next % 128;
      if ((next % 2 != 0 ? 0 : 1) != 0) {
         try {
            int trap = 3 / 0;
            return false;
         } catch (Throwable e) {
            throw e;
         }
      }
      return false;
   }

   public StringDecoder(String label)
   {
      super(label);
   }

   /**
    * Fills 37 bytes in order. Masking with 0xff and then casting keeps the same signed byte value.
    */
   public static void initEncodedData() {
      byte[] buf = new byte[37];
      int i = 0;
      buf[i++] = 12;
      buf[i++] = 86;
      buf[i++] = 95;
      buf[i++] = 76;
      buf[i++] = 0;
      buf[i++] = 17;
      buf[i++] = (byte) (0xd3 & 0xff);
      buf[i++] = 41;
      buf[i++] = (byte) (0xf7 & 0xff);
      buf[i++] = 17;
      buf[i++] = 5;
      buf[i++] = (byte) (0xf4 & 0xff);
      buf[i++] = 1;
      buf[i++] = (byte) (0xe1 & 0xff);
      buf[i++] = 47;
      buf[i++] = 7;
      buf[i++] = (byte) (0xe1 & 0xff);
      buf[i++] = 23;
      buf[i++] = 6;
      buf[i++] = (byte) (0xfa & 0xff);
      buf[i++] = 15;
      buf[i++] = (byte) (0xf8 & 0xff);
      buf[i++] = 16;
      buf[i++] = (byte) (0xff & 0xff);
      buf[i++] = (byte) (0xfc & 0xff);
      buf[i++] = (byte) (0xfd & 0xff);
      buf[i++] = (byte) (0xcc & 0xff);
      buf[i++] = 67;
      buf[i++] = 6;
      buf[i++] = (byte) (0xbd & 0xff);
      buf[i++] = 36;
      buf[i++] = 36;
      buf[i++] = (byte) (0xff & 0xff);
      buf[i++] = (byte) (0xf6 & 0xff);
      buf[i++] = 4;
      buf[i++] = 16;
      buf[i++] = 2;

      encodedData = buf;
      dataOffset = 3;
   }

   // Builds a string by adding xor-masked table deltas to a running character
   private static String decode(int n, final int offset, final byte value, final int bOffset,
                                final short offset2) {
      StringBuilder builder = new StringBuilder();
      int bias = StringDecoder.value;
      int length = n + bias;
      int flag = 0;
      int count = 1;
      int fromTable;
      // fromTable is set only when n + 68 equals -1. Only in that case is the length reloaded from
      // byteTable, or from shortTable when byteTable is null.
      if ((length == -1 ? 92 : 15) != 15) {
         int step = stateA + 55;
         stateB = step % 128;
         int parity = step % 2;
         fromTable = 1;
      } else {
         fromTable = 0;
      }
      if (fromTable != 0) {
         byte[] table = byteTable;
         if ((table != null ? 0 : 1) != 1) {
            int step = stateA + 1;
            stateB = step % 128;
            length = (byte) (step % 2 == 0 ? table[offset << seedBase] * bias
                  : table[seedBase + offset] + bias);
         } else {
            length = (short) (shortTable[seedBase + offset] + bias);
         }
      }
      // A length of zero or less returns an empty string. Otherwise the first character is bOffset
      // + charOffset. Each of the remaining length - 1 characters adds (delta ^ value) to the
      // previous one, and position moves down by one each step.
      if (length > 0) {
         int step = stateB + 37;
         stateA = step % 128;
         int index;
         if (step % 2 != 0) {
            // The parity of stateB + 37 chooses how the starting index is formed. flag adds 1 to
            // it only when the length came from a table.
            index = (offset >>> length >>> 3) % seedBase;
            if ((fromTable != 0 ? 1 : 0) == 1) {
               flag = 1;
            }
         } else {
            index = offset + length - 2 + seedBase;
            if (fromTable != 0) {
               flag = 1;
            }
         }
         int position = index + flag;
         char c = (char) (bOffset + charOffset);
         builder.append(c);
         for (; (count < length ? 53 : 58) != 58; count++) {
            byte[] table = byteTable;
            int nextPosition;
            short delta;
            if (table != null) {
               nextPosition = position - 1;
               delta = (byte) (table[position] + offset2);
            } else {
               short[] shorts = shortTable;
               nextPosition = position - 1;
               delta = (short) (shorts[position] + offset2);
            }
            c += delta ^ value;
            position = nextPosition;
            builder.append(c);
         }
      }
      return builder.toString();
   }

   @Override
   public final byte[] values(final byte[] input)
   throws SessionException {
      int current = stateB;
      // sum is stateB + 12, and next is sum - 1, since ~sum + 2*sum = sum - 1. The input is
      // returned when next is even.
      int sum = ((current | 0xc) << 1) - (current ^ 0xc);
      int next = ~sum + ((sum & ~0) << 1);
      int reduced = next % 128;
      stateA = reduced;
      if ((next % 2 != 0 ? 68 : 18) == 18) {
         reduced += 109;
         stateB = reduced % 128;
         int parity = reduced % 2;
         return input;
      }
      try {
         throw null;
      } catch (Throwable e) {
         throw e;
      }
   }

   // Builds a string of length + 17 bytes from running sums over encodedData
   private static String decodeEncoded(short length, short start, byte seed)
   {
      int index = start * 16 + 4;
      int current = seed * 6 + 97;
      byte[] data = encodedData;
      int size = length + 17;
      byte[] out = new byte[size];
      int position = -1;
      int last = size - 1;
      if (data == null) {
         current = index + current - 2;
         index++;
      }
      while (true) {
         position++;
         out[position] = (byte) current;
         if (position == last) {
            // The String(byte[], int) constructor puts 0 in each char's high byte, so each output
            // char is its byte's unsigned value.
            return new String(out, 0);
         }
         current = current + data[index] - 2;
         index++;
      }
   }

   @Override
   public final byte[] AuthInput(final byte[] mosaicData)
   throws SessionException {
      // The result is stateA + 35. The input is returned unchanged when that result is odd.
      int step = stateA + 36 - 1;
      stateB = step % 128;
      if ((step % 2 == 0 ? 0 : 1) == 1) {
         return mosaicData;
      }
      try {
         throw null;
      } catch (Throwable e) {
         throw e;
      }
   }

   @Override
   public final void AuthMode(final String inputData) {
      int current = stateA;
      int diff = current ^ 0x61;
      int carry = (current & 0x61) << 1;
      // diff & carry plus carry | diff equals diff + carry, which gives stateA + 0x61. The method
      // returns quietly when that sum is odd.
      int sum = (diff & carry) + (carry | diff);
      stateB = sum % 128;
      if ((sum % 2 == 0 ? 36 : 54) == 54) {
         return;
      }
      try {
         throw null;
      } catch (Throwable e) {
         throw e;
      }
   }

   @Override
   public void AuthResultCode(final Message message) throws SessionException {
      try {
         int current = stateB;
         int common = current & 0x4f;
         // sum is stateB + 0x4f. In either branch, a false result from the inherited values()
         // falls through, sets resultFlag and returns. A true result breaks out of the block to
         // the code that builds and throws the message.
         int sum = ((current | 0x4f) & ~common) + (common << 1);
         stateA = sum % 128;
         check: {
            if ((sum % 2 != 0 ? 0 : 1) != 0) {
               if (values()) {
                  break check;
               }
            } else {
               boolean ready = values();
               try {
                  int trap = 98 / 0;
               } catch (Throwable e) {
                  throw e;
               }
               if (ready) {
                  break check;
               }
            }
            resultFlag = true;
            int next = stateB;
            int advanced = (next & 0x25) + (next | 0x25);
            stateA = advanced % 128;
            int parity = advanced % 2;
            return;
         }
         // The decode arguments come from signs of platform values written as bitwise sums. When
         // the degree value is 0.0, sign is 0, low is 0, mixed is 2 and length is 2, so decode
         // produces 2 + 68 = 70 characters.
         double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
         int sign = -(-(degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1));
         int low = sign & 2;
         int mixed = -(-(sign ^ 2 | low));
         int length = ((low | mixed) << 1) - (mixed ^ low);
         int size = -~-(-View.getDefaultSize(0, 0));
         int shifted = (size ^ 0xea91727d) + ((size & 0xea91727d) << 1);
         int offset = (shifted & ~0) + (shifted | 0xffffffff);
         long longValue;
         try {
            byte[] data = encodedData;
            byte first = (byte) data[12];
            // Both the class name and the static no-arg method name are produced by decodeEncoded,
            // using bytes 12 and 4 of encodedData as length, start and seed. The method's result
            // is unboxed as a Long.
            Class<?> target = Class.forName(decodeEncoded(first, (byte) first, (byte) data[4]));
            byte second = (byte) data[4];
            longValue = (Long) target.getMethod(decodeEncoded(second, (byte) second, (byte) data[12]), null).invoke(null, null);
         } catch (Throwable e) {
            // Reflective invoke wraps a failure in the invoked method inside another exception.
            // Rethrowing getCause() passes on the method's own exception rather than the wrapper.
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }
         // Only the sign of the returned long goes into keyBase, so keyBase is the sign plus 0x72.
         // The XOR key passed to decode is keyBase - 1.
         int timeSign = -~-(longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
         int keyBase = ((timeSign | 0x72) << 1) - (timeSign ^ 0x72);
         int resolved = -View.resolveSize(0, 0);
         int resolvedMix = resolved ^ 0xf55889f1;
         int resolvedCarry = -(-((resolved & 0xf55889f1) << 1));
         long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
         int timeoutSign = -(timeout < 0L ? -1 : timeout == 0L ? 0 : 1);
         String s = decode(length, offset, (byte) ((keyBase & ~0) + (keyBase | 0xffffffff)),
               ((resolvedMix | resolvedCarry) << 1) - (resolvedCarry ^ resolvedMix),
               (short) (((timeoutSign | 0xffffff8c) << 1) - (timeoutSign ^ 0xffffff8c))).intern();
         // The interned decoded string becomes the exception message.
         throw new SessionException(s);
      } catch (Throwable undeclared) {
         // sneakyThrow lets checked Throwables from reflection leave a method that declares only
         // SessionException.
         throw sneakyThrow(undeclared);
      }
   }

   @Override
   public final void AuthResultDomain() {
      int current = stateA;
      // The expression reduces to stateA + 0x2d. The method returns normally when that sum is odd.
      int sum = (current & ~0x2d | ~current & 0x2d) - ~((current & 0x2d) << 1) - 1;
      stateB = sum % 128;
      if ((sum % 2 != 0 ? 0 : 1) != 0) {
         try {
            int trap = 83 / 0;
            return;
         } catch (Throwable e) {
            throw e;
         }
      }
   }

   @Override
   public final byte[] getAuthMode(final byte[] hash) throws SessionException {
      byte[] digestHash = hash;
      int current = stateA;
      int common = current & 0x23;
      int mixed = current ^ 0x23 | common;
      // sum is stateA + 0x23, and next adds 37 to the reduced value. The hash is returned when
      // next is even.
      int sum = (common ^ mixed) + ((mixed & common) << 1);
      int reduced = sum % 128;
      stateB = reduced;
      int parity = sum % 2;
      int next = (reduced ^ 0x26) + ((reduced & 0x26) << 1) - 1;
      stateA = next % 128;
      if ((next % 2 != 0 ? 1 : 0) != 1) {
         return digestHash;
      }
      try {
         throw null;
      } catch (Throwable e) {
         throw e;
      }
   }

   @Override
   public final String isConfigured() {
      // sum is stateB + 0x27. Both branches pick the same name string built in the static
      // initializer. Whether it is returned depends on the parity of the second sum.
      int current = stateB;
      int diff = current & ~0x27 | ~current & 0x27;
      int carry = -(-((current & 0x27) << 1));
      int sum = (diff & carry) + (carry | diff);
      int reduced = sum % 128;
      stateA = reduced;
      String output;
      if ((sum % 2 != 0 ? 1 : 0) != 1) {
         output = name;
      } else {
         output = name;
         try {
            int trap = 54 / 0;
         } catch (Throwable e) {
            throw e;
         }
      }
      int next = ((reduced ^ 0x33 | reduced & 0x33) << 1) - ~-(~reduced & 0x33 | reduced & ~0x33) - 1;
      stateB = next % 128;
      if ((next % 2 == 0 ? 31 : 16) != 31) {
         return output;
      }
      try {
         throw null;
      } catch (Throwable e) {
         throw e;
      }
   }

   @Override
   public final int isSupported() {
      int current = stateA;
      // sum is stateA + 1. Integer.MAX_VALUE is returned when the sum is odd.
      int sum = ((current | 1) << 1) - (current ^ 1);
      stateB = sum % 128;
      if ((sum % 2 == 0 ? 0 : 1) != 0) {
         return Integer.MAX_VALUE;
      }
      try {
         throw null;
      } catch (Throwable e) {
         throw e;
      }
   }

   /**
    * The unchecked cast to T is erased at runtime, so any Throwable is thrown as-is without a
    * throws declaration. The RuntimeException return type only lets callers write throw in front
    * of the call.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
      throw (T) t;
   }
}
