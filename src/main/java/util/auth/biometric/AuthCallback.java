/*
 * Receives the platform biometric prompt's results and passes each one to the AuthListener on the
 * main thread. It does this by wrapping the result in a small Runnable and handing it to
 * BiometricAuth.runOnUiThread. On success it also loads the key bytes stored under the KeyInfo2
 * UUID, wraps them in an AuthToken and delivers that token the same way, or delivers the
 * IdpException raised while loading. The static chars feed decode. The static ints are counters
 * that each callback moves with mod-128 arithmetic, and their parity decides whether a method
 * returns or ends in a NullPointerException from throw null.
 */
package util.auth.biometric;

import android.hardware.biometrics.BiometricPrompt;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.authentication.mode.biometric.BiometricException;
import com.welrotec.idp.mobile.core.IdpException;

import util.auth.idp.AuthToken;
import util.auth.idp.IdpAuthHelper;
import util.auth.sync.StateHolderRe;
import util.biometric.AuthListener;
import util.keys.KeyInfo2;

class AuthCallback extends BiometricPrompt.AuthenticationCallback {
    private static char key4;
    private static char key3;
    private static int stateB;
    private static char key2;
    private static char key1;
    private static int stateC;
    private static int stateD;
    private static int stateA;

    /**
     * Used by every callback to move its result onto the main thread; the Runnables reach it and
     * the listener back through their callback reference.
     */
    final BiometricAuth biometricAuth;
    final AuthListener listener;
    /**
     * Its UUID names the stored key bytes that onAuthenticationSucceeded loads and also becomes
     * the AuthToken's identifier.
     */
    final KeyInfo2 keyInfo;

