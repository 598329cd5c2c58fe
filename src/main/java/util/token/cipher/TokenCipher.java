/*
 * Encrypts and decrypts byte arrays with a padded block cipher built from a BlockCipher's key and
 * an optional IV. Before doing so it checks that the cipher and data are non-null, that the key
 * reports initialized, and that the algorithm name matches a string rebuilt by decode. Both
 * directions take one path: guard checks, init of a PaddedBufferedBlockCipher, processBytes, then
 * doFinal into a buffer sized by getOutputSize. Four static counters shared by all instances
 * advance mod 128 on every call, and their parity picks which branch runs.
 */
package util.token.cipher;

import util.crypto.core.base.Requester;
import util.auth4.AuthRuntimeException;
import util.crypto.core.keys.BlockCipher;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import util.crypto.core.padding.Padding;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.params.KeyParameter;
import util.crypto.shared.sync.StateHolder;

public class TokenCipher extends Requester {

   /**
    * Starts at 0 and is set to 8 by the constructor; getBlockSize returns it unchanged.
    */
   private int blockSize = 0;
   /**
    * Character table that decode copies slices from; the static block fills it through initChars
    * before any call.
    */
   private static char[] chars = null;

   /**
    * Holds the identifier accepted by the constructor, which can only be 4.
    */
   private int version;
   // Counters mixed on every call; the wrong parity leads into trap paths.
   private static int stateA = 1;
   private static int stateB;
   private static int stateC;
   private static int stateD;

   static {
      initChars();
      stateD = 0;
      stateB = 1;
      // With stateA at 1, next is 48, so stateC becomes 48 and the even value selects 64, letting
      // class loading finish.
      int next = stateA + 47;
      stateC = next % 128;
      if ((next % 2 != 0 ? 31 : 64) != 64) {
         try {
            throw null;
         } catch (Throwable e) {
            throw e;
         }
      }
   }

