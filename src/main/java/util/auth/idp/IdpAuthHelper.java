/*
 * Turns a stored entry named by a string into converted bytes, and makes random Base64 tokens that
 * a reflective check returns false for. toBytes asks an AuthProcessor whether the entry exists and
 * reads it from the primary slot. It then passes the raw bytes and a CryptoParams value to an
 * "AuthInput" method, called by reflection on an object from a reflectively loaded class, and
 * wipes the raw bytes before returning. Failures are wrapped in IdpAuthException, reported through
 * ErrorReporter and rethrown unchecked by sneakyThrow. toBytes, generateToken, resetKey and
 * buildName step and parity-test four shared static counters, while buildName and decode derive
 * strings from keyBytes, mode and the seed fields set by the static initializer.
 */
package util.auth.idp;

import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.authentication.IdpAuthException;

import javax.crypto.IllegalBlockSizeException;

import util.auth.crypto.ArrayWiper;
import util.auth4.AuthException;
import util.auth4.ErrorReporter;
import util.security.random.RandomProvider;
import util.app.support.crypto.CryptoSuite.CryptoParams;
import util.app.support.reflect.ReflectionLoader;
import util.app.support.sync.StateHolder;

/**
 * All members are static, so every caller shares the counters, keyBytes and mode; calls from
 * different threads update them without a lock, except decode, which takes StateHolder.lock.
 */
public class IdpAuthHelper {
    /**
     * The three seed fields are XORed into every character decode produces; initSeeds leaves
     * seedLong and seedInt at zero, so only seedChar changes the output.
     */
    private static long seedLong;
    private static int seedInt;
    private static char seedChar;
    /**
     * Public and mutable: buildName reads keyBytes at call time, so any class that reassigns it
     * changes the method names toBytes resolves by reflection.
     */
    public static byte[] keyBytes = null;
    /**
     * Only mode & 5 is used, as buildName's first argument; with the value 99 set by resetKey that
     * gives 1, so buildName makes an 8-byte name.
     */
    public static int mode = 0;

    /**
     * The four state fields are kept in 0..127 by % 128 after each step, and their parity picks
     * branches in toBytes, generateToken, resetKey and buildName.
     */
    private static int stateCounter;
    private static int stateBase = 1;
    private static int stateOther;
    private static int stateIndex;
    static {
        // initSeeds and resetKey must run before any other member, because decode reads the seeds
        // and buildName reads keyBytes and mode.
        initSeeds();
        resetKey();
        stateCounter = 0;
        stateIndex = 1;
        // Traced from stateBase = 1: resetKey leaves stateOther at (1 + 83) % 128 = 84, so
        // stateBase becomes (84 + 81) % 128 = 37.
        stateBase = (stateOther + 81) % 128;
    }

