/*
 * Builds an immutable record that encrypts a PIN, together with a key's value, under 16 fresh
 * random bytes. It keeps the random key, the ciphertext, four checked parameters and the PIN
 * length. The constructor checks the code against CodeConfig, encrypts through CryptoOperation,
 * wipes its temporary copies and only then validates the remaining parameters. Each getter and
 * wipe() also rewrites some of four shared static counters, each stored modulo 128; returned
 * values come from the instance fields, while the counters pick which branch runs. decode builds
 * exception messages by running a 16-round Feistel network over packed int pairs under
 * SboxTables.lock.
 */
package util.a.y.provision;

import android.graphics.Color;
import android.view.ViewConfiguration;
import util.security.cipher.CryptoOperation;
import util.auth.client2.Packet;
import util.auth.crypto.ArrayWiper;
import util.auth4.AuthException;
import util.security.random.RandomProvider;
import util.auth.sync.SboxTables;
import util.config.codes.CodeConfig;
import util.io2.SecureByteArray;
import util.model.CopyableKey;

/*
  Authentication context holding a PIN encrypted under a freshly
  generated random key, together with its provisioning parameters.
 */
public final class AuthContext {

    // rolling state updated by every accessor
    private static int counter;
    /**
     * Shared by all instances and threads with no locking; each method recomputes some of them
     * from the others and stores the result modulo 128.
     */
    private static int phase = 1;
    private static int[] table;
    private static int generator = 0;
    private static int divisor = 1;

    static {
        // Runs before the counter step so table is set before decode can clone it; with counter
        // still 0, phase becomes (0 + 67) % 128 = 67.
        init();
        int i = counter + 67;
        phase = i % 128;
        int i1 = i % 2;
    }

    /**
     * Both start empty and are replaced once in the constructor; wipe() clears these same arrays
     * in place.
     */
    private byte keyBytes[] = new byte[0];
    private byte cipherText[] = new byte[0];

    private final byte flag;
    private final int count;
    private final int mode;
    private final int code;
    private final int size;