   /**
    * Encrypts val with the key of cipher, plus iv when it is non-null. A null cipher or val, an
    * uninitialized key or a non-matching algorithm ends in IllegalArgumentException, and a
    * processing failure ends in AuthRuntimeException.
    */
   @Override
   public byte[] encrypt(BlockCipher cipher, byte[] val, byte[] iv) {
      int mode = stateD;
      int shared = mode & 0x2f;
      int shifted = (mode ^ 0x2f | shared) << 1;
      int negated = -(~shared & (mode | 0x2f));
      // The shift-and-subtract form is an addition, since ((x|y)<<1)-(x^y) equals x+y, so stateB
      // becomes stateD+47 mod 128; with stateD 0, shifted is 94, negated is -47 and stateB is 47.
      stateB = (((shifted | negated) << 1) - (shifted ^ negated)) % 128;

      int check;
      // check is 51 only for a non-null cipher, and only that value enters the work path; 43 falls
      // through to the final throw.
      if (cipher != null) {
         int next = stateA + 93;
         stateC = next % 128;
         stateA = (stateC + 59) % 128;
         check = 51;
      } else {
         check = 43;
      }

      if (check != 43) {
         int both = mode & 0x57;
         int either = (mode | 0x57) & ~both;
         int doubled = both << 1;
         // Same addition identity: stateB becomes stateD+87 mod 128.
         stateB = (((either | doubled) << 1) - (either ^ doubled)) % 128;

         if (val != null) {
            int next = stateA + 39;
            stateC = next % 128;
            int result = 0;
            int initialized;
            // The labelled block sets initialized to 44 when the key is not ready and to 31
            // otherwise; only 31 lets encryption go on.
            initCheck: {
               if (next % 2 != 0) {
                  boolean ready = cipher.isInitialized();
                  try {
                     int crash = 31 / 0;
                  } catch (Throwable e) {
                     throw e;
                  }
                  if (!ready) {
                     initialized = 44;
                     break initCheck;
                  }
               } else if (!cipher.isInitialized()) {
                  initialized = 44;
                  break initCheck;
               }
               int step = stateA + 99;
               stateC = step % 128;
               initialized = 31;
            }

            if (initialized != 44) {
               int current = stateD;
               int masked = current & 0x39;
               // masked plus (current^0x39|masked) equals current+57, so stateB moves 57 past
               // stateD.
               int sum = masked + (current ^ 0x39 | masked);
               stateB = sum % 128;
               int trap;
               if (sum % 2 != 0) {
                  int step = stateC + 117;
                  stateA = step % 128;
                  if (step % 2 != 0) {
                     trap = 0;
                  } else {
                     trap = 1;
                  }
               } else {
                  trap = 1;
               }
               if (trap != 0) {
                  cipher.getAlgorithm().equals(decode(false, new int[]{}, "").intern());
                  try {
                     throw null;
                  } catch (Throwable e) {
                     throw e;
                  }
               }

               // Only the algorithm whose name equals the decoded string is handled; any other
               // name drops to the IllegalArgumentException below.
               if (cipher.getAlgorithm().equals(decode(false, new int[]{}, "").intern())) {
                  PaddedBufferedBlockCipher paddedCipher = new PaddedBufferedBlockCipher(new Padding());

                  if (iv != null) {
                     // true selects encryption; with an IV the key is wrapped in ParametersWithIV,
                     // without one only the KeyParameter is passed.
                     paddedCipher.init(true, new ParametersWithIV(new KeyParameter(cipher.getKey()), iv));
                     stateD = (stateB + 24 - 1) % 128;
                  } else {
                     paddedCipher.init(true, new KeyParameter(cipher.getKey()));
                     int last = stateB;
                     int low = last ^ 0xd;
                     int carry = -(-((last & 0xd) << 1));
                     // low plus carry equals last+13, so stateD becomes stateB+13 mod 128.
                     stateD = (((low | carry) << 1) - (carry ^ low)) % 128;
                  }

                  // getOutputSize gives room for the whole message, so processBytes and doFinal
                  // share this buffer, and outOff tells doFinal where processBytes stopped.
                  byte[] out = new byte[paddedCipher.getOutputSize(val.length)];
                  int outOff = paddedCipher.processBytes(val, 0, val.length, out, 0);
                  try {
                     paddedCipher.doFinal(out, outOff);

                  } catch (Exception e) {
                     // Zeroing keeps partly processed bytes out of the exception path.
                     Arrays.clear(out);
                     throw new AuthRuntimeException(decode(false, new int[]{}, "").intern(),
                             e);
                  }

                  int after = stateB + 7 - 1;
                  // (after & ~0) + (after | -1) is after-1, so stateD is stateB+5 mod 128; for
                  // stateB 11 that is 16, even, so result becomes 1 and out is returned.
                  int adjusted = (after & ~0) + (after | 0xffffffff);
                  stateD = adjusted % 128;
                  if (adjusted % 2 == 0) {
                     int step = stateA + 79;
                     stateC = step % 128;
                     result = 1;
                  }
                  if (result == 1) {
                     return out;
                  }
                  try {
                     throw null;
                  } catch (Throwable e) {
                     throw e;
                  }
               }
            }
            /* KEY NOT INITIALIZED OR ALGORITHM NOT HANDLED */
            throw new IllegalArgumentException(decode(true, new int[]{}, null).intern());
         }
      }
      throw new IllegalArgumentException(decode(true, new int[]{}, "")
              .intern());
   }

