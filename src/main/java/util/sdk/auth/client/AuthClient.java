/*
 * Produces one-time codes and challenge-based signatures from a user's authentication method data
 * by passing it to an AuthApi that is built over a lazily created AuthSession. Both public entry
 * points check the holder against the inherited policy and then call ensureInitialized. That call
 * refuses to run on a compromised device and, while super.session is null, runs init with the
 * stored config and then createApi. Cipher and transform failures become an IdpRuntimeException
 * whose message is fetched reflectively, which is reported to ErrorReporter and rethrown, and
 * CallTracker.finish runs on every exit. Nearly every method also reads and rewrites the shared
 * static ints stateA, stateB, stateC and counter without locking, and branches on their parity.
 */
package util.sdk.auth.client;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpRuntimeException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;

import util.auth.crypto.ArrayWiper;
import util.auth.crypto.ByteBlob;
import util.sdk.auth.base.BufferLinker;
import util.sdk.auth.base.Requester;
import util.auth.api.AuthApi;
import util.sdk.auth.api.DefaultAuthApi;
import util.auth4.AuthException;
import util.sdk.auth.support.CallTracker;
import util.auth4.DeviceState;
import util.auth4.ErrorReporter;
import util.auth.AuthSession;
import util.sdk.auth.mode.ModeEntry;
import util.idp.entries.ModeHost;
import util.auth.fault.TransformFailure;
import util.auth.fault.CipherFailure;
import util.auth.error.CipherException;
import util.sdk.auth.method.AuthMethodData;
import util.sdk.auth.check.InputValidator;
import util.sdk.auth.device.DeviceStateException;
import util.auth.sync.CharPermuter;
import util.signature.EntryCollection;
import util.signature.Key2;
import util.signature.Template.Status;
import util.signature.TemplateRegistry;
import util.io2.SecureString;
import util.secure.AuthMethodHolder;
import util.app.AppContext;

public class AuthClient extends BufferLinker {
   /**
    * Table that decodeName reads from; the static initializer assigns null here and initStatics
    * then replaces it with a fresh array.
    */
   public static byte[] cipherBytes;
   /**
    * Public static that initStatics sets to 221.
    */
   public static int supported;
   /**
    * Seed for decode, used both by CharPermuter.permute and in the per-character XOR; set once by
    * initKey during class initialization.
    */
   private static long key;
   /**
    * stateA, stateB, stateC and counter are shared by every instance and thread; most updates keep
    * them as remainders modulo 128, and their parity picks the branch taken.
    */
   private static int stateA;
   private static int stateB;

   private static int counter;
   private static int stateC;
   /**
    * Null until createApi runs; the public methods call ensureInitialized before dereferencing it.
    */
   private AuthApi authApi;

   static {
      stateA = 1;
      cipherBytes = null;

      // The key and the table must be set here, before any instance method can reach decode or
      // decodeName.
      initKey();

      initStatics();
      stateB = 0;
      stateC = 1;
      int i = counter + 67;
      stateA = i % 128;
      int i1 = i % 2;
   }

   /**
    * Adds no setup of its own; the session is built later by ensureInitialized if super.session is
    * still null.
    */
   public AuthClient(Requester requester, OtpConfig config) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException {
      super(requester, config);
   }

