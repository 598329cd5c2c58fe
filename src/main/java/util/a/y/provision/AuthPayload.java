/*
 * Immutable holder for a result code, one or two SecureBytes values and a raw byte array, with
 * wipe clearing each SecureBytes that is present and then the array. The four-argument constructor
 * fills second, while the three-argument one sets it to null, so callers of getSecond must allow
 * for null. The getters return the stored references rather than copies. Each method also advances
 * the static counters flag and counter, which every instance shares, and tests their parity.
 */
package util.a.y.provision;

import util.auth.crypto.ArrayWiper;
import util.auth.crypto.SecureBytes;

/**
 * Wrapper for provisioning data.
 */
public class AuthPayload {
    // Counters driving the control-flow checks in the methods below.
    private static int flag = 0;
    /**
     * Read by ProvisioningHandler.buildOutcome through getFirst as the key bytes for decoding.
     */
    private final SecureBytes first;
    /**
     * Null when the three-argument constructor was used.
     */
    private final SecureBytes second;
    private final byte[] data;
    private final int resultCode;
    private static int counter = 1;

    public AuthPayload(int resultCode, SecureBytes d, byte[] id) {
        this.first = d;
        // Set to null explicitly because the field is final and must be assigned in every
        // constructor.
        this.second = null;
        this.data = id;
        this.resultCode = resultCode;
    }

    public AuthPayload(int resultCode, SecureBytes d, SecureBytes e, byte[] id) {

        this.first = d;
        this.second = e;
        this.data = id;
        this.resultCode = resultCode;
    }

    public void wipe() {
        int current = counter;
        // (c & 17) + (c | 17) equals c + 17, so flag becomes (counter + 17) modulo 128.
        int next = (current & 0x11) + (current | 0x11);
        flag = next % 128;
        int parity = next % 2;
        SecureBytes first = this.first;
        int zero = 0;
        if ((first != null ? 1 : 0) != 0) {
            // This adds 0x23 to counter: 2 * (c | 35) minus (c ^ 35) equals c + 35.
            int step = ((current ^ 0x23 | current & 0x23) << 1) - (~current & 0x23 | current & ~0x23);
            flag = step % 128;
            if ((step % 2 != 0 ? 47 : 23) == 47) {
                first.wipe();
                try {
                    throw null;
                } catch (Throwable t) {
                    throw t;
                }
            }
            first.wipe();
        }
        SecureBytes second = this.second;
        // second is wiped only when present, since the three-argument constructor leaves it null.
        if ((second != null ? 0 : 1) == 0) {
            int base = flag;
            int xor = base ^ 0x7d;
            int carry = -(-((base & 0x7d) << 1));
            // xor plus carry is base + 125, so counter becomes (flag + 125) modulo 128.
            int step = (xor & carry) + (carry | xor);
            counter = step % 128;
            int marker = step % 2 == 0 ? 99 : 59;
            second.wipe();
            if (marker != 59) {
                try {
                    int crash = 18 / 0;
                } catch (Throwable t) {
                    throw t;
                }
            }
        }
        ArrayWiper.wipe(data);
        // last is flag + 27; an even value returns normally.
        int last = flag + 28 - 1;
        counter = last % 128;
        if ((last % 2 == 0 ? 1 : zero) == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }

    public int getResultCode() {
        int next = flag + 68 - 1;
        int reduced = next % 128;
        counter = reduced;
        int parity = next % 2;
        int code = resultCode;
        // (r ^ 82) + ((r & 82) << 1) is r + 82, so step is r + 81; with flag at its initial 0,
        // next is 67, step is 148, flag becomes 20, and the even step returns the code.
        int step = (reduced ^ 0x52) + ((reduced & 0x52) << 1) - 0 - 1;
        flag = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            return code;
        }
        try {
            int crash = 59 / 0;
            return code;
        } catch (Throwable t) {
            throw t;
        }
    }

    public SecureBytes getFirst() {
        int current = flag;
        int both = current & 0x2d;
        int either = -(-(current ^ 0x2d | both));
        // both plus either is c + 45, so counter becomes (flag + 45) modulo 128.
        int next = ((both | either) << 1) - (either ^ both);
        int reduced = next % 128;
        counter = reduced;
        int parity = next % 2;
        SecureBytes first = this.first;
        int xor = reduced & ~0xb | ~reduced & 0xb;
        int carry = -(-((reduced & 0xb) << 1));
        // xor plus carry is reduced + 11, which sets flag.
        int step = ((xor | carry) << 1) - (carry ^ xor);
        flag = step % 128;
        int stepParity = step % 2;
        return first;
    }

    public SecureBytes getSecond() {
        int current = counter;
        int firstSum = (current ^ 0x10) + ((current & 0x10) << 1);
        // ~x + 2x equals x - 1, so next is counter + 15; with counter at its initial 1 it is 16
        // and even, which takes the first branch.
        int next = ~firstSum + ((firstSum & ~0) << 1);
        flag = next % 128;
        SecureBytes second;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            second = this.second;
        } else {
            second = this.second;
            try {
                int crash = 0 / 0;
            } catch (Throwable t) {
                throw t;
            }
        }
        int secondSum = (current ^ 0x52) + ((current & 0x52) << 1);
        // Uses the counter read on entry, not the flag just written, giving counter + 81; with
        // counter 1 that is 82 and even, so second is returned.
        int step = ~secondSum + ((secondSum & ~0) << 1);
        flag = step % 128;
        if ((step % 2 != 0 ? 62 : 64) != 62) {
            return second;
        }
        try {
            int crash = 62 / 0;
            return second;
        } catch (Throwable t) {
            throw t;
        }
    }

    public byte[] getData() {
        int current = flag;
        int xor = current & ~0x45 | ~current & 0x45;
        int carry = (current & 0x45) << 1;
        // xor plus carry is flag + 69; with flag 0 it is 69 and odd, so the array is returned.
        int next = ((xor | carry) << 1) - (xor ^ carry);
        counter = next % 128;
        if ((next % 2 == 0 ? 0 : 1) == 1) {
            byte[] ins = data;
            int both = current & 0x69;
            int either = -(-(current ^ 0x69 | both));
            // Built from the flag read on entry rather than the new counter, giving flag + 105.
            int step = (both ^ either) + ((either & both) << 1);
            counter = step % 128;
            int parity = step % 2;
            return ins;
        }
        try {
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }
}
