/*
 * Runs biometric authentication through one shared instance whose constructor obtains a provider
 * object by reflection and keeps it as authObject. authenticate calls AuthInput(Context, int) on a
 * second reflected provider and turns each checked failure into a coded exception, which is
 * reported to ErrorReporter and then thrown. startAuthentication hands prompt texts, the
 * CancellationSignal, an AuthCallback and a CancelOnClickListener to authObject, and those
 * callbacks come back through runOnUiThread. Strings come from decodeChars and decodeBytes, whose
 * tables the static block sets first; reflective failures are unwrapped to their cause and
 * rethrown through sneakyThrow.
 */
package util.auth.biometric;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.authentication.IdpAuthException;
import com.welrotec.idp.mobile.authentication.mode.biometric.BiometricException;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.NoSuchPaddingException;

import util.auth.crypto.ArrayWiper;
import util.auth4.AuthException;
import util.auth4.CodedAuthRuntimeException;
import util.auth4.ErrorReporter;
import util.auth.idp.AuthSession;
import util.auth.internal.reflect.ReflectionLoader;
import util.auth.sync.StateHolderE;
import util.biometric.AuthListener;
import util.callback.CapProtector;
import util.context.AppContextHolder;
import util.keys.KeyInfo2;

public class BiometricAuth {
    /**
     * Byte table walked by decodeBytes; initKeyBytes assigns it during class initialization.
     */
    public static byte[] keyBytes;
    private static int offset;
    /**
     * Preferred source for decodeChars; keyShorts is read only when this is null.
     */
    private static byte[] dataBytes;
    private static short[] keyShorts;
    /**
     * Base index added to every table read in decodeChars, both for a stored length and for the
     * char deltas.
     */
    private static int bascicKeyValueShorts;
    /**
     * Added to decodeChars' first argument to form the first output char.
     */
    private static int basicValueKeyBytes;
    public static int keyLength;
    private static int stateA;
    private static int stateB;
    /**
     * Created lazily in getInstance; the static block resets it to null.
     */
    private static BiometricAuth instance;
    private static int stateC;
    private static int stateD;
    /**
     * Provider returned by the constructor's reflective values(Context) call. startAuthentication
     * invokes AuthResultCode on it, so every prompt goes through this object.
     */
    private Object authObject;