   // Rebuilds a string from a slice of the shared character table.
   private static String decode(boolean s, int[] decodeBlock, String EncodedString) {
     try {
      byte[] input = EncodedString != null ? EncodedString.getBytes((new String(""))) : null;

      // The lock is needed because every loop below uses the static StateHolder.stateA as its
      // index, which concurrent calls would otherwise overwrite.
      synchronized(StateHolder.stateB)
      {
        // decodeBlock needs four entries: start in chars, count, a value subtracted from each char
        // and a rotation amount; offset plus count must fit within chars.
        int offset = decodeBlock[0];
        int numChars = decodeBlock[1];
        int initialValue = decodeBlock[2];
        int differential = decodeBlock[3];

        char[] encoding = new char[numChars];

        System.arraycopy(TokenCipher.chars, offset, encoding, 0, numChars);

        // With input bytes, each char is doubled, plus 1 where the matching byte is 1, minus the
        // previous result; input must hold numChars bytes. Chars 3 and 5 with bytes 1 and 0 give
        // 7, then 10-7=3.
        if (input != null) {
          char prev = 0;
          char[] de = new char[encoding.length];

          for(StateHolder.stateA = 0; StateHolder.stateA < numChars; StateHolder.stateA++) {
              if(input[StateHolder.stateA] == 1) {
                  de[StateHolder.stateA] = (char)(((encoding[StateHolder.stateA] << 1) + 1) - prev);
              }
              else {
                  de[StateHolder.stateA] = (char)((encoding[StateHolder.stateA] << 1) - prev);
              }
              prev = de[StateHolder.stateA];
          }
          encoding = de;
        }
            
        // Rotates left by differential, which must not exceed the length: "abcde" with 2 becomes
        // "cdeab".
        if(differential > 0) {
            char[] de = new char[encoding.length];
            System.arraycopy(encoding, 0, de, 0, encoding.length);
            System.arraycopy(de, 0, encoding, encoding.length - differential, differential);
            System.arraycopy(de, differential, encoding, 0, encoding.length - differential);
        }
        
        // s reverses the char order.
        if(s) {
            char[] de = new char[encoding.length];
            for(StateHolder.stateA = 0; StateHolder.stateA < numChars; StateHolder.stateA++) {                  
                  de[StateHolder.stateA] = encoding[encoding.length - StateHolder.stateA - 1];
              }
            encoding = de;
        }

        // Zero or negative initialValue leaves the chars unchanged.
        if(initialValue > 0) {
          for(StateHolder.stateA = 0; StateHolder.stateA < numChars; StateHolder.stateA++) {
              encoding[StateHolder.stateA] -= (char) decodeBlock[2];
          }
        }

        return new String(encoding);
      }
   }
   catch(Throwable throwable) {
     // rethrow lets any Throwable, checked ones included, leave decode without a throws clause.
     throw rethrow(throwable);
   }
}

   /**
    * The cast to T is erased at runtime, so the original throwable propagates unchanged; the
    * RuntimeException return type only lets callers write throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T
      {
        throw (T) exception;
      }

   /**
    * Any identifier other than 4 throws AuthRuntimeException before fields are set.
    */
   public TokenCipher(int identifier) {
      if (identifier != 4) {
         throw new AuthRuntimeException(decode(true, new int[]{}, "")
                 .intern());

      }

      this.version = identifier;

      this.blockSize = 8;
   }

   /**
    * Run from the static block so the shared table exists before decode is used.
    */
   public static void initChars() {
      TokenCipher.chars = new char[] {};
   }

