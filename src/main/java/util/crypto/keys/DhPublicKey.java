/*
 * Wraps a public big-integer value together with the PublicKeyInfo it belongs to, and checks the
 * value against that info's prime and order before storing it. If the value is rejected, the
 * constructor throws an IllegalArgumentException whose message is built by decodeString from the
 * static character table. The static counters seedA and stateIndex are shared by all instances and
 * rewritten, modulo 128, by validate and getValue.
 */
package util.crypto.keys;

import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;

import java.math.BigInteger;

import util.crypto.internal.decode.IndexedXorState;

public class DhPublicKey
    extends KeyContext
{
    /**
     * Shared counters kept in the range 0 to 127; each validate or getValue call overwrites them.
     */
    private static int seedA = 1;
    private static int stateIndex = 0;
    private static long keyMask;
    private static char[] keyChars;
    private static final BigInteger ONE;
    private static final BigInteger TWO;

    static
    {
        initKeyChars();
        ONE = BigInteger.valueOf(1);
        TWO = BigInteger.valueOf(2);
        stateIndex = (seedA + 39) % 128;
    }

    /**
     * The value is stored only after validate returns, so a rejected value means no object is
     * created.
     */
    public DhPublicKey( BigInteger value, PublicKeyInfo publicKeyInfo )
    {
        super( false, publicKeyInfo );
        this.value = validate( value, publicKeyInfo );
    }
    /**
     * Resets the XOR mask and the source character table that decodeString reads from; the static
     * initializer runs it before any decoding.
     */
    public static void initKeyChars() {
        keyMask = -628191421946524153L;
        keyChars = new char[]{};
    }
    /**
     * For each position i, output char i is keyChars[offset + i] XOR (keyMask * i) XOR key. The
     * loop counter lives in the shared IndexedXorState, so the whole loop holds its lock to keep
     * other decoders from moving the index. The table must hold at least offset + length chars.
     */
    private static String decodeString(int length, int offset, char key) {
        char[] chars = keyChars;
        char[] result = new char[length];

        synchronized (IndexedXorState.lock) {
            IndexedXorState.index = 0;
            while (IndexedXorState.index < length) {
                result[IndexedXorState.index] = (char) (chars[offset + IndexedXorState.index] ^ (keyMask * IndexedXorState.index) ^ key);
                IndexedXorState.index++;
            }
        }

        return new String(result);
    }
    private BigInteger validate(
            BigInteger value,
            PublicKeyInfo publicKeyInfo) {
        int state = seedA;
        stateIndex = (state + 85) % 128;
        // Without key info there is nothing to check against, so the value is accepted as given.
        if (publicKeyInfo == null) {
            return value;
        }
        state += 101;
        stateIndex = state % 128;
        checks:
        {
            if (state % 2 != 0) {
                // Lower bound: a value below 2 skips the remaining checks and falls through to the
                // exception.
                int comparison = TWO.compareTo(value);
                int marker;
                try {
                    int unused = 22 / 0;
                    marker = comparison <= 0 ? 37 : 57;
                } catch (Throwable e) {
                    throw e;
                }
                if (marker == 57) {
                    break checks;
                }
            } else if (TWO.compareTo(value) > 0) {
                break checks;
            }
            // Upper bound p - 2 plus a subgroup test: value^order mod p must be 1. For example,
            // with p = 23 and order 11, the value 4 passes because 4^11 mod 23 = 1, while 5 fails
            // because 5^11 mod 23 = 22.
            if (publicKeyInfo.getPrime().subtract(TWO).compareTo(value) >= 0
                    && ONE.equals(value.modPow(publicKeyInfo.getOrder(), publicKeyInfo.getPrime()))) {
                int next = seedA + 37;
                stateIndex = next % 128;
                if (next % 2 == 0) {
                    return value;
                }
                throw null;
            }
        }
        // Reached when any bound or the subgroup test fails.
        throw new IllegalArgumentException(decodeString(46 - ExpandableListView.getPackedPositionType(0L), Color.rgb(0, 0, 0) + 0x1000000, (char) (0x6733 - View.combineMeasuredStates(0, 0))).intern());
    }
    private BigInteger value;
    /**
     * Returns the value stored by the constructor; the counter updates around it do not affect the
     * result.
     */
    public BigInteger getValue() {
        int state = stateIndex;
        seedA = (state + 75) % 128;
        BigInteger value = this.value;
        seedA = (state + 73) % 128;
        return value;
    }
}
