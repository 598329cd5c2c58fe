/*
 * Runs one signing step of a session. execute checks its int against a global limit and opens a
 * transaction from the provider. The transaction's type must equal the session state, both before
 * and after the device check. It then binds the signer, writes the state, first and second values,
 * feeds in the transaction's data if it has any, and signs the string. The opened transaction is
 * released even when a later step throws. Error messages come from decrypt, which works on static
 * key material shared by all instances.
 */
package util.auth.session;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.core.IdpNetworkException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.otp.provisioning.IdpProvisioningException;

import util.auth.sync.CharPermuter;
import util.auth.binding.AuthFields;
import util.auth.binding.SecureChannel;
import util.auth.crypto.ArrayWiper;
import util.auth.core.errors.StateException;
import util.a.y.bw.SessionHandler;
import util.a.y.provision.AuthTransaction;
import util.a.y.provision.ResultFactory;
import util.auth4.AuthException;
import util.auth4.DeviceState;
import util.provision.AppGlobals;

public class AuthSession extends SessionHandler {
    private static long key;
    private static int seedA;
    private static int seedB;
    private static int seedC;
    private static int seedD;
    private byte state = 1;

    static {
        seedD = 1;
        initKey();
        seedB = 0;
        seedC = 1;
        seedD = (seedA + 49) % 128;
    }

    public AuthSession(ResultFactory resultFactory, SecureChannel secureChannel) {
        super(resultFactory, secureChannel);
    }

    /**
     * Permutes the chars with key and n. It then XORs each char from index 4 on with one of the
     * first four chars and with offset times key. Those four leading chars are used only as XOR
     * material and are left out of the result.
     */
    private static String decrypt(String s, int n) {
        char[] c = (char[]) ((s != null) ? s.toCharArray() : s);
        // The loop uses CharPermuter's static index and offset fields, so the shared lock keeps
        // concurrent callers from overwriting each other's loop position.
        synchronized (CharPermuter.LOCK) {
            char[] c2 = CharPermuter.permute(key, c, n);
            for (CharPermuter.index = 4; CharPermuter.index < c2.length; ++CharPermuter.index) {
                CharPermuter.offset = CharPermuter.index - 4;
                // For index 5, offset is 1, so char 5 is XORed with char 1 and with the low 16
                // bits of key.
                c2[CharPermuter.index] ^= (char) (c2[CharPermuter.index % 4] ^ (char) (CharPermuter.offset * key));

            }
            return new String(c2, 4, c2.length - 4);
        }

    }

    /**
     * Called from the static initialiser, so key is set before any decrypt call can run.
     */
    public static void initKey(){
        key =  1619474922582378057L;
    }

    @Override
    public void execute(String s, int n) throws IdpNetworkException, IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException {

        // Check arguments
        int n1 = seedA + 45;
        seedD = n1 % 128;
        if (n1 % 2 != 0) {
            int masked = seedC & 47;
            int n2 = ((seedC ^ 47 | masked) << 1) - ~-((seedC | 47) & ~masked) - 1;
            seedB = n2 % 128;
        } else {
            int combined = seedC | 89;
            int n2 = ((seedC & 89 | combined) << 1) * ~-(combined ^ ~combined) >> 1;
            seedB = n2 - 5691;
        }
        ArrayWiper.handle(new Object[]{s});
        ArrayWiper.handle(new Object[0]);
        if (n >= AppGlobals.LIMIT.getValue()) {
            throw new IllegalArgumentException(this.decrypt("", (1 - (KeyEvent.getMaxKeyCode() >>16))).intern());
        }
        // Create auth transaction
        AuthTransaction authTransaction = null;
        try {
            // A provisioning failure here is rethrown as an AuthException that keeps the
            // provider's code and message.
            authTransaction = provider.openTransaction();
            seedC = (((seedB ^ 121) + ((seedB & 121)) << 1) + ((-((~seedB & 121) + (seedB & ~121))) )) % 128;
        } catch (IdpProvisioningException ex) {
            throw new AuthException(ex.getCode(), ex.getMessage());
        }
        // state starts at 1 and nothing in this class changes it, so only type-1 transactions get
        // past this check.
        if (authTransaction.getType() != this.state) {
            throw new IllegalStateException(this.decrypt("", 1 - Color.red(0)).intern());
        }
        seedD = (seedA + 59) % 128;
        try {
            // A restricted device is refused before bind, so nothing is written into the signer in
            // that case.
            if (DeviceState.getInstance().isRestricted()) {
                throw new StateException(this.decrypt("", -TextUtils.indexOf("", '0', 0))
                        .intern());
            }
            authTransaction.bind(signer);
            byte current = this.state;
            final byte[] array = new byte[1];
            final byte[] array2 = new byte[1];
            if (authTransaction.getType() != 1) {
                throw new IllegalStateException(this.decrypt("", ExpandableListView
                        .getPackedPositionType(0L) + 1).intern());
            }
            // With state 1, inverted is ~(1 ^ 127) = -127 and high is 0, so the STATE field
            // receives the byte -127.
            int inverted = current & 127 | ~current & ~127;
            int high = current & ~127;
            array[0] = 0;
            array2[0] = 10;
            signer.put(
                    AuthFields.STATE,
                    SessionHandler.toBytes((byte) (high & inverted | inverted ^ high)));
            signer.put(AuthFields.FIRST_VALUE, array);
            signer.put(AuthFields.SECOND_VALUE, array2);
            // The transaction's two data parts reach the signer only when hasData reports true,
            // and always before sign.
            if (authTransaction.hasData()) {
                seedC = (seedB + 55) % 128;
                signer.update(authTransaction.getFirst(),
                        authTransaction.getSecond());
                int n4 = seedA + 95;
                int n5 = n4 % 128;
                seedD = n5;
                int both = seedC & 73;
                int either = (seedC | 73) & ~both;
                int carry = both << 1;
                int n6 = ((either | carry) << 1) - (either ^ carry);
                seedB = n6 % 128;
                if (n6 % 2 == 0) {
                    n5 += 15;
                    seedA = n5 % 128;
                }
            }
            signer.sign(s);
        } finally {
            // Runs whether bind, put, update, sign or the checks inside the try throw, so the
            // transaction is released exactly once.
            authTransaction.release();
        }
        seedB = ((seedC & 17) + (17 ^ seedC | (seedC & 17))) % 128;
        seedC = ((seedB & 17) + (17 ^ seedB | (seedB & 17))) % 128;
    }

}