   /**
    * Validates the holder, initializes lazily, asks the API for a code and wraps the bytes in a
    * ByteBlob; any Throwable leaves unchanged through rethrow.
    */
   public SecureString getCode(AuthMethodHolder holder) throws IdpException {
      try {
         int i = 1;
         ArrayWiper.wipe(new Object[]{});
         // Runs before initialization, so a holder that fails the policy check is handled before
         // any session is built.
         InputValidator.validate(holder, this.policy);

         ByteBlob result;
         try {
            this.ensureInitialized();
            // The cast means a holder that is not AuthMethodData raises ClassCastException, which
            // is not one of the three caught types and so goes straight to the outer rethrow.
            result = new ByteBlob(this.authApi.computeCode((AuthMethodData) holder));
         } catch (TransformFailure | CipherFailure | CipherException failure) {
            Exception exception = failure;
            String s;
            try {
               // Calls, by reflection, a no-argument method of Exception whose name decodeName
               // builds; the returned string becomes the message of the wrapping exception.
               Class<Exception> cls = Exception.class;
               byte b1 = 0;
               s = (String) cls.getMethod(decodeName(b1, b1, b1), (Class<?>[]) null).invoke(exception, (Object[]) null);
            } catch (Throwable reflectionError) {
               // Reflection wraps a failure of the invoked method, so its cause is thrown when
               // present, and the reflection error itself only otherwise.
               Throwable throwable = reflectionError.getCause();
               if (throwable != null) {
                  throw throwable;
               }

               throw reflectionError;
            }

            Object[] arr = new Object[0];
            IdpRuntimeException idpRuntimeException = new IdpRuntimeException(exception, s, arr);
            String string = decode("", ViewConfiguration.getWindowTouchSlop() >> 8).intern();
            ErrorReporter.report(string, idpRuntimeException);
            throw idpRuntimeException;
         } finally {
            // Runs on success and on every failure, including the reflection errors above.
            CallTracker.finish();
         }

         int state = stateC;
         int i1 = state + 78 - 1;
         stateB = i1 % 128;
         int i2 = i1 % 2;
         // i7 works out to i4 + 19, because ((a|b)<<1) - (a^b) equals a + b, and i5 and i6 are the
         // xor and doubled-and parts of i4 and 0x13. With stateC = 1: i3 = 24, even, so i4 = 24,
         // i5 = 11, i6 = 32, i7 = 43, which is odd, so result is returned.
         int i3 = state + 23;
         int i4 = i3 % 128;
         stateB = i4;
         if ((i3 % 2 != 0 ? 49 : 66) == 66) {
            int i5 = i4 & ~0x13 | ~i4 & 0x13;
            int i6 = -(-((i4 & 0x13) << 1));
            int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
            stateC = i7 % 128;
            if ((i7 % 2 == 0 ? 0 : i) != 0) {
               return result;
            }

            try {
               throw null;
            } catch (Throwable t) {
               throw t;
            }
         }

         try {
            throw null;
         } catch (Throwable t) {
            throw t;
         }
      } catch (Throwable thrown) {
         // rethrow throws its argument as is, so checked exceptions from the API or validator
         // reach the caller unwrapped.
         throw rethrow(thrown);
      }
   }