   /**
    * Mirrors encrypt with init(false, ...): the same null, key-readiness and algorithm checks
    * apply, and a failed doFinal zeroes out and wraps the cause in AuthRuntimeException.
    */
   @Override
   public byte[] decrypt(BlockCipher cipher, byte[] val, byte[] iv) {
      int current = stateB;
      int sum = ((current | 0x2e) << 1) - (current ^ 0x2e);
      // sum is stateB+46 and adjusted is sum-1, so stateD becomes stateB+45 mod 128.
      int adjusted = (sum & ~0) + (sum | 0xffffffff);
      stateD = adjusted % 128;

      if ((cipher != null ? 51 : 9) != 9) {
         int low = current ^ 0x57;
         int carry = (current & 0x57) << 1;
         stateD = ((low ^ carry) + ((carry & low) << 1)) % 128;

         if (val != null) {
            boolean ready = cipher.isInitialized();
            int fallback = 0;
            // Work continues only when the key reports initialized; otherwise control falls to the
            // IllegalArgumentException.
            if ((ready ? 0 : 1) != 1) {
               int latest = stateB;
               int mixed = (latest ^ 0x5e) + ((latest & 0x5e) << 1);
               // mixed is latest+94 and this form subtracts 1, so stateD becomes stateB+93 mod
               // 128.
               int shifted = ((mixed | 0xffffffff) << 1) - ~mixed;
               stateD = shifted % 128;
               int trap;
               if (shifted % 2 != 0) {
                  int step = stateC + 7;
                  stateA = step % 128;
                  trap = step % 2 == 0 ? 65 : 31;
               } else {
                  trap = 35;
               }
               if (trap != 35) {
                  cipher.getAlgorithm().equals(decode(false, new int[]{}, "").intern());
                  try {
                     throw null;
                  } catch (Throwable e) {
                     throw e;
                  }
               }

               if (cipher.getAlgorithm().equals(decode(false, new int[]{}, "").intern())) {
                  PaddedBufferedBlockCipher paddedCipher = new PaddedBufferedBlockCipher(new Padding());
                  if (iv != null) {
                     paddedCipher.init(false, new ParametersWithIV(new KeyParameter(cipher.getKey()),
                             iv));
                     int step = stateD + 65;
                     stateB = step % 128;
                     int branch;
                     if (step % 2 == 0) {
                        int inner = stateA + 51;
                        stateC = inner % 128;
                        branch = 62;
                     } else {
                        int inner = stateA + 83;
                        stateC = inner % 128;
                        // branch ends as 62, 75 or 92; only 92 skips the extra stateA update
                        // below.
                        branch = (inner % 2 != 0 ? 35 : 30) != 35 ? 92 : 75;
                     }
                     if (branch != 92) {
                        int inner = stateC + 39;
                        stateA = inner % 128;
                     }
                  } else {
                     paddedCipher.init(false, new KeyParameter(cipher.getKey()));
                     int mode = stateD;
                     // AND plus OR equals mode+102, less 1, so stateB becomes stateD+101 mod 128.
                     stateB = ((mode & 0x66) + (mode | 0x66) - 0 - 1) % 128;
                  }

                  byte[] out = new byte[paddedCipher.getOutputSize(val.length)];
                 
                  int outOff = paddedCipher.processBytes(val, 0, val.length, out, 0);
         
                  try {
                     paddedCipher.doFinal(out, outOff);

                  } catch (Exception e) {
                     Arrays.clear(out);
                     throw new AuthRuntimeException(decode(false, new int[]{}, "").intern(),
                             e);
                  }

                  int next = stateC + 85;
                  stateA = next % 128;
                  // fallback stays 0, so odd is 1 only when next is odd.
                  int odd = next % 2 != 0 ? 1 : fallback;
                  int mode = stateD;
                  if (odd != 0) {
                     int both = mode & 0x39;
                     int either = mode | 0x39;
                     // both^either plus (either&both)<<1 equals stateD+57.
                     stateB = ((both ^ either) + ((either & both) << 1)) % 128;
                  } else {
                     int merged = mode | 0x47;
                     int same = merged | merged;
                     // same is positive and below same<<1, so the remainder is same itself and
                     // stateB becomes (stateD|0x47)+32703 with no mod.
                     stateB = same % (same << 1) + 32703;
                  }
                  return out;
               }
            }
            /* KEY NOT INITIALIZED OR ALGORITHM NOT HANDLED */
            throw new IllegalArgumentException(decode(true, new int[]{}, null).intern());
         }
      }

      throw new IllegalArgumentException(decode(true, new int[]{}, "")
              .intern());

   }

   /**
    * Returns blockSize, 8 after construction, while moving stateD to stateB+47, stateA to
    * stateC+79 and stateB to the new stateD+15, each mod 128.
    */
   @Override
   public int getBlockSize() {
      int next = stateB + 47;
      int mode = stateD = next % 128;
      int size = blockSize;
      int step = stateC + 79;
      int low = step % 128;
      stateA = low;
      int later = mode + 16 - 1;
      stateB = later % 128;
      if (later % 2 != 0) {
         low += 75;
         stateC = low % 128;
      }
      return size;

   }

}