    /**
     * Create an encrypted auth context.
     * @param flag flag as a byte, must be 2
     * @param count must be 255
     * @param mode must be between 0 and 255
     * @param code must match the configured code
     * @param key key whose value is encrypted together with the pin
     * @param pin the PIN
     * @param wipePin wipe the pin and the key after use.
     */
    public AuthContext(byte flag, int count, int mode, int code,
                       final CopyableKey key,
                       final SecureByteArray pin,
                       final boolean wipePin)
            throws AuthException {
        ArrayWiper.guard(new Object[] {});
        ArrayWiper.guard(new Object[] {});
        ArrayWiper.guard(new Object[] {});
        // The code check runs before any key material is generated, so a mismatched code fails
        // without encrypting or wiping anything.
        if (code != CodeConfig.getCode())
            throw new IllegalArgumentException(decode(new int[] {}, 13 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern());
        final RandomProvider pinRP = new RandomProvider();
        // The key must be a Packet or the cast fails; its value's string form, encoded with the
        // platform default charset, is passed to encrypt alongside the PIN bytes.
        final byte[] packedPin = ((Packet) key).getValue().toString().getBytes();
        final byte[] clearPin = pin.toByteArray();
        try {
            // generate a random key and encrypt the pin with it
            this.keyBytes = new RandomProvider().generate(16);
            this.cipherText = new CryptoOperation(keyBytes, pinRP,
                    code, pin.length()).encrypt(clearPin, packedPin);
        } finally {
            // The finally block clears the temporary byte copies whether or not encryption throws;
            // the caller's pin and key are wiped only when wipePin is true.
            ArrayWiper.wipe(packedPin);
            ArrayWiper.wipe(clearPin);
            // wipe the original pin and key if requested.
            if (wipePin) {
                pin.wipe();
                key.wipe();
            }
        }

        // save the provision params
        if (flag != 2)
            throw new IllegalArgumentException(decode(new int[] {}, (ViewConfiguration.getFadingEdgeLength() >> 16) + 23).intern());
        this.flag = flag;
        if (count != 255)
            throw new IllegalArgumentException(decode(new int[] {}, 13 - Color.red(0)).intern());
        this.count = count;
        if (mode < 0 || mode > 255)
            throw new IllegalArgumentException(decode(new int[] {}, (ViewConfiguration.getTapTimeout() >> 16) + 13).intern());
        this.mode = mode;
        this.code = code;
        this.size = pin.length();
    }

    // getters

    public int getMode() {
        int cnt = counter;
        int i = cnt + 95;
        int i1 = i % 128;
        phase = i1;
        int i2 = i % 2;
        int div = divisor;
        int i3 = div & 0x6f;
        int i4 = (div ^ 0x6f | i3) << 1;
        int i5 = -((div | 0x6f) & ~i3);
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        generator = i6 % 128;
        int i7 = i6 % 2;
        int i8 = 0;
        if (i7 != 0) {
            cnt += 3;
            phase = cnt % 128;
            if (cnt % 2 != 0) {
                i8 = 1;
            }
        } else {
            i1 += 37;
            counter = i1 % 128;
            int i9 = i1 % 2;
        }
        if (i8 != 1) {
            // The returned mode is the field the constructor checked to lie in 0 to 255; the
            // counter arithmetic only decides whether this branch is reached.
            int i9 = mode;
            int i10 = phase + 13;
            counter = i10 % 128;
            int i11 = i10 % 2;
            return i9;
        }
        throw null;
    }

    public static void init() {
        table = new int[] {};
    }

    public byte[] getCipherText() {
        int i = counter + 25;
        int i1 = i % 128;
        phase = i1;
        int i2 = i % 2;
        int i3 = generator;
        int i4 = i3 & 0x55;
        // i5 reduces to generator | 0x55 and i6 to generator + 85; with generator 0 the sum is 85,
        // which is odd, so the counter update inside the if is skipped.
        int i5 = -(-(i3 ^ 0x55 | i4));
        int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
        divisor = i6 % 128;
        if (i6 % 2 == 0) {
            int i7 = i1 + 99;
            counter = i7 % 128;
            int i8 = i7 % 2;
        }
        // The field's own array is returned, not a copy, so a later wipe() clears what callers
        // hold.
        byte[] bs = cipherText;
        i1 += 113;
        counter = i1 % 128;
        int i7 = i1 % 2;
        // i8 is generator + 46, and adding (i8 | 0xffffffff), which is -1, gives generator + 45;
        // for generator 0, divisor becomes 45, which is odd, and the ciphertext is returned.
        int i8 = (i3 & 0x2e) + (i3 | 0x2e);
        int i9 = (i8 & ~0) + (i8 | 0xffffffff);
        divisor = i9 % 128;
        if (i9 % 2 != 0) {
            return bs;
        }
        throw null;
    }

    public int getSize() {
        int div = divisor;
        // Reduces to divisor + 5, since 2(d|5) - (d^5) equals d + 5; with divisor 1, generator
        // becomes 6.
        int i = ((div ^ 5 | div & 5) << 1) - ~-(~div & 5 | div & ~5) - 1;
        int i1 = generator = i % 128;
        int i2 = i % 2;
        int size = this.size;
        int cnt = counter;
        int i3 = cnt + 109;
        phase = i3 % 128;
        int i4 = i3 % 2;
        int i5 = i1 + 46;
        // i6 is generator + 45; with generator 6 this is 51, which is odd, so i7 is 81 and the
        // stored size is returned directly.
        int i6 = (i5 & ~0) + (i5 | 0xffffffff);
        divisor = i6 % 128;
        int i7;
        if (i6 % 2 == 0) {
            cnt += 11;
            phase = cnt % 128;
            int i8 = cnt % 2;
            i7 = 44;
        } else {
            i7 = 81;
        }
        if (i7 != 81) {
            int i8 = 86 / 0;
            return size;
        }
        return size;
    }

    public void wipe() {
        int div = divisor;
        // (d & 0x21) + (d | 0x21) is d + 33; with divisor 1 the result 34 is even, so i1 = 34 and
        // the first branch wipes both arrays and returns.
        int i = (div & 0x21) + (div | 0x21);
        generator = i % 128;
        int i1;
        if (i % 2 != 0) {
            int i2 = counter + 11;
            phase = i2 % 128;
            // When divisor + 33 is odd, the parity of counter + 11 picks 114, which wipes and
            // returns, or 88, which goes to the lower block.
            i1 = i2 % 2 == 0 ? 114 : 88;
        } else {
            i1 = 34;
        }
        if (i1 != 88) {
            ArrayWiper.wipe(keyBytes);
            ArrayWiper.wipe(cipherText);
            int i2 = counter + 95;
            phase = i2 % 128;
            int i3 = i2 % 2;
            int i4 = generator;
            int i5 = i4 & 0x2f;
            int i6 = ((i4 ^ 0x2f | i5) << 1) - ((i4 | 0x2f) & ~i5);
            divisor = i6 % 128;
            int i7 = i6 % 2;
            return;
        }
        // Both paths clear keyBytes and cipherText; a Java array keeps its length, so getters go
        // on returning the same arrays, now wiped.
        ArrayWiper.wipe(keyBytes);
        ArrayWiper.wipe(cipherText);
        throw null;
    }

    public byte[] getKeyBytes() {
        int i = phase + 87;
        int i1 = counter = i % 128;
        int i2 = i % 2;
        int i3 = generator;
        // This is generator + 91 by the and-plus-or identity; none of the parities here pick a
        // branch, so this getter always returns the key bytes.
        int i4 = (i3 & 0x5b) + (i3 | 0x5b);
        divisor = i4 % 128;
        int i5 = i4 % 2;
        byte[] keyBytes = this.keyBytes;
        int i6 = i1 + 101;
        phase = i6 % 128;
        int i7 = i6 % 2;
        int i8 = i3 & 0x13;
        int i9 = i3 | 0x13;
        // i8 holds a subset of the bits of i9, so (i8 & i9) + (i9 | i8) is i8 + i9, which equals
        // generator + 19.
        int i10 = (i8 & i9) + (i9 | i8);
        divisor = i10 % 128;
        int i11 = i10 % 2;
        return keyBytes;
    }

    public int getCount() {
        int ph = phase;
        int i = ph + 113;
        counter = i % 128;
        int i1 = i % 2;
        int div = divisor;
        // Reduces to divisor + 95; with divisor 1 that is 96, which is even, so the parity of
        // phase + 101 decides: with phase 67 the sum 168 is even, giving 82, the branch that
        // returns count.
        int i2 = (div ^ 0x60) + ((div & 0x60) << 1) - 1;
        int i3 = i2 % 128;
        generator = i3;
        int i4;
        if (i2 % 2 != 0) {
            i4 = 80;
        } else {
            int i5 = ph + 101;
            counter = i5 % 128;
            i4 = i5 % 2 == 0 ? 82 : 59;
        }
        if (i4 == 82) {
            int count = this.count;
            int i5 = i3 & 0x49;
            // ~-x is x - 1, so this is 2(g|0x49) - (g^0x49), that is generator + 73; its parity
            // chooses i7.
            int i6 = ((i3 ^ 0x49 | i5) << 1) - ~-((i3 | 0x49) & ~i5) - 1;
            divisor = i6 % 128;
            int i7;
            if (i6 % 2 == 0) {
                i7 = 0;
            } else {
                ph += 99;
                int i8 = counter = ph % 128;
                int i9 = ph % 2;
                int i10 = i8 + 61;
                phase = i10 % 128;
                int i11 = i10 % 2;
                i7 = 1;
            }
            if (i7 != 1) {
                int i8 = 91 / 0;
                return count;
            }
            return count;
        }
        throw null;
    }

    public byte getFlag() {
        int i = phase + 3;
        int i1 = i % 128;
        counter = i1;
        int i2 = i % 2;
        int div = divisor;
        // 2(d|0xf) - (d^0xf) equals divisor + 15; odd results also advance phase by 53 before the
        // flag is read.
        int i3 = ((div | 0xf) << 1) - (div ^ 0xf);
        generator = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = i1 + 53;
            phase = i4 % 128;
            int i5 = i4 % 2;
        }
        byte flag = this.flag;
        i1 += 121;
        phase = i1 % 128;
        int i4 = i1 % 2;
        int i5 = div | 0x5f;
        int i6 = i5 << 1;
        int i7 = -(~(div & 0x5f) & i5);
        // i6 + i7 here is 2(d|0x5f) - (d^0x5f), so generator becomes the divisor read at entry
        // plus 95.
        int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
        generator = i8 % 128;
        int i9 = i8 % 2;
        return flag;
    }

