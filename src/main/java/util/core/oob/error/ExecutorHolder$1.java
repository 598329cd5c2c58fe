/*
 * Turns a listener's data and error events into BaseError objects and passes each one, together
 * with the outer ExecutorHolder and the captured ResponseCallback, to
 * ExecutorHolder.notifyCallback. onData wraps the received block directly. onError makes two
 * reflective no-argument calls on the AuthException, builds an OobException from their Throwable
 * and String results, and wraps that. Static counters are advanced with modular arithmetic around
 * each step. The reflected method names come from unscramble, which works on CharPermuter's shared
 * static fields under its lock.
 */
package util.core.oob.error;

import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.oob.OobException;

import util.api.ResponseCallback;
import util.auth.sync.CharPermuter;
import util.auth4.AuthException;
import util.core.oob.data.ResponseData;
import util.auth.listeners.ModeDataListener;
import util.secure.keystore.BaseError;

class ExecutorHolder$1
    implements ModeDataListener
{
    /**
     * Fed to CharPermuter.permute and mixed into every character in unscramble; initKey sets it
     * from the static initializer before any call can use it.
     */
    private static long key = 0L;
    private static int mode = 0;
    private static int counter = 0;
    private static int state = 0;
    private static int messageId = 1;

/**
 * Set by the constructor and passed to notifyCallback so the outer holder can route the error.
 */
final ExecutorHolder this$0;

    @Override
    public void onData(final ResponseData.DataBlock block)
    {
        int i1 = messageId + 71;
        int i2 = i1 % 128;
        mode = i2;

        int i3 = i1 % 2;

        // The data block itself becomes the error payload.
        BaseError baseError = new BaseError(block);

        ExecutorHolder.notifyCallback(this$0, helper, baseError);

        int i4 = messageId + 21;
        int i5 = i4 % 128;
        mode = i5;

        int i6 = i4 % 2;
        int i7 = counter;
        int i8 = (i7 ^ 83);
        int i9 = (i7 & 83);
        // XOR gives the sum without carries and AND gives the carries, so this equals counter +
        // 83; counter 0 yields 83 and state becomes 83.
        int i10 = (i8) + i9 * 2;
        int i11 = i10;

        int i12 = i10 % 128;
        state = i12;

        int i13 = i11 % 2;

        if (i13 == 0)  {
            int i14 = i5 + 89;
            int i15 = i14 % 128;
            messageId = i15;

            int i16 = i14 % 2;
        }
    }

    @Override
    public void onError(final AuthException e)
    {
        try {
            Throwable throwable2;

            try {
                // Looks up and calls a no-argument method whose name unscramble produces, and
                // treats the result as a Throwable.
                throwable2 = (Throwable) AuthException.class
                        .getMethod(unscramble("",
                        android.os.Process.getThreadPriority(0) + 20 >> 6).intern(), null).invoke(e, null);

            } catch (Throwable t) {
                // Method.invoke wraps whatever the called method throws, so the cause is rethrown
                // to surface the original exception instead of the reflection wrapper.
                Throwable cause = t.getCause();

                if (cause != null)  {
                    throw cause;
                }

                throw t;
            }

            String message;

            try {
                message = (String) AuthException.class
                        .getMethod(unscramble("",
                        ViewConfiguration.getTapTimeout() >> 16).intern(), null).invoke(e, null);

            } catch (Throwable t) {
                Throwable cause = t.getCause();

                if (cause != null)  {
                    throw cause;
                }

                throw t;
            }

            OobException oobException = new OobException(throwable2, message);

            BaseError baseError2 = new BaseError(oobException);

            ExecutorHolder.notifyCallback(this$0, helper, baseError2);

            int i10 = state;

            // Same carry trick as onData: the sum is state + 87, so state 1 makes counter 88.
            int i11 = (i10 ^ 87);

            int i14 = (i10 & 87);
            int i15 = (i14 << 1);

            counter = (((i11) + (i15 * 1)) % 128);

            if (((i11 + i15) % 2) != 0) {
                throw null;
            }

        } catch (Throwable undeclared) {
            // The generic cast lets checked throwables leave a method that declares none; erasure
            // means the object thrown is unchanged.
            throw rethrow(undeclared);
        }
    }

    /**
     * Holds the lock because CharPermuter.index and offset are shared static fields. After
     * permute, each character from position 4 on is XORed with one of the first four characters
     * (position % 4) and with (position - 4) * key, narrowed to char. The first four characters
     * are then dropped from the result.
     */
    private static String unscramble(String string, int message) {
        char[] chars = string != null ? string.toCharArray() : null;

        synchronized (CharPermuter.LOCK) {
            char[] charArray = CharPermuter.permute(ExecutorHolder$1.key, chars, message);

            CharPermuter.index = 4;

            for (;;) {
                int i7 = CharPermuter.index;

                if (i7 >= charArray.length) {
                    return new String(charArray, 4, charArray.length - 4);
                }

                i7 = i7 - 4;
                CharPermuter.offset = i7;

                int i8 = CharPermuter.index;
                charArray[i8] = (char) (int) (charArray[i8] ^ charArray[i8 % 4]
                        ^ CharPermuter.offset * ExecutorHolder$1.key);

                CharPermuter.index++;
            }
        }
    }

    /**
     * Field initializers run first, so mode is 0 here: messageId becomes 79, and 79 is odd, so the
     * throw branch is not taken.
     */
    static
    {
        messageId = 1;
        initKey();
        counter = 0;
        state = 1;

        int i1 = mode + 79;
        messageId = i1 % 128;

        if (i1 % 2 == 0) {
            throw null;
        }
    }

    public ExecutorHolder$1(ExecutorHolder executorHolder, ResponseCallback callback)
    {
        this$0 = executorHolder;
        helper = callback;

    }

    public static void initKey()
    {
        key = 6150022532206856850L;
    }

    /**
     * Returns nothing; it always throws, and callers write throw rethrow(x) only to satisfy the
     * compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

final ResponseCallback helper;
}
