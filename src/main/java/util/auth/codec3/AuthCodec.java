/*
 * Parses an authentication response string into a ParsedResponse and builds a message text from an
 * auth code, a fragment and a decrypted blob. Both public methods produce their field names,
 * messages and log tags at run time through decodeWords, a 16-round Feistel block decoder keyed by
 * keyWords, or scramble, which shifts, rotates and reverses characters; decodeBytes supplies a
 * method name used by reflection. The static initializer runs initKeys and initTables first,
 * because these decoders read keyWords, XOR_KEY and KEY_TABLE. The counters stateA, stateIndex,
 * cursor and tick are shared and are rewritten by decodeMessage, parseRequest, decodeBytes and
 * initTables, so each call's branches depend on the calls made before it.
 */
package util.auth.codec3;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.core.IdpNetworkException;
import com.welrotec.idp.mobile.core.IdpRuntimeException;

import util.auth.crypto.ArrayWiper;
import util.auth.core.model.ParsedResponse;
import util.auth.core.crypto.CipherCodec;
import util.auth.core.crypto.PayloadDecoder;
import util.auth.core.response.ResponseReader;
import util.auth.core.response.ResponseFormatException;
import util.auth.core.logging.ErrorLog;
import util.auth.sync.SboxTables;
import util.auth.sync.StateHolderC;
import util.provision.AppGlobals;

public final class AuthCodec {

    /**
     * Set to 114 by initKeys; scramble adds its extra offset to each character and then subtracts
     * this, so the net shift is extra minus 114.
     */
    private static int XOR_KEY;

    /**
     * Round keys for decodeWords, which reads entries 0 to 17: sixteen round keys plus two final
     * words. Each call works on a clone, so changes made through reverseKey never reach this
     * array.
     */
    private static int[] keyWords;

    // Byte table used by decodeBytes, filled by initTables.
    public static byte[] KEY_TABLE;

    /**
     * Set by initTables to 116 or 74 by the parity of stateA plus 27; at class load stateA is 0,
     * so 27 is odd and it becomes 116.
     */
    public static int ZERO;

    // Counters that only steer the opaque branches.
    private static int stateA = 0;
    private static int stateIndex = 0;
    private static int cursor = 1;
    private static int tick = 1;

    static {
        // initKeys fills keyWords and XOR_KEY and initTables fills KEY_TABLE and ZERO; every
        // decoder reads these, so they are set before any public method can run.
        initKeys();
        initTables();
        // initTables has just left tick at 23; stateA is still 0 here, so tick ends at 9, with
        // stateIndex at 0 and cursor at 1.
        stateIndex = 0;
        cursor = 1;
        int next = stateA + 9;
        tick = next % 128;
        int tmp = next % 2;
    }