    private static String decode(int sample[], int brush) {
        // The lock is held for the whole call because left, right and index are shared static
        // fields of SboxTables.
        synchronized (SboxTables.lock) {
            char block[] = new char[4];
            char outp[] = new char[sample.length << 1];
            // The round table is cloned, so advance and the round loop never change the shared
            // table.
            int p[] = table.clone();
            SboxTables.index = 0;
            int n = 0;
            while (n < sample.length) {
                // Each pair of ints is split into four 16-bit chars, which are then rejoined as
                // the two 32-bit halves, left and right.
                block[0] = (char) (sample[n] >> 16);
                block[1] = (char) sample[n];
                block[2] = (char) (sample[n + 1] >> 16);
                block[3] = (char) sample[n + 1];
                SboxTables.left = ((block[0] << 16) + block[1]);
                SboxTables.right = (block[2] << 16) + block[3];
                SboxTables.advance(p);
                int q = 0;
                do {
                    // Sixteen rounds: left is XORed with p[q], passed through feistel and XORed
                    // into right, then the halves swap.
                    SboxTables.right = SboxTables.feistel(SboxTables.left ^= p[q]) ^ SboxTables.right;
                    int y = SboxTables.left;
                    SboxTables.left = SboxTables.right;
                    SboxTables.right = y;
                } while (++q < 16);
                // This undoes the last swap and XORs the halves with p[16] and p[17], so the
                // cloned table needs at least 18 entries whenever sample is non-empty.
                int y = SboxTables.left;
                SboxTables.left = SboxTables.right;
                SboxTables.right = y;
                SboxTables.right ^= p[16];
                SboxTables.left ^= p[17];
                // The index, as moved by advance, sets where the four output chars go; n resumes
                // from it after writing and steps by two ints per block.
                n = SboxTables.index;
                block[0] = (char) (SboxTables.left >>> 16);
                block[1] = (char) SboxTables.left;
                block[2] = (char) (SboxTables.right >>> 16);
                block[3] = (char) SboxTables.right;
                SboxTables.advance(p);
                n = SboxTables.index;
                outp[n << 1] = block[0];
                outp[(n << 1) + 1] = block[1];
                outp[(n << 1) + 2] = block[2];
                outp[(n << 1) + 3] = block[3];
                n += 2;
                SboxTables.index = n;
            }
            // Only the first brush chars of the output form the message.
            return new String(outp, 0, brush);
        }
    }
}