    /**
     * Declared to throw IdpAuthException, but other checked throwables also leave through
     * sneakyThrow at the end, so a caller cannot rely on the throws clause alone. Returns the
     * converted bytes when the entry exists, or null on the missing-entry path.
     */
    public static byte[] toBytes(final String str) throws IdpAuthException {
        try {
            // ((a | b) << 1) - (a ^ b) equals a + b, so this sets stateIndex to (stateCounter +
            // 49) % 128; from stateCounter 0 it becomes 49.
            stateIndex = (((stateCounter | 0x31) << 1) - (stateCounter ^ 0x31)) % 128;
            ArrayWiper.clearStrings(new String[]{});
            AuthProcessor processor = AuthProcessorFactory.create();
            ArrayWiper.clearObjects(new Object[]{});
            Object codec;
            try {
                int first = 13 - TextUtils.indexOf("", "", 0);
                int second = 13 - TextUtils.getCapsMode("", 0, 0);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                // The class is chosen by three arguments computed from platform calls with fixed
                // inputs, and its static "values" method is invoked with no receiver; the result
                // is the object later used to call AuthInput.
                codec = ((Class) ReflectionLoader.loadClass(first, second,
                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 56160)))
                        .getMethod("values", null).invoke(null, null);
            } catch (Throwable ex) {
                // Reflection wraps a failure of the called method, so the cause is rethrown when
                // present, letting the real exception reach the handlers below instead of the
                // wrapper.
                Throwable cause = ex.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw ex;
            }
            ArrayWiper.clearObjects(new Object[]{});
            Throwable thrown;
            byte[] data;
            // The nested labels work as jump targets: breaking out of generalFailure runs the
            // Exception handler, breaking out of blockSizeFailure runs the
            // IllegalBlockSizeException handler, and breaking out of failure wipes data and
            // rethrows whatever is in thrown.
            failure: {
                IllegalBlockSizeException blockSizeError;
                blockSizeFailure: {
                    Exception generalError;
                    generalFailure: {
                        int found;
                        try {
                            // The dead throw makes the catch of IllegalBlockSizeException legal
                            // Java whatever processor.contains declares.
                            if (false) {
                                throw (IllegalBlockSizeException) null;
                            }
                            // 18 means the processor reports an entry for str and 4 means it does
                            // not; only the value 4 is tested, and it sends control to the
                            // missing-entry path.
                            found = processor.contains(str) ? 18 : 4;
                        } catch (IllegalBlockSizeException ex) {
                            blockSizeError = ex;
                            data = null;
                            break blockSizeFailure;
                        } catch (Exception ex) {
                            generalError = ex;
                            data = null;
                            break generalFailure;
                        } catch (Throwable ex) {
                            // Throwables that are not Exceptions, such as Errors, bypass the
                            // wrapping handlers and leave at once.
                            thrown = ex;
                            data = null;
                            ArrayWiper.wipe(data);
                            throw thrown;
                        }
                        if (found != 4) {
                            int index = stateIndex;
                            // This equals stateIndex + 83; from stateIndex 49 the sum is 132,
                            // stateCounter becomes 4, and the even sum picks branch 69.
                            int next = ((index | 0x53) << 1) - (index ^ 0x53);
                            stateCounter = next % 128;
                            int branch = next % 2 != 0 ? 33 : 69;
                            convertBlockSizeFailure: {
                                convertGeneralFailure: {
                                    byte[] result;
                                    oddBranch: {
                                        try {
                                            if (false) {
                                                throw (IllegalBlockSizeException) null;
                                            }
                                            // Both branches read the same slot; an odd step
                                            // (branch 33) jumps past oddBranch to the second
                                            // conversion, and an even step falls through to the
                                            // first.
                                            if (branch != 69) {
                                                // The raw bytes are held in data until conversion,
                                                // and are wiped on success and on each failure that
                                                // reaches the end of the method.
                                                data = processor.read(str, AuthProcessor.Slot.PRIMARY.value());
                                                break oddBranch;
                                            }
                                            data = processor.read(str, AuthProcessor.Slot.PRIMARY.value());
                                        } catch (IllegalBlockSizeException ex) {
                                            blockSizeError = ex;
                                            data = null;
                                            break blockSizeFailure;
                                        } catch (Exception ex) {
                                            generalError = ex;
                                            data = null;
                                            break generalFailure;
                                        } catch (Throwable ex) {
                                            thrown = ex;
                                            data = null;
                                            ArrayWiper.wipe(data);
                                            throw thrown;
                                        }
                                        try {
                                            try {
                                                ArrayWiper.clearObjects(new Object[]{});
                                                // CTYPE_A is passed with the raw bytes to AuthInput,
                                                // invoked on the object returned by "values".
                                                CryptoParams cipherType = CryptoParams.CTYPE_A;
                                                try {
                                                    Object[] args = new Object[2];
                                                    args[1] = cipherType;
                                                    args[0] = data;
                                                    int first = TextUtils.indexOf("", '0', 0) + 14;
                                                    float length = PointF.length(0.0F, 0.0F);
                                                    result = (byte[]) ((Class) ReflectionLoader.loadClass(first,
                                                            13 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                                            (char) ((ViewConfiguration.getWindowTouchSlop() >> 8)
                                                            + 56161))).getMethod("AuthInput", byte[].class, CryptoParams.class)
                                                            .invoke(codec, args);
                                                } catch (Throwable ex) {
                                                    Throwable cause = ex.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw ex;
                                                }
                                            } catch (IllegalBlockSizeException ex) {
                                                // A conversion failure keeps the read bytes in data
                                                // instead of nulling it, so they are wiped at the
                                                // end of the method once the error has been wrapped.
                                                blockSizeError = ex;
                                                break convertBlockSizeFailure;
                                            } catch (Exception ex) {
                                                generalError = ex;
                                                break convertGeneralFailure;
                                            }
                                        } catch (Throwable ex) {
                                            thrown = ex;
                                            break failure;
                                        }
                                        // Only the converted copy leaves the method; the raw bytes
                                        // are wiped first.
                                        ArrayWiper.wipe(data);
                                        return result;
                                    }
                                    // Reached on the odd-step branch; it does the same AuthInput
                                    // conversion, but also passes a one-element array holding data
                                    // to ArrayWiper.clearObjects before the call.
                                    try {
                                        try {
                                            Object[] args = new Object[1];
                                            args[0] = data;
                                            ArrayWiper.clearObjects(args);
                                            CryptoParams cipherType = CryptoParams.CTYPE_A;
                                            try {
                                                Object[] callArgs = new Object[2];
                                                callArgs[1] = cipherType;
                                                callArgs[0] = data;
                                                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                                result = (byte[]) ((Class) ReflectionLoader.loadClass(13
                                                        - (packedPosition < 0L ? -1
                                                        : packedPosition == 0L ? 0 : 1),
                                                        13 - View.resolveSizeAndState(0, 0, 0),
                                                        (char) (56161 - View.MeasureSpec.getSize(0))))
                                                        .getMethod("AuthInput", byte[].class, CryptoParams.class)
                                                        .invoke(codec, callArgs);
                                            } catch (Throwable ex) {
                                                Throwable cause = ex.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw ex;
                                            }
                                        } catch (IllegalBlockSizeException ex) {
                                            blockSizeError = ex;
                                            break convertBlockSizeFailure;
                                        } catch (Exception ex) {
                                            generalError = ex;
                                            break convertGeneralFailure;
                                        }
                                    } catch (Throwable ex) {
                                        thrown = ex;
                                        break failure;
                                    }
                                    ArrayWiper.wipe(data);
                                    return result;
                                }
                                // Breaking out of convertGeneralFailure lands here and forwards
                                // the error to the Exception handler; breaking out of
                                // convertBlockSizeFailure skips to the next line and forwards to
                                // the block-size handler.
                                break generalFailure;
                            }
                            break blockSizeFailure;
                        }
                        // Missing-entry path: no bytes were read, so there is nothing real to
                        // wipe.
                        ArrayWiper.wipe((byte[]) null);
                        // The bit mixing below reduces to low + 21, since (low & 21) + (low | 21)
                        // equals low + 21; from stateIndex 49, step is 174, low is 46 and folded
                        // is 67.
                        int step = stateIndex + 126 - 1;
                        int low = step % 128;
                        stateCounter = low;
                        int stepParity = step % 2;
                        int masked = low & 0x15;
                        int mixed = low ^ 0x15 | masked;
                        int folded = ((masked | mixed) << 1) - (masked ^ mixed);
                        stateIndex = folded % 128;
                        // An odd folded value, such as 67 from the example above, returns null to
                        // tell the caller the entry is absent.
                        if ((folded % 2 != 0 ? 0 : 1) == 0) {
                            return null;
                        }
                        throw null;
                    }
                    try {
                        // For a general Exception the error code is the caught exception's hash
                        // code, so it varies per instance; the block-size paths use the fixed
                        // codes 6216 and 6217.
                        int errorCode = generalError.hashCode();
                        byte first;
                        Throwable cause;
                        byte second;
                        byte third;
                        try {
                            Class<Exception> type = Exception.class;
                            // The cause and the message are read from the caught exception through
                            // two no-argument methods whose names buildName derives from mode and
                            // keyBytes.
                            byte sizeArg = (byte) (mode & 5);
                            byte startArg = (byte) (keyBytes[9] - 1);
                            first = (byte) 0;
                            cause = (Throwable) type.getMethod(buildName(sizeArg, startArg, first), null)
                                    .invoke(generalError, null);
                            // second and third come out as -1 and 0, so the second name is built
                            // from (0, -1, 0), which gives a 10-byte name starting at keyBytes
                            // index 4.
                            second = (byte) (first - 1);
                            third = (byte) (second + 1);
                        } catch (Throwable invokeError) {
                            Throwable invokeCause = invokeError.getCause();
                            if (invokeCause != null) {
                                throw invokeCause;
                            }
                            throw invokeError;
                        }
                        String message;
                        try {
                            message = (String) Exception.class.getMethod(buildName(first, second, third), null)
                                    .invoke(generalError, null);
                        } catch (Throwable invokeError) {
                            Throwable invokeCause = invokeError.getCause();
                            if (invokeCause != null) {
                                throw invokeCause;
                            }
                            throw invokeError;
                        }
                        Object[] details = {generalError};
                        // The original exception is kept in the details array, so handlers can
                        // still reach it beside the extracted cause and message.
                        IdpAuthException authException = new IdpAuthException(errorCode, cause, message, details);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // The report happens before the throw, so each wrapped failure is logged
                        // once, whether or not a caller catches it.
                        ErrorReporter.report(decode("", "",
                                1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                (char) (21769 - KeyEvent.keyCodeFromString("")), "").intern(),
                                authException);
                        throw authException;
                    } catch (Throwable ex) {
                        thrown = ex;
                        break failure;
                    }
                }
                try {
                    try {
                        // A block-size failure first clears stored data and resets the session;
                        // only if this cleanup completes without an Exception is error code 6216
                        // used below.
                        new StorageCleaner().clear();
                        SessionStore.getInstance().reset();
                    } catch (Exception cleanupError) {
                        byte first;
                        Throwable cause;
                        byte second;
                        byte third;
                        try {
                            Class<IllegalBlockSizeException> type = IllegalBlockSizeException.class;
                            byte sizeArg = (byte) (mode & 5);
                            byte startArg = (byte) (keyBytes[9] - 1);
                            first = (byte) 0;
                            cause = (Throwable) type.getMethod(buildName(sizeArg, startArg, first), null)
                                    .invoke(blockSizeError, null);
                            second = (byte) (first - 1);
                            third = (byte) (second + 1);
                        } catch (Throwable invokeError) {
                            Throwable invokeCause = invokeError.getCause();
                            if (invokeCause != null) {
                                throw invokeCause;
                            }
                            throw invokeError;
                        }
                        String message;
                        try {
                            message = (String) IllegalBlockSizeException.class.getMethod(buildName(first, second, third), null)
                                    .invoke(blockSizeError, null);
                        } catch (Throwable invokeError) {
                            Throwable invokeCause = invokeError.getCause();
                            if (invokeCause != null) {
                                throw invokeCause;
                            }
                            throw invokeError;
                        }
                        Object[] details = {blockSizeError};
                        // Code 6217 marks a block-size failure whose cleanup also failed; the
                        // cleanup exception itself is not attached, and the block-size error stays
                        // the cause and detail.
                        IdpAuthException authException = new IdpAuthException(6217, cause, message, details);
                        ErrorReporter.report(decode("", "",
                                -1 - TextUtils.indexOf("", '0', 0),
                                (char) (21769 - ExpandableListView.getPackedPositionGroup(0L)),
                                "").intern(), authException);
                        throw authException;
                    }
                    byte first;
                    Throwable cause;
                    byte second;
                    byte third;
                    try {
                        Class<IllegalBlockSizeException> type = IllegalBlockSizeException.class;
                        byte sizeArg = (byte) (mode & 5);
                        byte startArg = (byte) (keyBytes[9] - 1);
                        first = (byte) 0;
                        cause = (Throwable) type.getMethod(buildName(sizeArg, startArg, first), null)
                                .invoke(blockSizeError, null);
                        second = (byte) (first - 1);
                        third = (byte) (second + 1);
                    } catch (Throwable invokeError) {
                        Throwable invokeCause = invokeError.getCause();
                        if (invokeCause != null) {
                            throw invokeCause;
                        }
                        throw invokeError;
                    }
                    String message;
                    try {
                        message = (String) IllegalBlockSizeException.class.getMethod(buildName(first, second, third), null)
                                .invoke(blockSizeError, null);
                    } catch (Throwable invokeError) {
                        Throwable invokeCause = invokeError.getCause();
                        if (invokeCause != null) {
                            throw invokeCause;
                        }
                        throw invokeError;
                    }
                    Object[] details = {blockSizeError};
                    // Code 6216 marks a block-size failure after a cleanup that completed.
                    IdpAuthException authException = new IdpAuthException(6216, cause, message, details);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    ErrorReporter.report(decode("", "",
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1,
                            (char) (TextUtils.getTrimmedLength("") + 21769), "").intern(), authException);
                    throw authException;
                } catch (Throwable ex) {
                    thrown = ex;
                }
            }
            // Shared exit for failures: data is the read bytes or null, depending on where the
            // failure happened, and thrown is the wrapped exception or the raw throwable.
            ArrayWiper.wipe(data);
            throw thrown;
        } catch (Throwable t) {
            // sneakyThrow never returns, so this throw is only reached in form; it lets checked
            // throwables leave a method that does not declare them.
            throw sneakyThrow(t);
        }
    }

    // 循环生成 16 字节随机数的 Base64 令牌
    public static String generateToken() throws AuthException {
        try {
            // A new RandomProvider per call; each loop pass draws a fresh 16-byte value from it.
            final RandomProvider randomProvider = new RandomProvider();
            Object registry;
            try {
                // The registry object comes from another reflectively loaded class's static
                // "values" method and is the receiver for the "valueOf" checks below.
                registry = ((Class) ReflectionLoader.loadClass(TextUtils.getOffsetBefore("", 0) + 13,
                        KeyEvent.getDeadChar(0, 0) + 13, (char) (TextUtils.indexOf("", '0', 0, 0) + 56162)))
                        .getMethod("values", null).invoke(null, null);
            } catch (Throwable ex) {
                final Throwable cause = ex.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw ex;
            }
            ArrayWiper.clearObjects(new Object[]{});
            // From stateIndex 49, next is 146, so stateCounter becomes 18.
            int next = stateIndex + 98 - 1;
            stateCounter = next % 128;
            if (next % 2 != 0) {
                int other = stateBase + 55;
                stateOther = other % 128;
                if ((other % 2 != 0 ? 1 : 0) != 0) {}
            }
            while (true) {
                // Flag 0 is Base64.DEFAULT: 16 bytes encode to 24 characters ending in "=="
                // padding, followed by a line terminator, and the terminator stays in the returned
                // token.
                final String encodeToString = Base64.encodeToString(randomProvider.nextBytes(16), 0);
                // A null encoding skips the body, and the loop draws again.
                if ((encodeToString != null ? 11 : 17) != 17) {
                    int step = stateIndex + 30 - 1;
                    stateCounter = step % 128;
                    int stepParity = step % 2;
                    int skip;
                    // A non-empty token gets skip 0 only when stateBase + 53 is even; an empty
                    // token, or an odd sum, sets skip to 1 and the loop draws another token.
                    if (!encodeToString.isEmpty()) {
                        int probe = stateBase + 53;
                        int low = probe % 128;
                        stateOther = low;
                        skip = (probe % 2 != 0 ? 0 : 1) != 1 ? 1 : 0;
                        low += 105;
                        stateBase = low % 128;
                        int lowParity = low % 2;
                    } else {
                        int probe = stateBase + 87;
                        stateOther = probe % 128;
                        int probeParity = probe % 2;
                        skip = 1;
                    }
                    if (skip != 1) {
                        int counter = stateCounter;
                        int masked = counter & 0x3b;
                        // (counter ^ 59) + 2 * (counter & 59) equals counter + 59, so stateIndex
                        // becomes (stateCounter + 59) % 128, and its parity picks which check
                        // runs.
                        int mixed = ((counter | 0x3b) & ~masked) - ~(masked << 1) - 1;
                        stateIndex = mixed % 128;
                        if ((mixed % 2 == 0 ? 1 : 0) != 1) {
                            int inUse;
                            try {
                                Object[] args = {encodeToString};
                                float complexToFloat = TypedValue.complexToFloat(0);
                                // The token is passed to a reflective "valueOf" on the registry:
                                // false maps to 8 and leads to returning the token, true maps to
                                // 48 and makes the loop draw a new one.
                                inUse = !((Boolean) ((Class) ReflectionLoader.loadClass(13
                                        - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                        13 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                        (char) (56160 - ImageFormat.getBitsPerPixel(0))))
                                        .getMethod("valueOf", String.class).invoke(registry, args)).booleanValue() ? 8 : 48;
                            } catch (Throwable ex) {
                                final Throwable cause = ex.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw ex;
                            }
                            if (inUse != 48) {
                                int raised = stateIndex + 124;
                                // ((raised | -1) << 1) - ~raised equals raised - 1, so doubled is
                                // stateIndex + 123.
                                int doubled = ((raised | 0xffffffff) << 1) - ~raised;
                                int low = doubled % 128;
                                stateCounter = low;
                                int doubledParity = doubled % 2;
                                // This reduces to (low ^ 29) + 2 * (low & 29), which is low + 29,
                                // so stateIndex ends as (low + 29) % 128.
                                int folded = (low & ~0x1d | ~low & 0x1d) - ~((low & 0x1d) << 1) - 1;
                                stateIndex = folded % 128;
                                int foldedParity = folded % 2;
                                return encodeToString;
                            }
                            continue;
                        }
                        try {
                            Object[] args = {encodeToString};
                            float maxVolume = AudioTrack.getMaxVolume();
                            ((Boolean) ((Class) ReflectionLoader.loadClass((maxVolume > 0.0F ? 1
                                    : maxVolume == 0.0F ? 0 : -1) + 12, TextUtils.lastIndexOf("", '0', 0, 0) + 14,
                                    (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 56161)))
                                    .getMethod("valueOf", String.class).invoke(registry, args)).booleanValue();
                        } catch (Throwable ex) {
                            final Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        throw null;
                    }
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sets the values decode XORs into every output character; the static initializer calls this
     * before resetKey.
     */
    public static void initSeeds() {
        IdpAuthHelper.seedLong = 0L;
        IdpAuthHelper.seedInt = 0;
        IdpAuthHelper.seedChar = 44924;
    }

    /**
     * Replaces keyBytes with a new empty array and sets mode to 99, which discards any key
     * assigned before the call. From stateBase 1, stateOther goes to 120 and then to 84, and the
     * even 84 returns.
     */
    public static void resetKey(){
        int base = stateBase;
        int next = base + 119;
        stateOther = next % 128;
        int parity = next % 2;
        IdpAuthHelper.keyBytes = new byte[0];
        IdpAuthHelper.mode = 99;
        int check = base + 83;
        stateOther = check % 128;
        if ((check % 2 != 0 ? 1 : 0) == 0) {
            return;
        }
        throw null;
    }

    // 由 keyBytes 推算出一个方法名
    private static String buildName(final byte b, final short n, final short s) {
        int next = stateOther + 125;
        int base = next % 128;
        stateBase = base;
        int parity = next % 2;
        int index = n + 4;
        int value = s * 3 + 103;
        // A b of 5 or more gives a zero or negative length; zero fails at bytes[0] and a negative
        // value fails when the array is created.
        int length = 10 - b * 2;
        byte[] source = IdpAuthHelper.keyBytes;
        final byte[] bytes = new byte[length];
        int j;
        if ((source == null ? 82 : 9) != 82) {
            j = 0;
        } else {
            base += 25;
            stateOther = base % 128;
            if ((base % 2 != 0 ? 86 : 16) != 16) {
                int unused = 83 / 0;
            }
            j = 0;
            value = index + length - 9;
            int step = stateBase + 79;
            stateOther = step % 128;
            int stepParity = step % 2;
        }
        while (true) {
            int nextJ = j + 1;
            bytes[j] = (byte) value;
            index++;
            if (nextJ == length) {
                // The String(byte[], int) constructor with a high byte of 0 maps each byte to the
                // char with that value masked to 0..255.
                return new String(bytes, 0);
            }
            byte delta = source[index];
            j = nextJ;
            // Each byte is a running sum, so changing one keyBytes entry shifts every byte after
            // it.
            value = value + delta - 9;
            int step = stateBase + 79;
            stateOther = step % 128;
            int stepParity = step % 2;
        }
    }

    // 以 seedText 与 keyText 为滚动状态，逐字符解出 dataText
    private static String decode(final String keyText, final String dataText, final int n, final char c, final String seedText) {
        final char[] seed = (char[]) (seedText != null ? seedText.toCharArray() : seedText),
                data = (char[]) (dataText != null ? dataText.toCharArray() : dataText),
                key = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
        // The loop index and the current value live in the static StateHolder fields, so the lock
        // keeps concurrent decode calls from sharing a position.
        synchronized (StateHolder.lock) {
            // Clones keep the caller's seed and key arrays unchanged; only the copies take the c
            // and n adjustments.
            final char[] state = seed.clone();
            final char[] carry = key.clone();
            state[0] = (char) (c ^ state[0]);
            carry[2] += (char) n;
            int length = data.length;
            final char[] out = new char[length];
            StateHolder.index = 0;
            while (true) {
                int pos = StateHolder.index;
                if (pos >= length) {
                    return new String(out);
                }
                int ahead = (pos + 2) % 4;
                int target = (pos + 3) % 4;
                // Multiply-with-carry step: state[pos % 4] times 32718 plus the carry two slots
                // ahead gives the new value modulo 65535, and the quotient becomes the new carry
                // at slot (pos + 3) % 4.
                int product = state[pos % 4] * 32718;
                char carried = carry[ahead];
                char mixed = (char) ((product + carried) % 65535);
                StateHolder.current = mixed;
                carry[target] = (char) ((state[target] * 32718 + carried) / 65535);
                state[target] = mixed;
                int at = StateHolder.index;
                // Each output character is the data character XORed with the step value and the
                // three seeds, so decoding depends on initSeeds having run.
                out[at] = (char) (mixed ^ data[at] ^ IdpAuthHelper.seedLong ^ IdpAuthHelper.seedInt ^ IdpAuthHelper.seedChar);
                StateHolder.index = at + 1;
            }
        }
    }

    /**
     * Generic erasure turns the cast into a no-op, so any Throwable, checked or not, leaves
     * unwrapped; callers write "throw sneakyThrow(t)" to end the method in form.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }
}