    static {
        stateC = 1;
        // initKeyData and initKeyBytes fill the tables and offsets the two decoders read, so they
        // must run before any other static use.
        initKeyData();
        initKeyBytes();
        int pending = 0;
        stateA = 0;
        stateB = 1;
        instance = null;
        // step is 1 + 121 = 122, which is even, so stateC becomes (0 + 49) % 128 = 49 and stateD
        // becomes (49 + 117) % 128 = 38. pending stays 0 and the block finishes without throwing.
        int step = 1 + 121;
        stateA = step % 128;
        if (step % 2 != 0) {
            pending = 1;
        } else {
            int next = stateD + 49;
            int low = stateC = next % 128;
            int parity = next % 2;
            int last = low + 117;
            stateD = last % 128;
            int lastParity = last % 2;
        }
        if (pending != 0) {
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    /**
     * Synchronized on the class, so two threads cannot each build an instance. If the constructor
     * throws, instance stays null and the next call tries again.
     */
    public static synchronized BiometricAuth getInstance() {
        int step = stateD + 111;
        stateC = step % 128;
        int parity = step % 2;
        if (instance == null) {
            instance = new BiometricAuth();
            int next = stateD + 75;
            stateC = next % 128;
            int nextParity = next % 2;
        }
        return instance;
    }

    @TargetApi(23)
    public boolean authenticate(Context context, int mode) throws IdpAuthException, AuthException {
        try {
            // tag is decoded once per call and becomes the ErrorReporter tag for every failure
            // reported below.
            int charKey = -2000821807 - TextUtils.indexOf("", "");
            int tableIndex = android.os.Process.getGidForName("") - 985801527;
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            String tag = decodeChars(charKey, tableIndex,
                    (byte) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                    (short) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 98),
                    -122 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern();
            // flipped + doubled equals stateA + 63; the result only moves stateB.
            int state = stateA;
            int flipped = state & ~0x3f | ~state & 0x3f;
            int doubled = -(-((state & 0x3f) << 1));
            int sum = (flipped & doubled) + (doubled | flipped);
            stateB = sum % 128;
            int parity = sum % 2;
            GeneralSecurityException keyError;
            // The nested labeled blocks sort failures: a break leaves its block and continues with
            // the report-and-throw code written right after that block's closing brace. Each
            // exception kind therefore ends in its own handler below, innermost block first.
            keyFailure: {
                Exception setupError;
                setupFailure: {
                    InvalidKeySpecException keySpecError;
                    keySpecFailure: {
                        InvalidAlgorithmParameterException parameterError;
                        parameterFailure: {
                            CodedAuthRuntimeException codedError;
                            codedFailure: {
                                Object provider;
                                try {
                                    int first = 13 - TextUtils.getCapsMode("", 0, 0);
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    // The static values() call on the loaded class returns the
                                    // provider whose AuthInput does the work. Reflection wraps
                                    // what that code throws, so the handler rethrows the cause
                                    // before sorting it.
                                    provider = ((Class) ReflectionLoader.load(first,
                                            13 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                            (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 56161)))
                                            .getMethod("values", null).invoke(null, null);
                                } catch (Throwable thrown) {
                                    // A throwable matching none of the listed types is not caught
                                    // here and reaches the outer catch, which rethrows it
                                    // unchanged.
                                    try {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    } catch (UnrecoverableKeyException | KeyStoreException | KeyPermanentlyInvalidatedException caught) {
                                        keyError = caught;
                                        break keyFailure;
                                    } catch (CertificateException | IOException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException caught) {
                                        setupError = caught;
                                        break setupFailure;
                                    } catch (InvalidKeySpecException caught) {
                                        keySpecError = caught;
                                        break keySpecFailure;
                                    } catch (InvalidAlgorithmParameterException caught) {
                                        parameterError = caught;
                                        break parameterFailure;
                                    } catch (CodedAuthRuntimeException caught) {
                                        codedError = caught;
                                        break codedFailure;
                                    }
                                }
                                boolean result;
                                try {
                                    Object[] arguments = new Object[2];
                                    // The arguments follow AuthInput's parameter order: the
                                    // Context first, then the boxed int mode.
                                    arguments[1] = mode;
                                    arguments[0] = context;
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    // The boolean returned by AuthInput is the value authenticate
                                    // returns.
                                    result = (Boolean) ((Class) ReflectionLoader.load(14
                                            - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                            12 - TextUtils.lastIndexOf("", '0'),
                                            (char) (TextUtils.getOffsetAfter("", 0) + 56161)))
                                            .getMethod("AuthInput", Context.class, int.class).invoke(provider, arguments);
                                } catch (Throwable thrown) {
                                    try {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    } catch (UnrecoverableKeyException | KeyStoreException | KeyPermanentlyInvalidatedException caught) {
                                        keyError = caught;
                                        break keyFailure;
                                    } catch (CertificateException | IOException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException caught) {
                                        setupError = caught;
                                        break setupFailure;
                                    } catch (InvalidKeySpecException caught) {
                                        keySpecError = caught;
                                        break keySpecFailure;
                                    } catch (InvalidAlgorithmParameterException caught) {
                                        parameterError = caught;
                                        break parameterFailure;
                                    } catch (CodedAuthRuntimeException caught) {
                                        codedError = caught;
                                        break codedFailure;
                                    }
                                }
                                int resultState = stateA;
                                // ((x | 0xb) << 1) - (x ^ 0xb) is stateA + 11. With stateA at 122
                                // from class initialization this gives 133, which is odd, so
                                // AuthInput's result is returned; an even value ends in throw
                                // null.
                                int mixed = ((resultState | 0xb) << 1) - (resultState ^ 0xb);
                                stateB = mixed % 128;
                                if ((mixed % 2 == 0 ? 65 : 67) != 65) {
                                    return result;
                                }
                                try {
                                    throw null;
                                } catch (Throwable thrown) {
                                    throw thrown;
                                }
                            }
                            // A CodedAuthRuntimeException keeps its own code in the AuthException.
                            // Its message comes from the no-argument method named by
                            // decodeBytes(0, 1, 1), the same lookup every handler below uses.
                            int code = codedError.getCode();
                            String message;
                            try {
                                Class type = CodedAuthRuntimeException.class;
                                byte start = (byte) 0;
                                byte index = (byte) (start + 1);
                                message = (String) type.getMethod(decodeBytes(start, index, (byte) index), null).invoke(codedError, null);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            AuthException error = new AuthException(code, message);
                            ErrorReporter.report(tag, error);
                            throw error;
                        }
                        String message;
                        try {
                            Class type = InvalidAlgorithmParameterException.class;
                            byte start = (byte) 0;
                            byte index = (byte) (start + 1);
                            message = (String) type.getMethod(decodeBytes(start, index, (byte) index), null).invoke(parameterError, null);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        // An InvalidAlgorithmParameterException maps to BiometricException
                        // 4000/6206.
                        BiometricException error = new BiometricException(4000, 6206, message);
                        ErrorReporter.report(tag, error);
                        throw error;
                    }
                    String message;
                    try {
                        Class type = InvalidKeySpecException.class;
                        byte start = (byte) 0;
                        byte index = (byte) (start + 1);
                        message = (String) type.getMethod(decodeBytes(start, index, (byte) index), null).invoke(keySpecError, null);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    // An InvalidKeySpecException maps to 6205, separate from the 6219 used for the
                    // five setup failures.
                    BiometricException error = new BiometricException(4000, 6205, message);
                    ErrorReporter.report(tag, error);
                    throw error;
                }
                String message;
                try {
                    Class type = Exception.class;
                    byte start = (byte) 0;
                    byte index = (byte) (start + 1);
                    message = (String) type.getMethod(decodeBytes(start, index, (byte) index), null).invoke(setupError, null);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // CertificateException, IOException, NoSuchAlgorithmException,
                // NoSuchPaddingException and InvalidKeyException all share code 6219.
                BiometricException error = new BiometricException(4000, 6219, message);
                ErrorReporter.report(tag, error);
                throw error;
            }
            byte start;
            byte index;
            byte length;
            try {
                // Key material is unusable: reset it and re-seed before reporting
                new AuthSession().open();
                // initRandom runs only after AuthSession().open() succeeds. An Exception from
                // either call switches to code 6217, while a successful reset still ends in 6216.
                // This path therefore always throws, and the caller must call authenticate again
                // to retry.
                initRandom();
                start = (byte) 0;
                index = (byte) start;
                length = (byte) index;
            } catch (Exception resetError) {
                byte retryStart = (byte) 0;
                byte retryIndex = (byte) retryStart;
                byte retryLength = (byte) retryIndex;
                Throwable retryCause;
                byte messageIndex;
                byte messageLength;
                try {
                    // Both the cause and the message come from the original key error, not from
                    // resetError; the key error is also carried in the details array.
                    retryCause = (Throwable) GeneralSecurityException.class.getMethod(decodeBytes(retryStart, retryIndex, retryLength), null)
                            .invoke(keyError, null);
                    messageIndex = (byte) (retryStart + 1);
                    messageLength = (byte) messageIndex;
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                String retryMessage;
                try {
                    retryMessage = (String) GeneralSecurityException.class.getMethod(decodeBytes(retryStart, messageIndex, messageLength), null).invoke(keyError, null);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                Object[] details = {keyError};
                IdpAuthException retryFailure = new IdpAuthException(6217, retryCause, retryMessage, details);
                ErrorReporter.report(tag, retryFailure);
                throw retryFailure;
            }
            Throwable keyCause;
            byte messageIndex;
            byte messageLength;
            try {
                // The no-argument method named by decodeBytes(0, 0, 0) supplies the cause, and the
                // (0, 1, 1) name supplies the message, both read from the key error.
                keyCause = (Throwable) GeneralSecurityException.class.getMethod(decodeBytes(start, index, length), null).invoke(keyError, null);
                messageIndex = (byte) (start + 1);
                messageLength = (byte) messageIndex;
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            String keyMessage;
            try {
                keyMessage = (String) GeneralSecurityException.class.getMethod(decodeBytes(start, messageIndex, messageLength), null).invoke(keyError, null);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            Object[] details = {keyError};
            // 6216 marks a key failure after a successful reset, and 6217 one where the reset
            // itself failed.
            IdpAuthException failure = new IdpAuthException(6216, keyCause, keyMessage, details);
            ErrorReporter.report(tag, failure);
            throw failure;
        } catch (Throwable undeclared) {
            // Anything else, including the AuthException, BiometricException and IdpAuthException
            // thrown above, leaves through sneakyThrow unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    @TargetApi(28)
    public void startAuthentication(final KeyInfo2 keyInfo, CapProtector capProtector, String title, String subtitle, String description, String noOperation, final CancellationSignal signal, final AuthListener listener) {
        try {
            int current = stateD;
            int step = current + 123;
            stateC = step % 128;
            int parity = step % 2;
            int next = current + 17;
            stateC = next % 128;
            int nextParity = next % 2;
            int passed = 1;
            ArrayWiper.wipe(new Object[]{});
            ArrayWiper.wipe(new Object[]{});
            ArrayWiper.wipe(new Object[]{});
            // Each call builds a fresh AuthCallback and CancelOnClickListener tied to this
            // instance and to the caller's listener, so this prompt's results reach only that
            // listener.
            AuthCallback callback = new AuthCallback(this, listener, keyInfo);
            Object prompt = authObject;
            CancelOnClickListener cancelListener = new CancelOnClickListener(this, signal, listener);
            try {
                // The seven arguments follow the parameter types given to getMethod: title,
                // subtitle, description and noOperation as strings, then the CancellationSignal,
                // the callback and the click listener.
                Object[] arguments = new Object[7];
                arguments[6] = cancelListener;
                arguments[5] = callback;
                arguments[4] = signal;
                arguments[3] = noOperation;
                arguments[2] = description;
                arguments[1] = subtitle;
                arguments[0] = title;
                ((Class) ReflectionLoader.load(25 - ImageFormat.getBitsPerPixel(0),
                        TextUtils.getTrimmedLength("") + 12,
                        (char) (57713 - (ViewConfiguration.getPressedStateDuration() >> 16))))
                        .getMethod("AuthResultCode", String.class, String.class, String.class, String.class,
                        CancellationSignal.class, BiometricPrompt.AuthenticationCallback.class,
                        DialogInterface.OnClickListener.class).invoke(prompt, arguments);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            // The branches below set a passed flag from the counters. When it ends at 0, 20 / 0
            // throws ArithmeticException after the prompt has already been started.
            int after = stateD + 5;
            int afterLow = after % 128;
            stateC = afterLow;
            if ((after % 2 == 0 ? 1 : 0) != 0) {
                int currentB = stateB;
                int flipped = currentB ^ 0x6f;
                // flipped | 0xffffffff is -1 and the second factor is 0, so mixed is 0 and even,
                // stateA becomes -448 and passed stays 1.
                int mixed = (currentB | 0x6f | (flipped | 0xffffffff)) * (-(-(flipped * 0)) & ~0) >>> 1;
                stateA = mixed - 448;
                if (mixed % 2 == 0) {
                    afterLow += 63;
                    stateD = afterLow % 128;
                    int mixedParity = afterLow % 2;
                } else {
                    passed = 0;
                }
            } else {
                int currentB = stateB;
                int shared = currentB & 0x33;
                // The expression equals stateB + 51; an odd value clears passed.
                int mixed = ((currentB | 0x33) & ~shared) - ~-(-(shared << 1)) - 1;
                stateA = mixed % 128;
                if (mixed % 2 == 0) {
                    afterLow += 63;
                    stateD = afterLow % 128;
                    int mixedParity = afterLow % 2;
                } else {
                    passed = 0;
                }
            }
            if (passed != 0) {
                return;
            }
            try {
                int trap = 20 / 0;
                return;
            } catch (Throwable thrown) {
                throw thrown;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Runs the task directly on the main thread, otherwise posts it there
    public void runOnUiThread(Runnable doRunnable) {
        int step = stateD + 35;
        stateC = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            int sum = stateA + 87 - 1;
            int mixed = ((sum | 0xffffffff) << 1) - ~sum;
            stateB = mixed % 128;
            int parity = mixed % 2;
        } else {
            int shifted = stateA << -1 >> 0;
            int mixed = ~shifted % 1 / (shifted & ~0);
            stateB = mixed * 17092;
            int parity = mixed << 2;
        }
        // A caller already on the main thread runs the task synchronously, before this method
        // returns. A task from any other thread is posted to a new Handler on the main looper, and
        // tasks posted from one thread run in posting order, which keeps AuthCallback's two
        // success hand-offs in sequence.
        if ((Looper.myLooper() == Looper.getMainLooper() ? 0 : 1) != 0) {
            new Handler(Looper.getMainLooper()).post(doRunnable);
            int next = stateD + 85;
            stateC = next % 128;
            int nextParity = next % 2;
            int current = stateA;
            int flipped = current ^ 0x19;
            int doubled = -(-((current & 0x19) << 1));
            int sum = ((flipped | doubled) << 1) - (doubled ^ flipped);
            stateB = sum % 128;
            if (sum % 2 == 0) {}
        } else {
            int current = stateA;
            // ((x | 3) << 1) - (x ^ 3) is stateA + 3. When it is even, marker 30 makes 45 / 0
            // throw ArithmeticException after the task has already run.
            int sum = ((current | 3) << 1) - (current ^ 3);
            stateB = sum % 128;
            int marker;
            if (sum % 2 == 0) {
                marker = 30;
            } else {
                int next = stateD + 29;
                stateC = next % 128;
                int nextParity = next % 2;
                marker = 24;
            }
            doRunnable.run();
            if (marker == 30) {
                try {
                    int trap = 45 / 0;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
            int after = stateA;
            int shared = after & 0x4f;
            int combined = -(-(after ^ 0x4f | shared));
            int total = (shared & combined) + (combined | shared);
            stateB = total % 128;
            int totalParity = total % 2;
        }
        int current = stateA;
        int doubled = (current | 0x21) << 1;
        int negated = -(current ^ 0x21);
        // sum is stateA + 33. An even sum combined with an even stateD + 85 ends in 67 / 0, after
        // the task has been run or posted.
        int sum = ((doubled | negated) << 1) - (negated ^ doubled);
        stateB = sum % 128;
        int outcome;
        if (sum % 2 == 0) {
            int next = stateD + 85;
            stateC = next % 128;
            if ((next % 2 == 0 ? 0 : 1) == 1) {
                outcome = 0;
            } else {
                outcome = 1;
            }
        } else {
            outcome = 1;
        }
        if (outcome != 1) {
            try {
                int trap = 67 / 0;
                return;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    private BiometricAuth() {
        try {
            // The application context is the only argument to the static values(Context) call. Any
            // failure propagates out of the constructor, so getInstance leaves instance null.
            Context context = AppContextHolder.getContext();
            Object provider;
            try {
                Object[] arguments = {context};
                provider = ((Class) ReflectionLoader.load(TextUtils.getCapsMode("", 0, 0) + 26,
                        Drawable.resolveOpacity(0, 0) + 12,
                        (char) (ExpandableListView.getPackedPositionGroup(0L) + 57713)))
                        .getMethod("values", Context.class).invoke(null, arguments);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            // Stored only after the reflective call succeeds; startAuthentication later passes it
            // as the target of AuthResultCode.
            this.authObject = provider;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static void initKeyData() {
        // Sets the table and offsets decodeChars reads. offset 121 is added to the requested
        // length, and the two large ints are added to table indexes and to the first char.
        dataBytes = new byte[]{};
        offset = 121;
        basicValueKeyBytes = 2000821905;
        bascicKeyValueShorts = 985801528;
    }

    // Decodes an obfuscated string from keyBytes
    private static String decodeBytes(byte start, short index, short length) {
        int step = stateC + 65;
        int low = step % 128;
        stateD = low;
        int parity = step % 2;
        // value starts at start * 3 + 103, position at 13 - index * 9, and the output holds length
        // * 2 + 8 bytes. For example, index 1 and length 1 give position 4 and 10 bytes; each
        // later byte adds the next table entry minus 9.
        int value = start * 3 + 103;
        int position = 13 - index * 9;
        byte[] table = keyBytes;
        int size = length * 2 + 8;
        byte[] result = new byte[size];
        int last = size - 1;
        int written;
        int cursor;
        if ((table == null ? 33 : 53) != 33) {
            written = 0;
            cursor = position;
        } else {
            low += 11;
            stateC = low % 128;
            int lowParity = low % 2;
            cursor = position;
            written = 0;
            cursor++;
            value = last + position - 9;
        }
        while (true) {
            result[written] = (byte) value;
            if (written == last) {
                // new String(bytes, 0) uses 0 as the high byte, so every char is its byte
                // zero-extended into 0 to 255.
                return new String(result, 0);
            }
            written++;
            byte delta = table[cursor];
            cursor++;
            value = value + delta - 9;
        }
    }

    // Decodes an obfuscated string from dataBytes, or keyShorts when dataBytes is absent
    private static String decodeChars(int first, int index, byte mask, short delta, int length) {
        String decoded;
        // The cursor and the chars live in StateHolderE fields, so the lock keeps concurrent
        // decodes from overwriting each other's progress.
        synchronized (StateHolderE.lock) {
            StringBuilder builder = new StringBuilder();
            int bias = offset;
            int total = length + bias;
            int zero = 0;
            int fromTable;
            // A length of -1 after adding offset selects the length stored in the table.
            // authenticate passes -122, since thread priority + 20 lies in 0 to 39 and the shift
            // adds 0, and -122 + 121 = -1.
            if (total == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] table = dataBytes;
                if (table != null) {
                    total = (byte) (table[bascicKeyValueShorts + index] + bias);
                } else {
                    total = (short) (keyShorts[bascicKeyValueShorts + index] + bias);
                }
            }
            if (total > 0) {
                // Table entries are read backward from position, each adding ((entry + delta) ^
                // mask) to the previous char, so the output is a running sum seeded by first +
                // basicValueKeyBytes. A total of 0 or less yields an empty string.
                StateHolderE.position = index + total - 2 + bascicKeyValueShorts + (fromTable != 0 ? 1 : zero);
                builder.append(StateHolderE.current = (char) (first + basicValueKeyBytes));
                StateHolderE.previous = StateHolderE.current;
                StateHolderE.count = 1;
                while (StateHolderE.count < total) {
                    byte[] table = dataBytes;
                    if (table != null) {
                        byte next = table[StateHolderE.position--];
                        StateHolderE.current = (char) (StateHolderE.previous + ((byte) (next + delta) ^ mask));
                    } else {
                        short next = keyShorts[StateHolderE.position--];
                        StateHolderE.current = (char) (StateHolderE.previous + ((short) (next + delta) ^ mask));
                    }
                    builder.append(StateHolderE.current);
                    StateHolderE.previous = StateHolderE.current;
                    StateHolderE.count++;
                }
            }
            decoded = builder.toString();
        }
        return decoded;
    }

    public static void initKeyBytes() {
        // The static block calls this while stateD is still 0, so next is 87, which is odd, and
        // the method returns. A later call where stateD + 87 is even reaches throw null.
        int current = stateD;
        int step = current + 123;
        stateC = step % 128;
        int parity = step % 2;
        keyBytes = new byte[]{};
        keyLength = 26;
        int next = current + 87;
        stateC = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    public void initRandom() throws AuthException {
        try {
            int zero = 0;
            CodedAuthRuntimeException codedError;
            codedFailure: {
                Object provider;
                try {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int first = 13 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    int second = (ViewConfiguration.getWindowTouchSlop() >> 8) + 13;
                    float length = PointF.length(0.0F, 0.0F);
                    provider = ((Class) ReflectionLoader.load(first, second,
                            (char) (56161 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))).getMethod("values", null)
                            .invoke(null, null);
                } catch (Throwable thrown) {
                    try {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (CodedAuthRuntimeException caught) {
                        codedError = caught;
                        break codedFailure;
                    }
                }
                try {
                    // This SecureRandom's nextBytes hands the array to ArrayWiper.fill, and the
                    // instance is passed to the provider's valueOf(SecureRandom).
                    SecureRandom random = new SecureRandom() {
                        @Override
                        public synchronized void nextBytes(byte[] bytes) {
                            ArrayWiper.fill(bytes);
                        }
                    };
                    try {
                        Object[] arguments = {random};
                        int first = 12 - (byte) KeyEvent.getModifierMetaStateMask();
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        ((Class) ReflectionLoader.load(first,
                                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 12,
                                (char) (TextUtils.indexOf("", "") + 56161))).getMethod("valueOf", SecureRandom.class)
                                .invoke(provider, arguments);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                } catch (CodedAuthRuntimeException caught) {
                    codedError = caught;
                    break codedFailure;
                }
                int current = stateB;
                int sum = current + 8 - 1;
                stateA = sum % 128;
                int parity = sum % 2;
                int shifted = current + 96;
                // (shifted & ~0) + (shifted | 0xffffffff) is shifted - 1, so mixed is stateB + 95.
                // An even value returns and an odd one throws NullPointerException.
                int mixed = (shifted & ~0) + (shifted | 0xffffffff);
                stateA = mixed % 128;
                if ((mixed % 2 != 0 ? 1 : zero) == 0) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
            // The thrown AuthException keeps the runtime exception's own code.
            int code = codedError.getCode();
            String message;
            try {
                Class type = CodedAuthRuntimeException.class;
                byte start = (byte) 0;
                byte index = (byte) (start + 1);
                message = (String) type.getMethod(decodeBytes(start, index, (byte) index), null).invoke(codedError, null);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            throw new AuthException(code, message);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked exception passes through methods
        // that do not declare it. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }
}