   /**
    * Signs an optional challenge together with the entries of a template, using the same
    * validation, lazy initialization and error handling as getCode.
    */
   public SecureString getDynamicSignature(AuthMethodHolder holder, SecureString challenge, Status method, EntryCollection collection) throws IdpException {
      try {
         ArrayWiper.wipe(new Object[]{});
         ArrayWiper.wipe(new Object[]{});
         InputValidator.validate(holder, this.policy);

         try {
            // Maps the status to a message string; a status outside the five handled cases is
            // reported and thrown as IdpRuntimeException.
            String string = messageFor(method);
            EntryCollection entryCollection;
            // A null collection falls back to the default template of the application's registry.
            if (collection == null) {
               entryCollection = TemplateRegistry.forContext(AppContext.get()).getDefaultTemplate().getEntryCollection();
            } else {
               entryCollection = collection;
            }

            // Tags and payloads are built from the same entry list in the same order, so index i
            // in both arrays describes the same entry.
            int[] arr = entryTags(entryCollection);
            byte[][] bufArr = entryPayloads(entryCollection);
            // Initialization comes after the arrays are built, so a bad entry fails before the
            // device check or session creation.
            this.ensureInitialized();
            String string3;
            // A null challenge is passed to the API as a null string, not as an empty one.
            if (challenge == null) {
               string3 = null;
            } else {
               string3 = challenge.toString();
            }

            return new ByteBlob(this.authApi.computeSignature((AuthMethodData) holder, string, string3, arr, bufArr));
         } catch (TransformFailure | CipherFailure | CipherException failure) {
            Exception exception = failure;
            String s;
            try {
               Class<Exception> cls = Exception.class;
               byte b1 = 0;
               s = (String) cls.getMethod(decodeName(b1, b1, b1), (Class<?>[]) null).invoke(exception, (Object[]) null);
            } catch (Throwable reflectionError) {
               Throwable throwable = reflectionError.getCause();
               if (throwable != null) {
                  throw throwable;
               }

               throw reflectionError;
            }

            Object[] arr = new Object[0];
            IdpRuntimeException idpRuntimeException = new IdpRuntimeException(exception, s, arr);
            String string = decode("", ImageFormat.getBitsPerPixel(0) + 1).intern();
            ErrorReporter.report(string, idpRuntimeException);
            throw idpRuntimeException;
         } finally {
            CallTracker.finish();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Builds the session from the inherited policy and storage plus the config's key, algorithm,
    * formats, time settings and mode; it needs nothing from authApi.
    */
   public void init(OtpConfig config) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException {
      // The service code is narrowed to a byte, so values outside -128..127 wrap; for example, 300
      // becomes 44.
      Byte byte1 = (byte) config.getServiceCode();
      super.session = new AuthSession(
         super.policy,
         super.storage,
         config.getKeyData(),
         config.getAlgorithm(),
         config.getInputFormat(),
         config.getOutputFormat(),
         config.getTimeSettings(),
         config.getAuthMode(),
         byte1
      );
      int current = stateA;
      int i = current + 117;
      counter = i % 128;
      int i1 = i % 2;
      int state = stateC;
      int i2 = state & 1;
      // i3 is state | 1, and i4 adds state & 1 to it; for stateC = 1 that gives 2, which is even,
      // so the branch is skipped.
      int i3 = -(-(state ^ 1 | i2));
      int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
      stateB = i4 % 128;
      if (i4 % 2 != 0) {
         current += 59;
         counter = current % 128;
         int i5 = current % 2;
      }

      int i5 = counter + 19;
      stateA = i5 % 128;
      // init returns normally only when i5 is odd; the other path throws NullPointerException from
      // throw null.
      if ((i5 % 2 == 0 ? 62 : 39) == 39) {
         return;
      }

      try {
         throw null;
      } catch (Throwable t) {
         throw t;
      }
   }

   /**
    * Returns the tag of each entry's key, in list order, in an array as long as the entry list; an
    * empty collection yields an empty array.
    */
   private static int[] entryTags(EntryCollection collection) {
      int i = counter + 65;
      stateA = i % 128;
      int i1 = i % 2;
      int state = stateC;
      int i2 = ((state | 0x41) << 1) - ~-(~state & 0x41 | state & ~0x41) - 1;
      stateB = i2 % 128;
      int i3 = i2 % 2;
      int size = collection.getEntries().size();
      int[] arr = new int[size];
      int i4 = counter + 69;
      stateA = i4 % 128;
      int i5 = i4 % 2;
      int state1 = stateC;
      int i6 = state1 & 0x53;
      int i7 = (state1 | 0x53) & ~i6;
      int i8 = -(-(i6 << 1));
      int i9 = ((i7 | i8) << 1) - (i7 ^ i8);
      stateB = i9 % 128;
      int i10 = i9 % 2;

      int index = 0;
      while ((index < size ? 0 : 1) != 1) {
         int i12 = stateB + 3;
         stateC = i12 % 128;
         if ((i12 % 2 == 0 ? 52 : 61) != 61) {
            // This branch stores the tag and leaves index unchanged, because (index & 0) + (index
            // | 0) equals index.
            arr[index] = ((EntryCollection.EntryRecord) collection.getEntries().get(index)).getKey().getTag();
            index = (index & 0) + (index | 0);
         } else {
            arr[index] = ((EntryCollection.EntryRecord) collection.getEntries().get(index)).getKey().getTag();
            // Adds 1 to index through its xor and carry parts; for index 2, i14 = 3 and i15 = 0,
            // giving 3.
            int i13 = index & 1;
            int i14 = (index | 1) & ~i13;
            int i15 = i13 << 1;
            index = ((i14 | i15) << 1) - (i14 ^ i15);
         }

         int state2 = stateC;
         int i13 = state2 ^ 0x1d;
         int i14 = (state2 & 0x1d | i13) << 1;
         int i15 = -i13;
         int i16 = (i14 ^ i15) + ((i14 & i15) << 1);
         stateB = i16 % 128;
         int i17 = i16 % 2;
      }

      int current = stateA;
      int i12 = current + 111;
      counter = i12 % 128;
      int i13;
      decide: {
         if ((i12 % 2 != 0 ? 84 : 67) != 84) {
            int state2 = stateC;
            int i14 = state2 & 0x55;
            int i15 = (state2 | 0x55) & ~i14;
            int i16 = i14 << 1;
            int i17 = ((i15 | i16) << 1) - (i15 ^ i16);
            stateB = i17 % 128;
            if (i17 % 2 != 0) {
               i13 = 0;
               break decide;
            }
         } else {
            int state2 = stateC;
            int i14 = state2 | 2;
            int i15 = state2 & 2 | (i14 | 0xffffffff);
            int i16 = i14 + 0;
            int i17 = (i15 | i16) * 1 % (i15 ^ i16);
            stateB = i17 << 11530;
            if (i17 * 4 != 0) {
               i13 = 0;
               break decide;
            }
         }

         current += 69;
         counter = current % 128;
         int i14 = current % 2;
         i13 = 1;
      }

      // arr is returned directly only when i13 is 1; otherwise 28 / 0 raises ArithmeticException,
      // which the catch rethrows.
      if (i13 != 1) {
         try {
            int i14 = 28 / 0;
            return arr;
         } catch (Throwable t) {
            throw t;
         }
      }

      return arr;
   }

   /**
    * Converts each entry's value to bytes in list order; the result has one row per entry, and
    * rows line up with entryTags.
    */
   private static byte[][] entryPayloads(EntryCollection collection) {
      int i = counter + 121;
      stateA = i % 128;
      int i1 = i % 2;
      int i2 = stateC + 1;
      stateB = i2 % 128;
      if (i2 % 2 != 0) {
      }

      // The array length is the entry count, so an empty collection skips the loop and returns an
      // empty array.
      byte[][] bufArr = new byte[collection.getEntries().size()][];
      int i3 = stateB;
      int i4 = i3 & 0x33;
      int i5 = ((i3 | 0x33) & ~i4) + (i4 << 1);
      stateC = i5 % 128;
      int i6 = i5 % 2;

      int index = 0;
      while ((index < bufArr.length ? 0 : 1) == 0) {
         int state = stateC;
         int i8 = state & 0x17;
         int i9 = i8 + (state ^ 0x17 | i8);
         stateB = i9 % 128;
         int i10 = i9 % 2;
         EntryCollection.EntryRecord record = (EntryCollection.EntryRecord) collection.getEntries().get(index);
         // Every key must be a ModeEntry, or the cast throws ClassCastException.
         ModeEntry entryKey = (ModeEntry) record.getKey();
         // Keys that are Key2 are encoded through ModeHost from the value's string form; all other
         // keys use the value's own byte form.
         if ((entryKey instanceof Key2 ? 11 : 86) != 86) {
            int state1 = stateC;
            int i11 = ((state1 | 0x1c) << 1) - (state1 ^ 0x1c);
            int i12 = (i11 & ~0) + (i11 | 0xffffffff);
            stateB = i12 % 128;
            int i13 = i12 % 2;
            bufArr[index] = ((ModeHost) entryKey).encode(record.getValue().toString());
            int current = stateA;
            int i14 = current + 31;
            counter = i14 % 128;
            int i15;
            outer: {
               inner: {
                  if ((i14 % 2 != 0 ? 14 : 55) != 55) {
                     int i16 = stateB + 66 + 1;
                     stateC = i16 * 22952;
                     if (i16 >> 4 != 0) {
                        break inner;
                     }
                  } else {
                     int i16 = stateB + 28 - 1;
                     stateC = i16 % 128;
                     if (i16 % 2 != 0) {
                        break inner;
                     }
                  }

                  current += 57;
                  counter = current % 128;
                  int i16 = current % 2;
                  i15 = 22;
                  break outer;
               }

               current += 105;
               counter = current % 128;
               int i16 = current % 2;
               i15 = 77;
            }

            if (i15 == 77) {
               int i16 = counter + 77;
               stateA = i16 % 128;
               int i17 = i16 % 2;
            }
         } else {
            bufArr[index] = record.getValue().toByteArray();
            int i11 = stateB;
            int i12 = i11 & 0x4f;
            int i13 = -(-(i11 ^ 0x4f | i12));
            int i14 = (i12 ^ i13) + ((i13 & i12) << 1);
            stateC = i14 % 128;
            int i15 = i14 % 2;
         }

         // The three steps add 1 in total: index - 39 - 1 gives i11, and (i11 | 0x29) + (i11 &
         // 0x29) equals i11 + 41; for example, 0 goes to -40 and then to 1.
         index -= 39;
         int i11 = index - 1;
         index = (i11 | 0x29) + (i11 & 0x29);
         int i12 = stateB + 28 - 1;
         stateC = i12 % 128;
         int i13 = i12 % 2;
      }

      int i8 = stateA + 91;
      counter = i8 % 128;
      int i9 = i8 % 2;
      int i10 = stateC + 68 - 1;
      stateB = i10 % 128;
      int i11 = i10 % 2;
      return bufArr;
   }

   @Override
   public void createApi() {
      int current = counter;
      int i = current + 93;
      int i1 = i % 128;
      stateA = i1;
      int i2 = i % 2;
      int i3 = stateB;
      int i4 = i3 & 0x7b;
      int i5 = (i3 | 0x7b) & ~i4;
      int i6 = 1;
      int i7 = -(-(i4 << 1));
      int i8 = ((i5 | i7) << 1) - (i5 ^ i7);
      stateC = i8 % 128;
      if (i8 % 2 == 0) {
         i1 += 77;
         counter = i1 % 128;
         int i9 = i1 % 2;
      } else {
         int i9 = current + 69;
         stateA = i9 % 128;
         int i10 = i9 % 2;
      }

      // Without a session there is nothing to build the API on, so the method stops with
      // IllegalStateException before touching authApi.
      if (super.session == null) {
         throw new IllegalStateException();
      }

      this.authApi = new DefaultAuthApi(super.session);
      int i9 = stateA + 9;
      int i10 = counter = i9 % 128;
      int i11 = i9 % 2;
      int i12 = stateC + 37 - 1;
      int i13 = ((i12 | 0xffffffff) << 1) - ~i12;
      stateB = i13 % 128;
      int i14;
      if (i13 % 2 != 0) {
         int i15 = i10 + 73;
         stateA = i15 % 128;
         i14 = (i15 % 2 != 0 ? 0 : i6) != 0 ? 84 : 3;
      } else {
         i14 = 73;
      }

      // The method returns normally only when i14 is 73; the other path raises ArithmeticException
      // from 69 / 0.
      if (i14 != 73) {
         try {
            int i15 = 69 / 0;
            return;
         } catch (Throwable t) {
            throw t;
         }
      }
   }

   @Override
   public void ensureInitialized() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException {
      int i = counter + 43;
      stateA = i % 128;
      int i1 = i % 2;
      int i2 = stateB;
      int i3 = (i2 & 0x53) + (i2 | 0x53);
      stateC = i3 % 128;
      int i4 = i3 % 2;
      // The device state is checked on every call, even after setup, so a device marked
      // compromised later still blocks code and signature generation.
      if (DeviceState.getInstance().isCompromised()) {
         throw new DeviceStateException(decode("", ViewConfiguration.getScrollDefaultDelay() >> 16).intern());
      }

      int i5;
      if (super.session == null) {
         i5 = 1;
      } else {
         int i6 = counter + 25;
         stateA = i6 % 128;
         int i7 = i6 % 2;
         i5 = 0;
      }

      if (i5 == 1) {
         int i6 = stateB + 90 - 1;
         stateC = i6 % 128;
         int i7 = i6 % 2;
         // The order matters: createApi throws IllegalStateException if init has not set
         // super.session first.
         this.init((OtpConfig) super.config);
         this.createApi();
         int i8 = stateB + 31;
         stateC = i8 % 128;
         if (i8 % 2 == 0) {
         }
      }

      int state = stateC;
      int i6 = state & 0x3d;
      int i7 = -(-(state | 0x3d));
      int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
      stateB = i8 % 128;
      int i9;
      if (i8 % 2 != 0) {
         i9 = 1;
      } else {
         int i10 = stateA + 117;
         counter = i10 % 128;
         int i11 = i10 % 2;
         i9 = 0;
      }

      // Normal return needs i9 to be 0, that is, an even i8; otherwise 81 / 0 raises
      // ArithmeticException.
      if (i9 != 1) {
         return;
      }

      try {
         int i10 = 81 / 0;
         return;
      } catch (Throwable t) {
         throw t;
      }
   }

   /**
    * Returns an interned message decoded for each of the five handled statuses, each from a fixed
    * platform-derived argument.
    */
   private static String messageFor(Status method) {
      int current = stateA;
      int i = current + 125;
      counter = i % 128;
      int i1 = i % 2;
      int i2 = stateC + 97 - 1;
      int i3 = 0;
      int i4 = i2 - 0 - 1;
      stateB = i4 % 128;
      int i5;
      if (i4 % 2 != 0) {
         current += 67;
         counter = current % 128;
         int i6 = current % 2;
         i5 = 0;
      } else {
         i5 = 1;
      }

      // The switch runs only when the parity check sets i5; a null status then throws
      // NullPointerException at the switch.
      if (i5 != 0) {
         switch (method) {
            case CREATED: {
               String string = decode("", Color.red(0)).intern();
               int i6 = stateA + 17;
               int i7 = i6 % 128;
               counter = i7;
               int i8 = i6 % 2;
               int i9 = stateB;
               int i10 = ((i9 | 0x3b) << 1) - (i9 ^ 0x3b);
               stateC = i10 % 128;
               int i11;
               if (i10 % 2 == 0) {
                  i11 = 39;
               } else {
                  i7 += 37;
                  stateA = i7 % 128;
                  int i12 = i7 % 2;
                  i11 = 99;
               }

               if (i11 == 99) {
                  return string;
               }

               try {
                  throw null;
               } catch (Throwable t) {
                  throw t;
               }
            }
            case PENDING: {
               String string = decode("", Color.alpha(0)).intern();
               int i6 = stateA + 45;
               counter = i6 % 128;
               int i7;
               if ((i6 % 2 != 0 ? 0 : 1) != 0) {
                  int i8 = stateB;
                  int i9 = i8 & 0x6f;
                  int i10 = (i8 ^ 0x6f | i9) << 1;
                  int i11 = -((i8 | 0x6f) & ~i9);
                  int i12 = ((i10 | i11) << 1) - (i11 ^ i10);
                  stateC = i12 % 128;
                  if (i12 % 2 != 0) {
                     i7 = 0;
                  } else {
                     i7 = 65;
                  }
               } else {
                  int i8 = stateB;
                  int i9 = i8 & 0x7f;
                  int i10 = (i9 | i9) / 0;
                  int i11 = i8 | 0x7f;
                  int i12 = -(i11 ^ i11 & ~0);
                  int i13 = (i10 ^ i12) >>> 1 >>> (i12 & i10);
                  stateC = i13 - 21149;
                  if (i13 << 3 != 0) {
                     i7 = 0;
                  } else {
                     i7 = 65;
                  }
               }

               if (i7 != 65) {
                  return string;
               }

               try {
                  int i8 = 73 / 0;
                  return string;
               } catch (Throwable t) {
                  throw t;
               }
            }
            case ACTIVE: {
               String string = decode("", TextUtils.getOffsetBefore("", 0)).intern();
               int state = stateC;
               int i6 = state & 0x53;
               int i7 = (state | 0x53) & ~i6;
               int i8 = i6 << 1;
               int i9 = ((i7 | i8) << 1) - (i7 ^ i8);
               stateB = i9 % 128;
               int i10 = i9 % 2;
               return string;
            }
            case SUSPENDED: {
               String string = decode("", ViewConfiguration.getWindowTouchSlop() >> 8).intern();
               int i6 = stateA + 19;
               counter = i6 % 128;
               int i7 = i6 % 2;
               int state = stateC;
               int i8 = state & 0x71;
               int i9 = (state | 0x71) & ~i8;
               int i10 = -(-(i8 << 1));
               int i11 = (i9 ^ i10) + ((i9 & i10) << 1);
               stateB = i11 % 128;
               int i12 = i11 % 2;
               return string;
            }
            case REVOKED: {
               String string = decode("", -1 - android.os.Process.getGidForName("")).intern();
               int state = stateC;
               int i6 = state ^ 0x71;
               int i7 = -(-((state & 0x71) << 1));
               int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
               stateB = i8 % 128;
               if ((i8 % 2 == 0 ? 1 : i3) == 1) {
                  return string;
               }

               try {
                  throw null;
               } catch (Throwable t) {
                  throw t;
               }
            }
            default: {
               // An unhandled status is both reported and thrown, so callers see the same
               // exception that was logged.
               IdpRuntimeException x = new IdpRuntimeException(decode("", ViewConfiguration.getScrollDefaultDelay() >> 16).intern());
               ErrorReporter.report(decode("", ViewConfiguration.getPressedStateDuration() >> 16).intern(), x);
               throw x;
            }
         }
      }

      method.ordinal();
      try {
         throw null;
      } catch (Throwable t) {
         throw t;
      }
   }

   // Decodes an obfuscated string with the class key.
   private static String decode(String string, int n) {
      // A null input gives a null array, which is passed to CharPermuter.permute as it is.
      char[] charArray;
      if (string != null) {
         charArray = string.toCharArray();
      } else {
         charArray = null;
      }

      // CharPermuter.index and offset are shared static fields, so the lock keeps concurrent
      // decodes from moving each other's loop position.
      synchronized (CharPermuter.LOCK) {
         char[] chars = CharPermuter.permute(key, charArray, n);
         CharPermuter.index = 4;

         // The first four permuted chars act as a seed: each later char is XORed with seed char i
         // % 4 and with offset * key, and only the low 16 bits are kept by the cast.
         while (CharPermuter.index < chars.length) {
            CharPermuter.offset = CharPermuter.index - 4;
            int i = CharPermuter.index;
            chars[i] = (char) (int) (chars[i] ^ chars[i % 4] ^ CharPermuter.offset * key);
            CharPermuter.index++;
         }

         // The seed chars are dropped, so the result is four chars shorter than the permuted
         // array.
         Object object = new String(chars, 4, chars.length - 4);
         return (String) object;
      }
   }

   // Builds a method name from the cipher table.
   private static String decodeName(short short1, byte byte1, byte byte2) {
      int i = counter + 17;
      int i1 = i % 128;
      stateA = i1;
      int i2 = i % 2;
      // For the arguments 0, 0, 0 that both callers pass, length is 10 and reading starts at table
      // index 4.
      int length = 10 - byte2 * 4;
      byte[] bys = cipherBytes;
      int value = 103 - short1 * 3;
      int position = 4 - byte1 * 2;
      byte[] bys1 = new byte[length];
      int written = -1;
      int last = length - 1;
      if ((bys == null ? 2 : 15) != 15) {
         i1 += 101;
         counter = i1 % 128;
         int i8 = i1 % 2;
         value = value + -last - 7;
         position++;
      }

      while (true) {
         written++;
         // Each written byte is the previous value minus the next table byte minus 7, and the loop
         // stops once the byte at index last is written.
         bys1[written] = (byte) value;
         if (written == last) {
            // The deprecated String(byte[], int) constructor with hibyte 0 maps each byte b to the
            // char b & 0xff.
            return new String(bys1, 0);
         }

         byte byte3 = bys[position];
         int i8 = counter + 123;
         stateA = i8 % 128;
         int i9 = i8 % 2;
         value = value + -byte3 - 7;
         position++;
      }
   }

   /**
    * Called from the static initializer after initKey; it replaces the table and sets supported.
    */
   public static void initStatics() {
      int current = counter;
      int i = current + 85;
      stateA = i % 128;
      int i1 = i % 2;
      cipherBytes = new byte[]{};
      supported = 221;
      int i2 = current + 101;
      stateA = i2 % 128;
      int i3 = i2 % 2;
   }

   public static void initKey() {
      key = -6749291263065514900L;
   }

   // Throws a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original Throwable is thrown unchanged; the
      // RuntimeException return type only lets callers write throw rethrow(...), and the method
      // never returns.
      throw (T) thrown;
   }
}
