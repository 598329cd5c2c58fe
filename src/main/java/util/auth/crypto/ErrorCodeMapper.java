/*
 * Turns numeric status codes into typed exceptions, using message text stored as encoded
 * characters in one static table. check sorts each code into storage, root policy, password
 * manager, device fingerprint, authentication or argument/state failures, and throws; only code 0
 * can return, and then with true. message picks a slice of the table for each code, and decode
 * XORs that slice with its position times a fixed key and a per-call key before the text is
 * interned. The static initialiser must run init first so the table and key exist. Four static
 * counters are advanced modulo 128 on most paths; they never change the decoded text, but ssim's
 * parity decides whether message runs its lookup.
 */
package util.auth.crypto;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.core.root.RootPolicyException;

import util.auth.sync.StateHolderB;
import util.auth4.AuthException;

import java.nio.ByteBuffer;

/**
 * This class will map error code to respective Welrotec exceptions and
 * will throw it accordingly.
 *
 */
public class ErrorCodeMapper {

	/**
	 * Maps an error code to the respective exception and throws it.
	 *
	 * @param code error code
	 * @throws IdpStorageException       Storage exception
	 * @throws DeviceFingerprintException Device fingerprint exception
	 * @throws AuthException          Auth exception
	 * @throws PasswordManagerException Password manager interface exception
	 */
    public static boolean check(int code) throws DeviceFingerprintException, PasswordManagerException, IdpStorageException, AuthException {
        // Before any code is examined, the shared counters advance: bufferPosition becomes (ascii
        // + 17) mod 128, so with ascii at its initial 1 it becomes 18, and that 18 is reused below
        // as reduced.
        int step = ascii + 17;
        int reduced = step % 128;
        bufferPosition = reduced;
        int stepParity = step % 2;
        int state = ssim;
        // XOR plus the doubled AND is plain addition, so sum is state + 2. Then (sum | -1) << 1 is
        // -2 and subtracting ~sum adds sum + 1, so next is sum - 1. Net effect: pixel = (ssim + 1)
        // mod 128, for example 2 when ssim is 1.
        int sum = (state ^ 2) + ((state & 2) << 1);
        int next = ((sum | 0xffffffff) << 1) - ~sum;
        pixel = next % 128;
        int nextParity = next % 2;
        // -3001 is tested first and gets authentication error number 3238, unlike the 3237 used
        // for every other authentication failure.
        if (code == -3001) {
            throw new AuthException(3238, message(code));
        }
        // The labelled block lets each authentication-type code leave the nested tests with break
        // authFailure and reach the single AuthException(3237) throw after the block. -3000
        // reaches the same throw by failing this first if.
        authFailure: {
            if (code != -3000) {
                if (code == -1300) {
                    throw new RootPolicyException();
                }
                // -900, -301 and -300 skip the rest of this block and land on the
                // IdpStorageException throw that uses message text.
                if (code != -900) {
                    int failed = 0;
                    // Code 0 is the success status and the only code for which check can return
                    // normally.
                    if (code == 0) {
                        // Example with ascii and ssim at their initial 1: reduced is 18, so
                        // zeroStep is 123 and ascii becomes 123; 123 is odd, so the second branch
                        // runs.
                        int zeroStep = reduced + 105;
                        int zeroReduced = zeroStep % 128;
                        ascii = zeroReduced;
                        mixing: {
                            // The ternary turns zeroStep's parity into 0 or 1. An even zeroStep
                            // takes the first branch and an odd one takes the else branch.
                            if ((zeroStep % 2 == 0 ? 0 : 1) != 1) {
                                // Here quotient is 0 divided by state, which is 0 for any non-zero
                                // state, so quotient >>> 5 is 0. bufferPosition then advances by
                                // 89 and the block is left with failed still 0.
                                int shifted = state << 0;
                                int quotient = (shifted & 0) / (shifted ^ 0);
                                pixel = quotient >> 14625;
                                if (quotient >>> 5 == 0) {
                                    zeroReduced += 89;
                                    bufferPosition = zeroReduced % 128;
                                    int parity = zeroReduced % 2;
                                    break mixing;
                                }
                            } else {
                                // Because state | 0xffffffff is -1, shifted is state - 1, which is
                                // ssim + 115 after the += 116. With ssim 1 that is 116, so pixel
                                // becomes 116, the value is even, and the block is left with
                                // failed at 0.
                                state += 116;
                                int shifted = (state & ~0) + (state | 0xffffffff);
                                pixel = shifted % 128;
                                if (shifted % 2 == 0) {
                                    zeroReduced += 89;
                                    bufferPosition = zeroReduced % 128;
                                    int parity = zeroReduced % 2;
                                    break mixing;
                                }
                            }
                            // This is reached only when neither branch breaks out. It advances
                            // ascii and bufferPosition once more and sets failed to 1, which skips
                            // the true return below.
                            reduced += 117;
                            int again = ascii = reduced % 128;
                            int againParity = reduced % 2;
                            int last = again + 69;
                            bufferPosition = last % 128;
                            int lastParity = last % 2;
                            failed = 1;
                        }
                        // failed stays 0 on both break paths, so those paths return true.
                        if (failed != 1) {
                            return true;
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // -301 and -300 bypass the switch and end at the storage throw after it,
                    // carrying message text.
                    if (code != -301 && code != -300) {
                        // The nested switches split the remaining codes: -605 to -600 go to the
                        // password manager, -133 to -107 to device fingerprint or authentication,
                        // -105 to -100 to authentication or argument errors, and any other code to
                        // the innermost default.
                        switch (code) {
                            case -605:
                                // -605 is the only password manager code whose text is decoded
                                // here instead of through message, and it uses error number 3228.
                                // The key character comes from a platform call folded into
                                // arithmetic, like every other decode argument in this class.
                                throw new PasswordManagerException(3228,
                                        decode(27 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1520,
                                        (char) (-1 - ExpandableListView.getPackedPositionChild(0L))).intern());
                            case -604:
                            case -603:
                            case -602:
                            case -601:
                            case -600:
                                // Codes -604 through -600 share error number 3223, and each gets
                                // its own text from message.
                                throw new PasswordManagerException(3223, message(code));
                            default:
                                switch (code) {
                                    case -133:
                                    case -122:
                                        // Only -133 and -122 in this range become
                                        // DeviceFingerprintException. The other codes from -132 to
                                        // -108 fall into the authentication group.
                                        throw new DeviceFingerprintException(message(code));
                                    case -132:
                                    case -131:
                                    case -130:
                                    case -129:
                                    case -128:
                                    case -127:
                                    case -126:
                                    case -125:
                                    case -124:
                                    case -123:
                                    case -121:
                                    case -120:
                                    case -119:
                                    case -118:
                                    case -117:
                                    case -116:
                                    case -115:
                                    case -114:
                                    case -113:
                                    case -112:
                                    case -111:
                                    case -110:
                                    case -109:
                                    case -108:
                                        // These codes leave the labelled block, so they all become
                                        // AuthException 3237 with their own message text.
                                        break authFailure;
                                    case -107:
                                        // -107 raises IllegalStateException with no message,
                                        // although message has a case for it.
                                        throw new IllegalStateException();
                                    default:
                                        switch (code) {
                                            case -105:
                                            case -104:
                                            case -103:
                                            case -102:
                                            case -100:
                                                // -105 to -102 and -100 are also authentication
                                                // failures, while -101 in the middle of that range
                                                // is not.
                                                break authFailure;
                                            case -101:
                                                // -101 becomes IllegalArgumentException with no
                                                // message text.
                                                throw new IllegalArgumentException();
                                            default:
                                                // Any code not named earlier ends here. For example,
                                                // 5 matches none of the if tests or cases, so it
                                                // gets a storage exception whose text is decoded
                                                // directly instead of looked up by code.
                                                throw new IdpStorageException(decode(TextUtils.lastIndexOf("", '0', 0)
                                                        + 27, (KeyEvent.getMaxKeyCode() >> 16) + 1547,
                                                        (char) (TextUtils.lastIndexOf("", '0', 0) + 1)).intern());
                                        }
                                }
                        }
                    }
                }
                // Reached by -900, -301 and -300.
                throw new IdpStorageException(message(code));
            }
        }
        // Reached by -3000 and by every break authFailure above.
        throw new AuthException(3237, message(code));
    }

    /**
     * Encoded character table filled once by init. It holds 1573 entries, so every decode call
     * needs begIndex + length to stay at or below 1573.
     */
    private static char[] decode;
    /**
     * Multiplier key. Each decoded position XORs in its index times this value, truncated to 16
     * bits by the char cast.
     */
    private static long mCharOffset;
	/**
	 * ascii, pixel, ssim and bufferPosition are rewritten as sums taken modulo 128 by check and
	 * message. None of them feeds into decoded text. ascii starts at 1 so that the static
	 * initialiser computes an even count.
	 */
	private static int ascii = 1;
	private static int pixel = 0;
	/**
	 * ssim starts at 0 here, but the static initialiser sets it to 1 before any method can run.
	 */
	private static int ssim = 0;
	private static int bufferPosition;

    static {
        // The table and key must be loaded before anything decodes. The field initialisers above
        // have already run because they come earlier in the source.
        init();
        pixel = 0;
        // ssim is set to 1 because message only does its lookup when ssim + 91 is even. With 1
        // that sum is 92.
        ssim = 1;
        // With ascii at 1, count is 116 and bufferPosition becomes 116. 116 is even, so the
        // selector is 66 and the guarded block is skipped.
        int count = ascii + 115;
        bufferPosition = count % 128;
        if ((count % 2 != 0 ? 22 : 66) == 22) {
            try {
                int failure = 4 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Loads the encoded character table and the key used by decode.
     */
    public static void init() {
        try
        {
            // The table needs 1573 chars, and each char is built from two source bytes.
            final char[] decode1 = new char[1573];
            // ISO-8859-1 encoding maps each string character to one byte. The ByteBuffer is then
            // viewed in its default big-endian order, so each pair of bytes forms one table char.
            // get copies exactly 1573 chars and throws BufferUnderflowException if fewer remain.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(decode1, 0, 1573);
            // The static table is assigned only after the copy has completed, so a failed load
            // leaves the previous reference in place.
            decode = decode1;
            // The key is fixed and never changes after loading, so repeated decodes of the same
            // slice give the same text.
            mCharOffset = -3368563229866949192L;
        }
        catch(Throwable throwable)
        {
            // rethrow lets the checked UnsupportedEncodingException from getBytes escape without a
            // throws clause. The throw keyword here satisfies the compiler, since rethrow never
            // returns.
            throw rethrow(throwable);
        }
    }
	
	/**
	 * Convert the specified encoded characters to a string. Loops over the given character
	 * array, xors each character with its position with a long. Then masks it with a specified
	 * character.
	 * 
	 * @param sensorExist This is the non encoded string length
	 * @param begIndex beginning index in the array of chars
	 * @param num This will over xored by each character in chars array
	 * @return String
	 */
	 private static String decode(int sensorExist, int begIndex, char num) {
	 // The loop counter is the shared static StateHolderB.index, not a local variable. Holding
	 // StateHolderB.lock keeps two concurrent decodes from overwriting each other's position, and
	 // it serialises decode with any other code that uses the same lock.
	 synchronized (StateHolderB.lock) 
    {
        // sensorExist is the output length. A length of 0 gives an empty string without touching
        // the table, and a negative length throws NegativeArraySizeException.
        int i = sensorExist;
        final char decode1[] = new char[i];
        // The shared index is reset on every call, so nothing from an earlier call carries over.
        StateHolderB.index = 0;
        do
        {
            // The loop ends as soon as the index reaches the requested length, and the filled
            // buffer becomes the result.
            if(StateHolderB.index >= i)
            {
                return new String(decode1);
            }
            // Each output char is table[begIndex + i] XOR (i times mCharOffset) XOR num, and the
            // cast keeps the low 16 bits. At i = 0 the product is 0, so the first char is just
            // table[begIndex] ^ num. Indices begIndex to begIndex + length - 1 must lie within
            // 0..1572, or ArrayIndexOutOfBoundsException is thrown.
            decode1[StateHolderB.index] = (char)(int)((long)decode[begIndex + StateHolderB.index] ^ (long)StateHolderB.index * mCharOffset ^ (long)num);
            StateHolderB.index++;
        } while(true);
    }
}

	/**
	 * For a given error code, decodes the respective error message.
	 *
	 * @param code error code
	 * @return respective error message
	 */
	private static String message(int code) {
        // common | combined is state | 0x5b and combined ^ common is state ^ 0x5b, so next =
        // 2(a|b) - (a^b) = state + 91. The double negation on combined changes nothing. With ssim
        // 1, next and pixel become 92.
        int state = ssim;
        int common = state & 0x5b;
        int combined = -(-(state ^ 0x5b | common));
        int flag = 1;
        int next = ((common | combined) << 1) - (combined ^ common);
        pixel = next % 128;
        // The lookup runs only when next is even, which means only when ssim is odd on entry.
        if ((next % 2 != 0 ? 64 : 3) == 3) {
            String s;
            int step;
            // Seven codes are matched by this chain of ifs before the switch: -3001, -3000, -1300,
            // -900, 0, -301 and -300. Each ends in its own decode, and the branches are handled in
            // reverse order at the bottom of the method.
            if (code != -3001) {
                if (code != -3000) {
                    if (code != -1300) {
                        if (code != -900) {
                            if (code != 0) {
                                if (code != -301) {
                                    int mixed;
                                    if (code != -300) {
                                        int sum;
                                        int left;
                                        int right;
                                        // Each case decodes its own slice of the table. Length,
                                        // offset and key are each a constant shifted by a platform
                                        // call's result, such as a sign test or a value shifted
                                        // right, so the calls only feed this arithmetic.
                                        switch (code) {
                                            case -604: {
                                                // -604 keeps its text in s, prepares left and right,
                                                // and breaks out of the switch to the sum step at
                                                // the end of the method.
                                                int length = 27 - (byte) KeyEvent.getModifierMetaStateMask();
                                                int offset = 1247 - View.MeasureSpec.getSize(0);
                                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                                s = decode(length, offset,
                                                        (char) ((packedPositionForGroup < 0L ? -1
                                                        : packedPositionForGroup == 0L ? 0 : 1) + 5540)).intern();
                                                int current = ssim;
                                                // left is ssim XOR 0x19 and right is the doubled
                                                // common bits, so their later sum equals ssim + 25.
                                                // For example, ssim 1 gives 26.
                                                left = current & ~0x19 | ~current & 0x19;
                                                right = (current & 0x19) << 1;
                                                break;
                                            }
                                            case -603:
                                                // -603 returns its text directly and updates no
                                                // counter.
                                                return decode(21 - TextUtils.indexOf("", '0'),
                                                        ExpandableListView.getPackedPositionChild(0L) + 1327,
                                                        (char) Gravity.getAbsoluteGravity(0, 0)).intern();
                                            case -602: {
                                                int length = 26 - TextUtils.lastIndexOf("", '0', 0, 0);
                                                int offset = 1299 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                                return decode(length, offset,
                                                        (char) ((zoomControlsTimeout < 0L ? -1
                                                        : zoomControlsTimeout == 0L ? 0 : 1) - 1)).intern();
                                            }
                                            case -601: {
                                                int length = 24 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                                int offset = TextUtils.getOffsetBefore("", 0) + 1275;
                                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                                return decode(length, offset,
                                                        (char) (45448 - (packedPositionForChild < 0L ? -1
                                                        : packedPositionForChild == 0L ? 0 : 1))).intern();
                                            }
                                            case -600: {
                                                s = decode(31 - ExpandableListView.getPackedPositionType(0L),
                                                        1216 - KeyEvent.getDeadChar(0, 0),
                                                        (char) (11343 - TextUtils.lastIndexOf("", '0', 0, 0))).intern();
                                                // flipped + carry equals pixel + 41, and (x & y) +
                                                // (x | y) is x + y, so total is pixel + 41. With
                                                // pixel 92 from the entry step, total is 133 and
                                                // ssim becomes 5. Both parity outcomes return the
                                                // same text.
                                                int current = pixel;
                                                int flipped = current ^ 0x29;
                                                int carry = (current & 0x29) << 1;
                                                int total = (flipped & carry) + (carry | flipped);
                                                ssim = total % 128;
                                                if (total % 2 == 0) {
                                                    return s;
                                                }
                                                return s;
                                            }
                                            default: {
                                                // rolled and shifted are declared once here and
                                                // reused by several of the cases below.
                                                int rolled;
                                                int shifted;
                                                switch (code) {
                                                    case -133: {
                                                        int length = 24 - ExpandableListView.getPackedPositionGroup(0L);
                                                        float maxVolume = AudioTrack.getMaxVolume();
                                                        return decode(length,
                                                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1191,
                                                                (char) (AndroidCharacter.getMirror('0') + 27269)).intern();
                                                    }
                                                    case -132: {
                                                        int length = 19 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                                        int offset = Color.green(0) + 1173;
                                                        long uptimeMillis = SystemClock.uptimeMillis();
                                                        s = decode(length, offset,
                                                                (char) (1 - (uptimeMillis < 0L ? -1
                                                                : uptimeMillis == 0L ? 0 : 1))).intern();
                                                        int current = ssim;
                                                        // (x & y) + (x | y) equals x + y, so mixed is ssim +
                                                        // 117. ssim 1 gives pixel 118. The parity value is
                                                        // not used.
                                                        mixed = (current & 0x75) + (current | 0x75);
                                                        pixel = mixed % 128;
                                                        int parity = mixed % 2;
                                                        return s;
                                                    }
                                                    case -131: {
                                                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                                        return decode((globalActionKeyTimeout < 0L ? -1
                                                                : globalActionKeyTimeout == 0L ? 0 : 1) + 43,
                                                                1358 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                                                (char) (4287 - ExpandableListView.getPackedPositionChild(0L)))
                                                                .intern();
                                                    }
                                                    case -130:
                                                        return decode(10 - KeyEvent.getDeadChar(0, 0),
                                                                (ViewConfiguration.getScrollBarSize() >> 8) + 1348,
                                                                (char) (3936 - Color.alpha(0))).intern();
                                                    case -129: {
                                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                                        return decode((scrollFriction > 0.0F ? 1
                                                                : scrollFriction == 0.0F ? 0 : -1) + 24,
                                                                1107 - (elapsedCpuTime < 0L ? -1
                                                                : elapsedCpuTime == 0L ? 0 : 1),
                                                                (char) KeyEvent.keyCodeFromString("")).intern();
                                                    }
                                                    case -128: {
                                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                                        int length = (packedPositionForGroup < 0L ? -1
                                                                : packedPositionForGroup == 0L ? 0 : 1) + 33;
                                                        int offset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1073;
                                                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                                        return decode(length, offset,
                                                                (char) ((elapsedRealtimeNanos < 0L ? -1
                                                                : elapsedRealtimeNanos == 0L ? 0 : 1) - 1)).intern();
                                                    }
                                                    case -127: {
                                                        int length = TextUtils.lastIndexOf("", '0', 0, 0) + 43;
                                                        int offset = 1131 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                                        float maxVolume = AudioTrack.getMaxVolume();
                                                        return decode(length, offset,
                                                                (char) (28168 - (maxVolume > 0.0F ? 1
                                                                : maxVolume == 0.0F ? 0 : -1))).intern();
                                                    }
                                                    case -126: {
                                                        s = decode((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 24,
                                                                1049 - Color.argb(0, 0, 0, 0),
                                                                (char) TextUtils.indexOf("", "", 0, 0)).intern();
                                                        // shifted is pixel + 110 and total is one less. With
                                                        // pixel 92, total is 201 and ssim becomes 73.
                                                        int current = pixel;
                                                        shifted = (current & 0x6e) + (current | 0x6e) - 0;
                                                        int total = shifted - 1;
                                                        ssim = total % 128;
                                                        int parity = total % 2;
                                                        return s;
                                                    }
                                                    case -125: {
                                                        s = decode(60 - View.resolveSizeAndState(0, 0, 0),
                                                                989 - TextUtils.getTrimmedLength(""),
                                                                (char) (TextUtils.lastIndexOf("", '0') + 31368)).intern();
                                                        // ssim becomes (pixel + 35) mod 128. For pixel 92
                                                        // that is 127.
                                                        step = pixel + 36 - 1;
                                                        ssim = step % 128;
                                                        int parity = step % 2;
                                                        return s;
                                                    }
                                                    case -124: {
                                                        s = decode(31 - (android.os.Process.myPid() >> 22),
                                                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 958,
                                                                (char) (KeyEvent.getMaxKeyCode() >> 16)).intern();
                                                        int current = pixel;
                                                        int both = current & 0xb;
                                                        // 2(x|y) - (x^y) equals x + y, so total is pixel +
                                                        // 11. With pixel 92, total is 103, which is odd, so
                                                        // ssim becomes 103 and bufferPosition moves to
                                                        // (ascii + 87) mod 128 before returning.
                                                        int total = ((current ^ 0xb | both) << 1) - ((current | 0xb) & ~both);
                                                        ssim = total % 128;
                                                        if (total % 2 == 0) {
                                                            return s;
                                                        }
                                                        rolled = ascii + 87;
                                                        bufferPosition = rolled % 128;
                                                        int parity = rolled % 2;
                                                        return s;
                                                    }
                                                    case -123: {
                                                        int length = 14 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                                        s = decode(length,
                                                                838 - (zoomControlsTimeout < 0L ? -1
                                                                : zoomControlsTimeout == 0L ? 0 : 1),
                                                                (char) ((currentThreadTimeMillis < -1L ? -1
                                                                : currentThreadTimeMillis == -1L ? 0 : 1) - 1)).intern();
                                                        // pixel becomes (ssim + 5) mod 128. Both outcomes of
                                                        // the parity test return the same text.
                                                        int total = ssim + 5;
                                                        pixel = total % 128;
                                                        if (total % 2 != 0) {
                                                            return s;
                                                        }
                                                        return s;
                                                    }
                                                    case -122: {
                                                        s = decode(View.getDefaultSize(0, 0) + 38,
                                                                KeyEvent.getDeadChar(0, 0) + 799,
                                                                (char) (55846 - TextUtils.lastIndexOf("", '0', 0, 0))).intern();
                                                        // ascii becomes (bufferPosition + 15) mod 128, and
                                                        // the parity of that sum chooses between the two
                                                        // counter updates that follow.
                                                        int total = bufferPosition + 15;
                                                        ascii = total % 128;
                                                        if (total % 2 == 0) {
                                                            int current = ssim;
                                                            int flipped = current ^ 0x58;
                                                            int quotient = (flipped & flipped) / 0;
                                                            int negated = -(current & 0x58 & ~0 ^ flipped);
                                                            pixel = (quotient ^ negated) * (negated | quotient) / 23720;
                                                            return s;
                                                        }
                                                        // On the odd path, left is twice (ssim | 0x57) and
                                                        // right is minus (ssim ^ 0x57), so result is ssim +
                                                        // 87. For example, ssim 1 gives pixel 88.
                                                        int current = ssim;
                                                        int both = current & 0x57;
                                                        left = (current ^ 0x57 | both) << 1;
                                                        right = -((current | 0x57) & ~both);
                                                        int result = (left & right) + (right | left);
                                                        pixel = result % 128;
                                                        int parity = result % 2;
                                                        return s;
                                                    }
                                                    case -121: {
                                                        s = decode((android.os.Process.myTid() >> 22) + 39,
                                                                760 - Drawable.resolveOpacity(0, 0),
                                                                (char) (982 - View.resolveSizeAndState(0, 0, 0))).intern();
                                                        int current = pixel;
                                                        int both = current & 0x51;
                                                        // The double negation is a no-op, so merged is pixel
                                                        // | 0x51 and total is pixel + 81. With pixel 92,
                                                        // total is 173, ssim becomes 45, and the odd path
                                                        // sets bufferPosition to (ascii + 21) mod 128.
                                                        int merged = -(-(current ^ 0x51 | both));
                                                        int total = (both & merged) + (merged | both);
                                                        ssim = total % 128;
                                                        if (total % 2 == 0) {
                                                            rolled = ascii + 103;
                                                            bufferPosition = rolled % 128;
                                                            int parity = rolled % 2;
                                                            return s;
                                                        }
                                                        rolled = ascii + 21;
                                                        bufferPosition = rolled % 128;
                                                        int parity = rolled % 2;
                                                        return s;
                                                    }
                                                    case -120: {
                                                        int length = View.MeasureSpec.getMode(0) + 47;
                                                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                                        s = decode(length,
                                                                713 - (complexToFraction > 0.0F ? 1
                                                                : complexToFraction == 0.0F ? 0 : -1),
                                                                (char) View.MeasureSpec.makeMeasureSpec(0, 0)).intern();
                                                        int current = pixel;
                                                        int both = current & 0x4d;
                                                        // (pixel ^ 0x4d) plus twice the common bits makes
                                                        // total pixel + 77. With pixel 92, total is 169,
                                                        // ssim becomes 41, and the odd value returns at
                                                        // once.
                                                        int total = ((current | 0x4d) & ~both) + (both << 1);
                                                        ssim = total % 128;
                                                        if (total % 2 == 0) {
                                                            // This break leaves only the inner switch, so an
                                                            // even total continues to the bufferPosition + 17
                                                            // step after it and still returns s.
                                                            break;
                                                        }
                                                        return s;
                                                    }
                                                    case -119: {
                                                        s = decode(46 - TextUtils.indexOf("", '0', 0, 0),
                                                                (ViewConfiguration.getEdgeSlop() >> 16) + 666,
                                                                (char) TextUtils.indexOf("", "")).intern();
                                                        // ascii becomes (bufferPosition + 63) mod 128. An
                                                        // odd sum takes the branch that sets pixel from
                                                        // ssim.
                                                        int total = bufferPosition + 63;
                                                        ascii = total % 128;
                                                        if ((total % 2 == 0 ? 98 : 67) != 98) {
                                                            int current = ssim;
                                                            int flipped = current & ~0x55 | ~current & 0x55;
                                                            int carry = (current & 0x55) << 1;
                                                            // flipped + carry equals ssim + 85, and 2(x|y) -
                                                            // (x^y) equals x + y, so pixel becomes (ssim + 85)
                                                            // mod 128. For example, ssim 1 gives 86.
                                                            sum = ((flipped | carry) << 1) - (carry ^ flipped);
                                                            pixel = sum % 128;
                                                            int parity = sum % 2;
                                                            return s;
                                                        }
                                                        int current = ssim;
                                                        int flipped = ~current ^ (current | 0xffffffff) & 0x5b;
                                                        int carry = (current & 0x5b) + 0;
                                                        int quotient = (flipped & carry) % 0 % (carry ^ flipped);
                                                        pixel = quotient - 26215;
                                                        int adjusted = quotient + 4;
                                                        return s;
                                                    }
                                                    case -118: {
                                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                                        // -118 returns directly. Its length, offset and key
                                                        // depend on platform timing, group and
                                                        // thread-priority calls.
                                                        return decode(48 - (elapsedRealtime < 0L ? -1
                                                                : elapsedRealtime == 0L ? 0 : 1),
                                                                618 - android.os.Process.getGidForName(""),
                                                                (char) (35192
                                                                - (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                                                .intern();
                                                    }
                                                    case -117: {
                                                        s = decode(17 - View.MeasureSpec.getSize(0),
                                                                650 - AndroidCharacter.getMirror('0'),
                                                                (char) (TextUtils.indexOf("", "") + 5680)).intern();
                                                        int total = ssim + 16;
                                                        // ~t + 2t equals t - 1, so result is ssim + 15. With
                                                        // ssim 1 that is 16, which is even, so
                                                        // bufferPosition also moves to (ascii + 47) mod 128.
                                                        int result = ~total + ((total & ~0) << 1);
                                                        pixel = result % 128;
                                                        if (result % 2 != 0) {
                                                            return s;
                                                        }
                                                        rolled = ascii + 47;
                                                        bufferPosition = rolled % 128;
                                                        int parity = rolled % 2;
                                                        return s;
                                                    }
                                                    case -116: {
                                                        s = decode(Color.blue(0) + 26,
                                                                TextUtils.getTrimmedLength("") + 576,
                                                                (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))
                                                                .intern();
                                                        int current = pixel;
                                                        // total is pixel + 106 and step is total - 1, so
                                                        // ssim becomes (pixel + 105) mod 128. Pixel 92 gives
                                                        // 197, which becomes 69.
                                                        int total = (current ^ 0x6a) + ((current & 0x6a) << 1);
                                                        step = ~total + ((total & ~0) << 1);
                                                        ssim = step % 128;
                                                        int parity = step % 2;
                                                        return s;
                                                    }
                                                    case -115: {
                                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                                        return decode(30 - (elapsedCpuTime < 0L ? -1
                                                                : elapsedCpuTime == 0L ? 0 : 1),
                                                                (ViewConfiguration.getTapTimeout() >> 16) + 547,
                                                                (char) (View.resolveSizeAndState(0, 0, 0) + 30423)).intern();
                                                    }
                                                    case -114: {
                                                        float minVolume = AudioTrack.getMinVolume();
                                                        return decode((minVolume > 0.0F ? 1
                                                                : minVolume == 0.0F ? 0 : -1) + 26,
                                                                521 - (android.os.Process.myTid() >> 22),
                                                                (char) (21667 - TextUtils.indexOf("", "", 0, 0))).intern();
                                                    }
                                                    case -113:
                                                        return decode((ViewConfiguration.getFadingEdgeLength() >> 16) + 25,
                                                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 496,
                                                                (char) (33240 - (ViewConfiguration.getScrollBarSize() >> 8)))
                                                                .intern();
                                                    case -112:
                                                        return decode((ViewConfiguration.getEdgeSlop() >> 16) + 33,
                                                                463 - (android.os.Process.myTid() >> 22),
                                                                (char) (43735 - (android.os.Process.myTid() >> 22))).intern();
                                                    case -111: {
                                                        s = decode(25 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                                                438 - Color.blue(0),
                                                                (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))
                                                                .intern();
                                                        int current = pixel;
                                                        int both = current & 0x21;
                                                        // Subtracting ~(pixel | 0x21) adds (pixel | 0x21) +
                                                        // 1, so shifted is pixel + 34 and total is pixel +
                                                        // 33. Pixel 92 gives ssim 125.
                                                        shifted = both - ~-(-(current ^ 0x21 | both));
                                                        int total = shifted - 1;
                                                        ssim = total % 128;
                                                        int parity = total % 2;
                                                        return s;
                                                    }
                                                    case -110: {
                                                        s = decode((ViewConfiguration.getTapTimeout() >> 16) + 34,
                                                                404 - (ViewConfiguration.getScrollBarSize() >> 8),
                                                                (char) (-1 - ExpandableListView.getPackedPositionChild(0L)))
                                                                .intern();
                                                        int total = pixel + 20;
                                                        // (t | -1) << 1 is -2 and subtracting ~t adds t + 1,
                                                        // so mixed is total - 1, which is pixel + 19. Pixel
                                                        // 92 gives ssim 111.
                                                        mixed = ((total | 0xffffffff) << 1) - ~total;
                                                        ssim = mixed % 128;
                                                        int parity = mixed % 2;
                                                        return s;
                                                    }
                                                    case -109: {
                                                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                                        return decode(23 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                                                (ViewConfiguration.getEdgeSlop() >> 16) + 381,
                                                                (char) (TextUtils.lastIndexOf("", '0') + 64858)).intern();
                                                    }
                                                    case -108:
                                                        return decode(56 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                                                325 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                                                (char) (ImageFormat.getBitsPerPixel(0) + 1)).intern();
                                                    case -107: {
                                                        s = decode(13 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                                                293 - TextUtils.indexOf("", '0', 0, 0),
                                                                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16))
                                                                .intern();
                                                        int current = pixel;
                                                        int both = current & 0x4d;
                                                        int merged = -(-(current ^ 0x4d | both));
                                                        // merged is pixel | 0x4d, so total = both + merged =
                                                        // pixel + 77. Pixel 92 gives 169, ssim becomes 41,
                                                        // and the odd value also sets ascii to
                                                        // (bufferPosition + 41) mod 128.
                                                        int total = (both ^ merged) + ((merged & both) << 1);
                                                        ssim = total % 128;
                                                        if (total % 2 == 0) {
                                                            return s;
                                                        }
                                                        rolled = bufferPosition + 41;
                                                        ascii = rolled % 128;
                                                        int parity = rolled % 2;
                                                        return s;
                                                    }
                                                    default:
                                                        // The innermost switch gives -105 to -100 their own
                                                        // texts. Every other code that reaches it gets the
                                                        // shared default text.
                                                        switch (code) {
                                                            case -105: {
                                                                float maxVolume = AudioTrack.getMaxVolume();
                                                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                                                return decode(64 - (maxVolume > 0.0F ? 1
                                                                        : maxVolume == 0.0F ? 0 : -1),
                                                                        (elapsedCpuTime < 0L ? -1
                                                                        : elapsedCpuTime == 0L ? 0 : 1) + 230,
                                                                        (char) (-1 - (packedPositionForChild < 0L ? -1
                                                                        : packedPositionForChild == 0L ? 0 : 1))).intern();
                                                            }
                                                            case -104:
                                                                return decode(48 - Drawable.resolveOpacity(0, 0),
                                                                        MotionEvent.axisFromString("") + 184,
                                                                        (char) (30571 - (byte) KeyEvent.getModifierMetaStateMask()))
                                                                        .intern();
                                                            case -103: {
                                                                s = decode(68 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                                                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 115,
                                                                        (char) Color.green(0)).intern();
                                                                int current = ssim;
                                                                int both = current & 0x39;
                                                                int merged = current ^ 0x39 | both;
                                                                // merged is ssim | 0x39, so total is ssim + 57 and
                                                                // becomes pixel. ssim 1 gives 58, which is even, so
                                                                // ascii is left unchanged.
                                                                int total = (both ^ merged) + ((merged & both) << 1);
                                                                pixel = total % 128;
                                                                if (total % 2 != 0) {
                                                                    int bumped = bufferPosition + 17;
                                                                    ascii = bumped % 128;
                                                                    int parity = bumped % 2;
                                                                    return s;
                                                                }
                                                                return s;
                                                            }
                                                            case -102: {
                                                                int length = 57 - (KeyEvent.getMaxKeyCode() >> 16);
                                                                float maxVolume = AudioTrack.getMaxVolume();
                                                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                                                return decode(length,
                                                                        59 - (maxVolume > 0.0F ? 1
                                                                        : maxVolume == 0.0F ? 0 : -1),
                                                                        (char) ((scrollFriction > 0.0F ? 1
                                                                        : scrollFriction == 0.0F ? 0 : -1) - 1)).intern();
                                                            }
                                                            case -101:
                                                                return decode(TextUtils.lastIndexOf("", '0', 0) + 52,
                                                                        View.getDefaultSize(0, 0) + 7,
                                                                        (char) ((android.os.Process.myTid() >> 22) + 38093))
                                                                        .intern();
                                                            case -100:
                                                                return decode((ViewConfiguration.getPressedStateDuration() >> 16) + 18,
                                                                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 307,
                                                                        (char) (2884 - View.resolveSizeAndState(0, 0, 0)))
                                                                        .intern();
                                                            default:
                                                                // The fallback text for codes not listed anywhere in
                                                                // message. No counter is updated on this path.
                                                                return decode(22 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                                                        (ViewConfiguration.getScrollBarSize() >> 8) + 1498,
                                                                        (char) TextUtils.indexOf("", "", 0)).intern();
                                                        }
                                                }
                                                // Only -120 with an even total reaches this step. It
                                                // moves ascii to (bufferPosition + 17) mod 128 and
                                                // returns the text that case already decoded.
                                                rolled = bufferPosition + 17;
                                                ascii = rolled % 128;
                                                int parity = rolled % 2;
                                                return s;
                                            }
                                        }
                                        // Only -604 reaches this step. left + right is ssim + 25,
                                        // which becomes pixel, for example 26 when ssim is 1.
                                        sum = (left & right) + (right | left);
                                        pixel = sum % 128;
                                        int parity = sum % 2;
                                        return s;
                                    }
                                    // -300 decodes here. mixed = 2(ssim | 0x2c) - (ssim ^ 0x2c) -
                                    // 1 = ssim + 43, so ssim 1 sets pixel to 44.
                                    s = decode(View.resolveSizeAndState(0, 0, 0) + 82,
                                            ExpandableListView.getPackedPositionType(0L) + 851,
                                            (char) (Color.blue(0) + 58649)).intern();
                                    int current = ssim;
                                    mixed = ((current | 0x2c) << 1) - (current ^ 0x2c) - 0 - 1;
                                    pixel = mixed % 128;
                                    int parity = mixed % 2;
                                    return s;
                                }
                                // -301 returns directly without updating any counter.
                                return decode(25 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                        933 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                        (char) View.getDefaultSize(0, 0)).intern();
                            }
                            // Code 0 has its own text. The offset is a platform result alone, with
                            // no constant added.
                            return decode(7 - TextUtils.indexOf("", "", 0),
                                    ExpandableListView.getPackedPositionType(0L), (char) (27239 - Color.red(0)))
                                    .intern();
                        }
                        // -900 text; its offset and key are each adjusted by the sign of a
                        // platform float.
                        int length = TextUtils.indexOf("", "", 0, 0) + 22;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        float minVolume = AudioTrack.getMinVolume();
                        return decode(length, 1403 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                (char) (64694 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))).intern();
                    }
                    // -1300 text, used by callers other than check, since check throws
                    // RootPolicyException for that code without a message.
                    return decode((ViewConfiguration.getScrollDefaultDelay() >> 16) + 29,
                            1424 - TextUtils.getOffsetAfter("", 0),
                            (char) (18518 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))).intern();
                }
                // -3000 text; its offset moves by the sign of the system uptime.
                int length = Color.red(0) + 23;
                long uptimeMillis = SystemClock.uptimeMillis();
                return decode(length, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1452, (char) Color.red(0))
                        .intern();
            }
            // -3001 decodes first, then ascii advances to (bufferPosition + 73) mod 128.
            s = decode(View.resolveSize(0, 0) + 22, Color.argb(0, 0, 0, 0) + 1476,
                    (char) (ViewConfiguration.getWindowTouchSlop() >> 8)).intern();
            int turn = bufferPosition + 73;
            ascii = turn % 128;
            // flag is 1, so an even turn takes this branch. An int shift distance of 126 uses only
            // its low five bits, so ssim is shifted left by 30 before the remainder is taken.
            if ((turn % 2 != 0 ? 0 : flag) != 0) {
                pixel = (ssim << 126) % 15806;
                return s;
            }
            // For an odd turn, pixel becomes (ssim + 7) mod 128, for example 8 when ssim is 1.
            step = ssim + 7;
            pixel = step % 128;
            int parity = step % 2;
            return s;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

	/**
	 * The cast to T is unchecked and erased at run time, so any Throwable passes through
	 * unchanged. The compiler infers T as RuntimeException at the call site, so checked exceptions
	 * need no throws clause. The method never returns, and its declared RuntimeException result
	 * lets callers write throw rethrow(t).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T { 
		throw (T) th; 
	}
}