    /*
     * Builds the message text from the code, the fragment and the decrypted blob.
     */
    public static String decodeMessage(int authCode, String fragment, byte[] encryptedBlob) {
        // The xor-plus-shifted-and form is plain addition and high equals start OR 13. For cursor
        // 1: low 1, high 13, mixed 14. stateIndex becomes 14, and the even branch moves stateA to
        // tick plus 37.
        int start = cursor;
        int low = start & 0xd;
        int high = -(-(start ^ 0xd | low));
        int mixed = (low ^ high) + ((low & high) << 1);
        stateIndex = mixed % 128;
        if (mixed % 2 == 0) {
            int next = tick + 37;
            stateA = next % 128;
            int nt = next % 2;
        }
        int route;
        // Route 44 is the only value that jumps to the IllegalArgumentException. A non-null
        // fragment gives 72 or 5. A null fragment gives 44 only when stateA plus 21 is odd (55),
        // and 36 otherwise.
        if (fragment != null) {
            int next = stateA + 117;
            tick = next % 128;
            route = next % 2 == 0 ? 72 : 5;
        } else {
            int next = stateA + 21;
            tick = next % 128;
            route = (next % 2 == 0 ? 42 : 55) != 55 ? 36 : 44;
        }
        if (route != 44) {
            // diff is start XOR 0x4b and carry is the shared bits doubled, so sum equals start
            // plus 75; for start 1 that is 76.
            int both = start & 0x4b;
            int diff = (start | 0x4b) & ~both;
            int carry = both << 1;
            int sum = ((diff | carry) << 1) - (diff ^ carry);
            stateIndex = sum % 128;
            int sumParity = sum % 2;
            // A null blob always ends in the IllegalArgumentException at the end of the method.
            if (encryptedBlob != null) {
                int next = tick + 1;
                stateA = next % 128;
                int nextParity = next % 2;
                byte[] str = null;
                String full;
                try {
                    // The plaintext is kept in str so the finally block can wipe it even if a
                    // later step throws; new String uses the platform default charset.
                    str = CipherCodec.decrypt(encryptedBlob);
                    String secondContent = new String(str);
                    // Pieces are joined in a fixed order: a decoded piece, the auth code in
                    // decimal, two scrambled pieces, the fragment, another scrambled piece, a
                    // decoded piece, then the decrypted content. Each piece's length comes from a
                    // constant adjusted by a platform call.
                    full = decodeWords(new int[] {
                    }, 51 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern() + authCode
                            + scramble(false, "", View.MeasureSpec.makeMeasureSpec(0, 0) + 1,
                                    1 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    151 - ImageFormat.getBitsPerPixel(0)).intern()
                            + scramble(true, "", ExpandableListView.getPackedPositionType(0L) + 10,
                                    TextUtils.lastIndexOf("", '0') + 15, Drawable.resolveOpacity(0, 0) + 190).intern()
                            + fragment
                            + scramble(false, "", TextUtils.getCapsMode("", 0, 0) + 1,
                                    1 - TextUtils.indexOf("", "", 0, 0),
                                    152 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern()
                            + decodeWords(new int[] {
                            }, 15 - ExpandableListView.getPackedPositionGroup(0L)).intern()
                            + secondContent;
                } finally {
                    // Wipe the decrypted bytes from memory
                    ArrayWiper.wipe(str);
                }
                int step = tick + 19;
                int counter = step % 128;
                stateA = counter;
                boolean crash;
                // The labelled blocks decide crash: breaking out of odd gives false, reaching the
                // end of odd gives true. Which happens depends on the parity of t. Java masks the
                // shift counts -1 and 29809 to 31 and 17.
                check: {
                    odd: {
                        if (step % 2 != 0) {
                            int t = stateIndex >> -1 << -1 << 1;
                            cursor = t << 29809;
                            if (t % 2 != 0) {
                                break odd;
                            }
                        } else {
                            int t = stateIndex + 10 - 0 - 1;
                            cursor = t % 128;
                            if (t % 2 != 0) {
                                break odd;
                            }
                        }
                        counter += 85;
                        tick = counter % 128;
                        int q = counter % 2;
                        crash = true;
                        break check;
                    }
                    counter += 101;
                    tick = counter % 128;
                    int q = counter % 2;
                    crash = false;
                }
                if (!crash) {
                    return full;
                }
                int crazy = 19 / 0;
                return full;
            }
        }
        // Reached when route is 44 or encryptedBlob is null; decodeWords gets a computed length
        // for the message.
        throw new IllegalArgumentException(decodeWords(new int[] {
        }, 23 - ExpandableListView.getPackedPositionGroup(0L)).intern());
    }

/*
 * Convert a list of 32-bit blocks into a Unicode string of length l.
 */
    private static String decodeWords(int ai[], int l) {

    // index, left and right in SboxTables are static and shared, so the whole decode runs under
    // SboxTables.LOCK; without it, concurrent calls would overwrite each other's block halves.
    synchronized (SboxTables.LOCK) {
        char transfer[] = new char[4];
        // Each pair of ints is one 64-bit block that yields four chars, so cs holds ai.length
        // times 2 chars. ai must have even length, because the loop reads index plus 1.
        char cs[] = new char[ai.length * 2];
        int encKey[] = (int[])keyWords.clone();
        for (SboxTables.index = 0; SboxTables.index < ai.length;
             SboxTables.index += 2) {
            // Splitting into 16-bit chars and rejoining leaves left equal to ai[index] and right
            // equal to ai[index + 1], since the char cast keeps the low 16 bits unsigned.
            transfer[0] = (char)(ai[SboxTables.index] >> 16);
            transfer[1] = (char)ai[SboxTables.index];
            transfer[2] = (char)(ai[SboxTables.index + 1] >> 16);
            transfer[3] = (char)ai[SboxTables.index + 1];
            SboxTables.left = (transfer[0] << 16) + transfer[1];
            SboxTables.right = (transfer[2] << 16) + transfer[3];
            SboxTables.reverseKey(encKey);
            int tmp;
            // Each of the 16 rounds XORs left with a round key, XORs right with feistel of left,
            // then swaps the halves.
            for (int l1 = 0; l1 < 16; l1++) {
                SboxTables.left ^= encKey[l1];
                SboxTables.right ^= SboxTables.feistel(SboxTables.left);
                tmp = SboxTables.left;
                SboxTables.left = SboxTables.right;
                SboxTables.right = tmp;
            }

            // The final swap is undone and keys 16 and 17 are XORed into right and left. The
            // unsigned shift keeps the high halves positive when they are split back into chars.
            tmp = SboxTables.left;
            SboxTables.left = SboxTables.right;
            SboxTables.right = tmp;
            SboxTables.right ^= encKey[16];
            SboxTables.left ^= encKey[17];
            transfer[0] = (char)(SboxTables.left >>> 16);
            transfer[1] = (char)SboxTables.left;
            transfer[2] = (char)(SboxTables.right >>> 16);
            transfer[3] = (char)SboxTables.right;
            SboxTables.reverseKey(encKey);
            cs[SboxTables.index * 2] = transfer[0];
            cs[SboxTables.index * 2 + 1] = transfer[1];
            cs[SboxTables.index * 2 + 2] = transfer[2];
            cs[SboxTables.index * 2 + 3] = transfer[3];
        }

        // Only the first l chars are kept. For two blocks (eight chars) and l of 7, the last char
        // is dropped; an l larger than ai.length times 2 throws.
        return new String(cs, 0, l);
    }
    }

    public static void initKeys() {
        int[] keys = {
        };

        keyWords = keys;
        XOR_KEY = 114;
    }

    /*
     * Parse a response and return a parsed response struct.
     */
    public static ParsedResponse parseRequest(String response) throws IdpNetworkException {
        // xor is start XOR 0x79 and carry the common bits doubled, so sum is start plus 121; for
        // cursor 1, stateIndex becomes 122.
        int start = cursor;
        int xor = start & ~0x79 | ~start & 0x79;
        int carry = (start & 0x79) << 1;
        int sum = (xor ^ carry) + ((carry & xor) << 1);
        stateIndex = sum % 128;
        int sumParity = sum % 2;

        // A null response is logged through ErrorLog with a scrambled tag, and then that same
        // IdpRuntimeException is thrown.
        if (response == null) {
            String result = decodeWords(new int[] {
            }, 36 - TextUtils.indexOf("", "", 0)).intern();
            Object args[] = new Object[0];
            IdpRuntimeException runtimeexception = new IdpRuntimeException(result, args);
            ErrorLog.log(scramble(false, "", KeyEvent.normalizeMetaState(0) + 4, (ViewConfiguration.getTouchSlop() >> 8) + 4, android.os.Process.getGidForName("") + 227).intern(), runtimeexception);
            throw runtimeexception;
        }
        ResponseReader obfuscatedstringreader;
        int authCode;
        String cmdFromServer;
        int kind;
        byte byteData[];
        ParsedResponse parsed;

        try {
            obfuscatedstringreader = new ResponseReader(response);
            // The auth code field must hold decimal text; anything else raises
            // NumberFormatException, which the first catch turns into a logged
            // IdpRuntimeException.
            authCode = Integer.parseInt(obfuscatedstringreader.getString(decodeWords(new int[] {
            }, 23 - TextUtils.getOffsetBefore("", 0)).intern()));

            int l = 18 - Color.red(0);
            float f = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            long l1 = ViewConfiguration.getGlobalActionKeyTimeout();
            // The sign tests turn f and l1 into -1, 0 or 1 before adding them to 19 and 186, so
            // scramble's length and offset stay within one of those bases.
            cmdFromServer = obfuscatedstringreader.getString(scramble(true, "", l, (f > 0.0F
                ? 1
                : f == 0.0F ? 0 : -1) + 19, (l1 < 0L
                ? -1
                : l1 == 0L ? 0 : 1) + 186).intern());
            // Any code other than 0 is thrown as IdpNetworkException before kind or payload are
            // read, so only code 0 reaches them.
            if (authCode != 0) {
                throw new IdpNetworkException(decodeWords(new int[] {
                }, 94 - KeyEvent.keyCodeFromString("")).intern());
            }
            int step = cursor + 27 - 1;
            // (step OR -1) shifted left is -2, and subtracting NOT step adds step plus 1, so mixed
            // is step minus 1, which is cursor plus 25.
            int mixed = ((step | 0xffffffff) << 1) - ~step;
            stateIndex = mixed % 128;
            int mixedParity = mixed % 2;

            // kind starts from the provider's default and is replaced only when the response
            // carries its own kind field, which must also be decimal text.
            kind = AppGlobals.Provider2.getPayloadKind();

            long zoom = ViewConfiguration.getZoomControlsTimeout();
            if (obfuscatedstringreader.has(decodeWords(new int[] {
            }, 29 - (zoom < 0L ? -1 : zoom == 0L ? 0 : 1)).intern())) {
                int t = stateIndex + 64;
                // t AND ~0 is t and t OR -1 is -1, so u is stateIndex plus 63.
                int u = (t & ~0) + (t | 0xffffffff);
                cursor = u % 128;
                int up = u % 2;
                kind = Integer.parseInt(obfuscatedstringreader.getString(
                decodeWords(new int[] {
                }, 27 - ExpandableListView.getPackedPositionChild(0L)).intern()));
                int c = cursor;
                int low = c & 0xd;
                // The double negation cancels and subtracting NOT x minus 1 adds x, so v is (c AND
                // 13) plus (c OR 13), which equals c plus 13.
                int v = low - ~-(-(c ^ 0xd | low)) - 1;
                stateIndex = v % 128;
                int vp = v % 2;
            }

            // The encrypted part of the message, if any
            if (obfuscatedstringreader.has(scramble(true, "", 27 - (ViewConfiguration.getJumpTapTimeout() >> 16), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 27, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 185).intern())) {
                int t = stateIndex + 116;
                // NOT t plus twice t is t minus 1, so u is stateIndex plus 115.
                int u = ~t + ((t & ~0) << 1);
                cursor = u % 128;
                int up = u % 2;
                int w;
                // Kinds 1 and 2 go through CipherCodec.decode and kind 3 through
                // PayloadDecoder.decode. Both read the payload field's bytes in the platform
                // charset. Any other kind is logged and thrown, so an unknown kind never yields a
                // ParsedResponse.
                if (kind == 1 || kind == 2) {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    byteData = CipherCodec.decode(obfuscatedstringreader.getString(scramble(true, "", 28 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), (ViewConfiguration.getFadingEdgeLength() >> 16) + 27, 185 - View.MeasureSpec.getMode(0)).intern()).getBytes());
                    int s = stateIndex;
                    int low = s & 0x4d;
                    // XOR-style bits plus doubled shared bits makes w equal s plus 77.
                    w = ((s | 0x4d) & ~low) + (low << 1);
                    cursor = w % 128;
                } else
                if (kind == 3) {
                    byteData = PayloadDecoder.decode(obfuscatedstringreader.getString(scramble(true, "", 26 - TextUtils.lastIndexOf("", '0', 0, 0), 27 - View.MeasureSpec.getSize(0), 185 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern()).getBytes());
                    int c = cursor;
                    int both = (c & 0x4c) + (c | 0x4c);
                    // both is c plus 76 and w is both minus 1, so w is c plus 75.
                    w = (both & ~0) + (both | 0xffffffff);
                    stateIndex = w % 128;
                } else {
                    long packed = ExpandableListView.getPackedPositionForGroup(0);
                    String message = decodeWords(new int[] {
                    }, (packed < 0L ? -1 : packed == 0L ? 0 : 1) + 41).intern();
                    IdpRuntimeException unsupported = new IdpRuntimeException(message, new Object[0]);
                    int shift = 3 - ExpandableListView.getPackedPositionChild(0L);
                    int length = 3 - TextUtils.lastIndexOf("", '0');
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    ErrorLog.log(scramble(false, "", shift, length, (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 225).intern(), unsupported);
                    throw unsupported;
                }
                int wp = w % 2;
            } else {
                // Without the payload field the result carries null bytes, whatever kind was
                // chosen.
                byteData = null;
            }
            parsed = new ParsedResponse(authCode, cmdFromServer, byteData, kind);
        } catch (NumberFormatException numberformatexception) {
            // This catch covers bad digits in both the auth code and the kind field.
            String message = decodeWords(new int[] {
            }, 36 - KeyEvent.normalizeMetaState(0)).intern();
            Object args[] = new Object[1];
            Object detail;
            try {
                byte empty = (byte) 0;
                // The no-argument method named by decodeBytes is looked up on
                // NumberFormatException and invoked on the caught exception; its result becomes
                // the only message argument.
                detail = NumberFormatException.class.getMethod(decodeBytes(empty, empty, empty), (Class<?>[]) null)
                        .invoke(numberformatexception, (Object[]) null);
            } catch (Throwable reflectionError) {
                // Reflection wraps a failure inside the invoked method in
                // InvocationTargetException, so that cause is rethrown when present and the
                // reflection error otherwise; sneakyThrow lets either escape unchecked.
                Throwable cause = reflectionError.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(reflectionError);
            }
            args[0] = detail;
            IdpRuntimeException runtimeexception = new IdpRuntimeException(message, args);
            ErrorLog.log(scramble(false, "", 4 - (ViewConfiguration.getTouchSlop() >> 8), 4 - (ViewConfiguration.getFadingEdgeLength() >> 16), 226 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), runtimeexception);
            throw runtimeexception;
        } catch (ResponseFormatException provisioningprotocolexception) {
            // Reader format errors are wrapped in IdpNetworkException with the original as cause,
            // so bad input reaches callers as one checked type.
            throw new IdpNetworkException(provisioningprotocolexception, decodeWords(new int[] {
            }, 94 - ExpandableListView.getPackedPositionGroup(0L)).intern());
        }
        int last = stateIndex;
        // tail is last plus 111 by the same xor-plus-carry addition.
        int tail = (last ^ 0x6f) + ((last & 0x6f) << 1);
        cursor = tail % 128;
        if (tail % 2 == 0) {
            int crazy = 82 / 0;
            return parsed;
        }
        return parsed;
    }

     /*
     * String deobfuscation
     */
    private static String decodeBytes(short aS, int n, int aS1) {
        // With all arguments 0, as parseRequest passes them, l starts at 103, reading starts at
        // KEY_TABLE index 4 and the output holds 8 bytes.
        int l = 103 - aS * 4;
        byte abyte0[] = KEY_TABLE;
        int i1 = 4 - aS1 * 2;
        int size = n * 3 + 8;
        byte abyte2[] = new byte[size];
        // j1 is the write index and last is the final index, size minus 1.
        int j1 = -1;
        int value = size - 1;
        decode: {
            int last;
            if (abyte0 == null) {
                j1 = -1;
                last = value;
            } else {
                j1++;
                // The first output byte is l itself. Every later byte is the previous output byte
                // minus the next KEY_TABLE entry minus 9, reading from index i1 onward, so size
                // minus 1 entries are consumed.
                abyte2[j1] = (byte) l;
                if (j1 == value) {
                    break decode;
                }
                byte next = abyte0[i1];
                last = value;
                value = l;
                l = next;
            }
            while (true) {
                value = value + -l - 9;
                i1++;
                int step = tick + 73;
                stateA = step % 128;
                int parity = step % 2;
                j1++;
                abyte2[j1] = (byte) value;
                if (j1 == last) {
                    break;
                }
                l = abyte0[i1];
            }
        }

        // This constructor maps each byte b to the char (0 << 8) | (b & 0xff), so bytes become
        // chars 0 to 255 with no charset involved.
        String s = new String(abyte2, 0);
        int step = tick + 87;
        stateA = step % 128;
        int parity = step % 2;
        return s;
    }

    /*
     * Shifts the characters, rotates them left by the given amount and
     * optionally reverses them.
     */
    private static String scramble(boolean reverse, String seedPrefix, int shift, int length, int extra) {
        // seedPrefix must hold at least length chars, because the first loop reads encoded at
        // every buffer index.
        char encoded[] = null;
        if (seedPrefix != null) {
            encoded = seedPrefix.toCharArray();
        }
        // index, current and shift are shared static fields of StateHolderC, so every step runs
        // under its lock.
        synchronized (StateHolderC.LOCK) {
            char buffer[] = new char[length];

            for (StateHolderC.index = 0; StateHolderC.index < buffer.length; StateHolderC.index++) {
                StateHolderC.current = encoded[StateHolderC.index];
                // Each char becomes char plus extra minus XOR_KEY, wrapped to 16 bits; with extra
                // 190, every char moves up by 76.
                buffer[StateHolderC.index] = (char) (extra + StateHolderC.current);
                buffer[StateHolderC.index] -= XOR_KEY;
            }
            // Rotates left by shift, so "abcde" with shift 2 becomes "cdeab". Shift must not
            // exceed length; zero or negative skips the rotation.
            if (shift > 0) {
                StateHolderC.shift = shift;
                char tmp[] = new char[buffer.length];
                System.arraycopy(buffer, 0, tmp, 0, buffer.length);
                System.arraycopy(tmp, 0, buffer, buffer.length - StateHolderC.shift, StateHolderC.shift);
                System.arraycopy(tmp, StateHolderC.shift, buffer, 0, buffer.length - StateHolderC.shift);
            }
            // Reversal comes after rotation, so "cdeab" would end as "baedc".
            if (reverse) {
                char tmp[] = new char[buffer.length];

                for (StateHolderC.index = 0; StateHolderC.index < buffer.length; StateHolderC.index++) {
                    tmp[StateHolderC.index] = buffer[(buffer.length - StateHolderC.index) - 1];
                }
                buffer = tmp;
            }
            return new String(buffer);

        }
    }

    /**
     * Initialise tables.
     */
    public static void initTables() {
        int counter = stateA;
        int next = counter + 27;
        tick = next % 128;
        int value;
        // The parity of stateA plus 27 chooses both KEY_TABLE and ZERO; both branches assign
        // KEY_TABLE, so it is non-null once this has run.
        if (next % 2 != 0) {
            KEY_TABLE = new byte[] { };
            value = 116;
        } else {
            KEY_TABLE = new byte[] { };
            value = 74;
        }
        ZERO = value;
        // This second tick value overwrites the first, so tick ends at stateA plus 23 modulo 128,
        // which is 23 at class load.
        counter += 23;
        tick = counter % 128;
        int ntt = counter % 2;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(...) to
        // satisfy flow analysis.
        throw (T) thrown;
    }
}