    static {
        stateA = 1;
        initKeys();
        stateC = 0;
        stateD = 1;
        // At class load stateB is still 0, so step is 31 and stateA becomes 31; the odd parity
        // skips the throw and initialization finishes.
        int step = stateB + 31;
        stateA = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    public AuthCallback(BiometricAuth biometricAuth, AuthListener listener, KeyInfo2 keyInfo) {
        this.biometricAuth = biometricAuth;
        this.listener = listener;
        this.keyInfo = keyInfo;
    }

    /**
     * The static block calls this before anything can decode, so the four chars mixed into every
     * decode round are always set first.
     */
    public static void initKeys() {
        key1 = '\ue39b';
        key2 = '\ufe4e';
        key4 = '\u582e';
        key3 = '\u17e1';
    }

    // Decodes an obfuscated string two chars at a time over 16 rounds
    private static String decode(String str, int length) {
        // The result is cut to the length argument rather than the input length. The shared
        // StateHolderRe.index is reset and advanced only while StateHolderRe.lock is held, so
        // concurrent decodes of this class and any other user of that lock run one at a time.
        char[] chars = str != null ? str.toCharArray() : null;
        synchronized (StateHolderRe.lock) {
            char[] result = new char[chars.length];
            StateHolderRe.index = 0;
            char[] pair = new char[2];
            while (true) {
                int index = StateHolderRe.index;
                if (index >= chars.length) {
                    return new String(result, 0, length);
                }
                pair[0] = chars[index];
                index++;
                pair[1] = chars[index];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char high = pair[1];
                    char low = pair[0];
                    char updated = (char) (high - (low + sum ^ (low << 4) + key1 ^ (low >>> 5) + key2));
                    pair[1] = updated;
                    int mixed = updated + sum ^ (updated << 4) + key3;
                    pair[0] = (char) (low - ((updated >>> 5) + key4 ^ mixed));
                    sum -= 40503;
                }
                int position = StateHolderRe.index;
                result[position] = pair[0];
                result[position + 1] = pair[1];
                StateHolderRe.index = position + 2;
            }
        }
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // The error is handed off before the counter arithmetic, so the listener receives it even
        // if the method then throws.
        biometricAuth.runOnUiThread(new ErrorRunnable(this, errorCode, errString));
        int current = stateA;
        int step = current + 103;
        stateB = step % 128;
        int parity = step % 2;
        int base = stateC;
        int passed = 1;
        // (base ^ 0x35) + ((base & 0x35) << 1) is base + 53. With stateC at its initial 0 the
        // value 53 is odd, so passed drops to 0 and the method returns; an even value reaches
        // throw null.
        int mixed = (base ^ 0x35) + ((base & 0x35) << 1);
        stateD = mixed % 128;
        if (mixed % 2 != 0) {
            current += 25;
            stateB = current % 128;
            int currentParity = current % 2;
            passed = 0;
        }
        if (passed == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    @Override
    public void onAuthenticationFailed() {
        int step = stateA + 7;
        stateB = step % 128;
        int parity = step % 2;
        biometricAuth.runOnUiThread(new FailedRunnable(this));
        int stateMajor = stateC;
        int combined = stateMajor | 7;
        // Doubling stateC | 7 and subtracting stateC ^ 7 gives stateC + 7. An odd result returns,
        // while an even one sets marker 47 and throws; from stateC = 0 the value 7 is odd.
        int mixed = (combined << 1) - (~(stateMajor & 7) & combined);
        stateD = mixed % 128;
        int marker;
        if (mixed % 2 == 0) {
            marker = 47;
        } else {
            int next = stateB + 51;
            stateA = next % 128;
            int nextParity = next % 2;
            marker = 78;
        }
        if (marker != 47) {
            return;
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        int step = stateA + 91;
        stateB = step % 128;
        int parity = step % 2;
        biometricAuth.runOnUiThread(new HelpRunnable(this, helpCode, helpString));
        int next = stateB + 65;
        stateA = next % 128;
        int nextParity = next % 2;
        int stateMinor = stateD;
        // (x & 0x2f) + (x | 0x2f) is x + 47, so from the initial stateD of 1 stateC becomes 48.
        int sum = (stateMinor & 0x2f) + (stateMinor | 0x2f);
        stateC = sum % 128;
        int sumParity = sum % 2;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        // SucceededRunnable is handed off before the key load, so the listener hears
        // onAuthenticationSucceeded before onSuccess or onError whenever both are posted from the
        // same thread.
        biometricAuth.runOnUiThread(new SucceededRunnable(this));
        int flag = 1;
        loaded: {
            try {
                // A null result becomes a BiometricException with codes 4000 and 6215. Its message
                // length argument is 19 whenever the long-press timeout is below 65536 ms, because
                // the shift then yields 0.
                byte[] cap = IdpAuthHelper.loadKey(this.keyInfo.getUUID());
                if (cap == null) {
                    throw new BiometricException(4000, 6215,
                            decode("",
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 19).intern());
                }
                AuthToken token = new AuthToken(this.keyInfo.getUUID());
                token.setData(cap);
                // Only this path delivers a token; after an IdpException the labeled break skips
                // the counter block below.
                biometricAuth.runOnUiThread(new SuccessRunnable(this, token));
            } catch (IdpException e) {
                biometricAuth.runOnUiThread(new IdpErrorRunnable(this, e));
                break loaded;
            }
            int step = stateB + 33;
            int low = step % 128;
            stateA = low;
            int parity = step % 2;
            int current = stateC;
            int shared = current & 0x19;
            int combined = current | 0x19;
            // The expression reduces to stateC + 25, and an even value moves stateB by 87.
            int mixed = ((shared | combined) << 1) - (combined ^ shared);
            stateD = mixed % 128;
            if (mixed % 2 == 0) {
                low += 87;
                stateB = low % 128;
                int lowParity = low % 2;
            }
        }
        int current = stateC;
        // ((current | 0x49) << 1) - (current ^ 0x49) is stateC + 73. An even sum ends in throw
        // null; an odd one returns only if stateB + 109 is odd, e.g. stateB 0 gives 109 and a
        // normal return.
        int sum = ((current | 0x49) << 1) - (current ^ 0x49);
        stateD = sum % 128;
        int marker;
        if (sum % 2 == 0) {
            int next = stateB + 13;
            stateA = next % 128;
            int nextParity = next % 2;
            marker = 1;
        } else {
            marker = 0;
        }
        if (marker != 1) {
            int next = stateB + 109;
            stateA = next % 128;
            if ((next % 2 == 0 ? 0 : flag) != 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }
}
