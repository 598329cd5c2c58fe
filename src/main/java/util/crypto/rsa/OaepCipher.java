/*
 * Encrypts a byte array with an RSA public key supplied as a hex string, and picks the padding
 * from an EncryptionVersion. The first version uses PKCS#1 v1.5 over a key parsed by
 * PublicKeyFactory. The second uses OAEP with SHA-256 over a modulus and exponent read from a
 * SubjectPublicKeyInfo structure. transform decodes the hex, dispatches to processWithRequester or
 * oaepProcess, and maps failures to CasException. A static initializer fills tables that
 * decodeName and buildString read to build the names used in oaepProcess's reflective lookups, and
 * static int fields stepped modulo 128 choose branches by their parity.
 */
package util.crypto.rsa;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.thalesgroup.welrotec.cas.CasException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;

import org.bouncycastle.asn1.ASN1InputStream;
import util.codec2.HexCodec;
import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.encodings.OAEPEncoding;
import org.bouncycastle.crypto.encodings.PKCS1Encoding;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.util.PublicKeyFactory;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.asn1.pkcs.RSAPublicKey;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import util.auth.sync.StateHolderE;
import util.scheme.EncryptionVersion;

/**
 * Instances carry no fields, so all state here is static and shared across instances and threads;
 * only decodeName takes a lock.
 */
public class OaepCipher {

    /**
     * decodeName reads this table when it is non-null and otherwise falls back to shortTable.
     */
    private static byte[] byteTable;

    private static short[] shortTable;

    /**
     * Added both to decodeName's length argument and to each length read from a table; initTables
     * sets it to 42.
     */
    private static int seedA;

    /**
     * Offset added to every table index in decodeName.
     */
    private static int baseIndex;

    private static int charOffset;

    public static int baseMode;

    /**
     * Supplies buildString's summed bytes and the selector bytes that oaepProcess passes to
     * buildString; initKeyBytes assigns it.
     */
    public static byte[] keyBytes;

    /**
     * These counters are stepped by fixed amounts modulo 128 in most methods, and their parity
     * selects branches.
     */
    private static int counterA;

    private static int counterB;

    private static int stateA;

    private static int stateB;

    static {
        counterB = 1;
        keyBytes = null;
        // initTables must run before any decodeName call, and initKeyBytes before any buildString
        // call, because both read the fields set here.
        initTables();
        initKeyBytes();
        stateA = 0;
        stateB = 1;
        // counterA starts at 0, so i is 67 and counterB becomes 67; 67 is odd, which selects 59,
        // and the guarded block is skipped.
        int i = counterA + 67;
        counterB = i % 128;
        if ((i % 2 == 0 ? 62 : 59) == 62) {
            try {
                int i2 = 26 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    // Builds a string from the shared byte or short table, each char chained to the previous one.
    private static String decodeName(int i, int i2, byte b, short s, int i3) {
        String result;
        // The lock serializes use of the shared StateHolderE index, count and previous-char fields
        // that carry state between loop steps; without it, concurrent calls would interleave their
        // output.
        synchronized (StateHolderE.lock) {
            StringBuilder sb = new StringBuilder();
            int seed = seedA;
            int length = i3 + seed;
            int zero = 0;
            int fromTable;
            // A length argument of -1 - seedA makes length -1, and the real length is then read
            // from the table entry at baseIndex + i2.
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] table = byteTable;
                if (table != null) {
                    length = (byte) (table[baseIndex + i2] + seed);
                } else {
                    length = (short) (shortTable[baseIndex + i2] + seed);
                }
            }
            // A zero or negative length yields an empty string.
            if (length > 0) {
                // Reading starts at the far end of the run and walks down with index--; it starts
                // one further on when the length itself came from the table.
                StateHolderE.index = i2 + length - 2 + baseIndex + (fromTable != 0 ? 1 : zero);
                // The first char is i plus charOffset; each later char adds (entry + s) XOR b to
                // the previous one, so one changed entry shifts every char after it.
                sb.append(StateHolderE.current = (char) (i + charOffset));
                StateHolderE.previous = StateHolderE.current;
                StateHolderE.count = 1;
                while (StateHolderE.count < length) {
                    byte[] table = byteTable;
                    if (table != null) {
                        byte b2 = table[StateHolderE.index--];
                        StateHolderE.current = (char) (StateHolderE.previous + ((byte) (b2 + s) ^ b));
                    } else {
                        short s2 = shortTable[StateHolderE.index--];
                        StateHolderE.current = (char) (StateHolderE.previous + ((short) (s2 + s) ^ b));
                    }
                    sb.append(StateHolderE.current);
                    StateHolderE.previous = StateHolderE.current;
                    StateHolderE.count++;
                }
            }
            result = sb.toString();
        }
        return result;
    }

    /**
     * Parses bArr2 as a DER SubjectPublicKeyInfo and encrypts bArr as one OAEP block with SHA-256.
     * Input may be at most the modulus byte length minus 66, for example 190 bytes for a 2048-bit
     * key, and longer input makes processBlock throw.
     */
    private byte[] oaepProcess(byte[] bArr, byte[] bArr2) throws CasException {
        try {
            int flag;
            byte[] result;
            try {
                ByteArrayInputStream stream = new ByteArrayInputStream(bArr2);
                // Only the modulus and exponent of this structure are used later; an IOException
                // while reading it becomes ERROR_ENCRYPTION_FAILED.
                RSAPublicKey keySpec = RSAPublicKey.getInstance(
                        SubjectPublicKeyInfo.getInstance(new ASN1InputStream(stream).readObject()).parsePublicKey());
                // Each platform value is shifted or reduced so that it adds nothing in ordinary
                // runs; for example, KeyEvent.getMaxKeyCode() >> 16 is 0 for any code below 65536.
                int offset = (KeyEvent.getMaxKeyCode() >> 16) + 1060303411;
                int index = Color.green(0) + 1031805086;
                byte key = (byte) (-96 - (ViewConfiguration.getLongPressTimeout() >> 16));
                short shift = (short) (ViewConfiguration.getTapTimeout() >> 16);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                // The timeout is reduced to its sign, -1, 0 or 1, before being subtracted from
                // -34.
                String firstName = decodeName(offset, index, key, shift,
                        -34 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern();
                // indexOf on an empty string finds nothing, and the size, resolve and gravity
                // calls with zero arguments yield zero, so each argument reduces to a fixed
                // number.
                String secondName = decodeName(1060303404 - TextUtils.indexOf("", '0', 0),
                        TextUtils.indexOf("", "", 0) + 1031805092, (byte) (75 - View.MeasureSpec.getSize(0)),
                        (short) View.resolveSizeAndState(0, 0, 0), -38 - Gravity.getAbsoluteGravity(0, 0)).intern();
                MGF1ParameterSpec spec = MGF1ParameterSpec.SHA256;
                byte prefix = (byte) 38;
                byte[] table = keyBytes;
                // The class and field names come from buildString over keyBytes; get(null) only
                // works if the field is static.
                Class<?> sourceClass = Class.forName(buildString(prefix, (byte) -table[74], table[61]));
                byte fieldKey = table[19];
                byte fieldKey2 = fieldKey;
                Object source = sourceClass.getField(buildString(fieldKey, fieldKey2, fieldKey2)).get(null);
                byte specKey;
                Object parameterSpec;
                try {
                    // The slots are filled in constructor order: two names, the MGF1 SHA-256 spec,
                    // then the static field value.
                    Object[] arguments = new Object[4];
                    arguments[3] = source;
                    arguments[2] = spec;
                    // flag is set to 1 here and read only by the parity check after encryption.
                    flag = 1;
                    arguments[1] = secondName;
                    arguments[0] = firstName;
                    byte specIndex = (byte) -table[39];
                    specKey = (byte) 69;
                    // The constructor is matched by its exact parameter types, and the fourth type
                    // is itself resolved by name, so any name mismatch throws through rethrow
                    // without being wrapped.
                    parameterSpec = Class.forName(buildString(prefix, specIndex, specKey))
                            .getDeclaredConstructor(String.class, String.class, AlgorithmParameterSpec.class,
                            Class.forName(buildString(prefix, (byte) (table[66] - 1), (byte) 109))).newInstance(arguments);
                } catch (Throwable th) {
                    // Reflection wraps an exception thrown by the target in
                    // InvocationTargetException, so unwrapping getCause rethrows the target's own
                    // exception instead.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                BigInteger modulus = keySpec.getModulus();
                BigInteger exponent = keySpec.getPublicExponent();
                // false marks these as public-key parameters, so the engine applies the public
                // exponent.
                RSAKeyParameters rsaKeyParams = new RSAKeyParameters(false, modulus, exponent);
                RSAEngine byteSink = new RSAEngine();
                SHA256Digest digest = new SHA256Digest();
                Object parameterSource;
                try {
                    // A no-argument method on the constructed object returns a second object,
                    // which the next step queries.
                    parameterSource = Class.forName(buildString(prefix, (byte) -table[39], specKey))
                            .getMethod(buildString(table[61], table[113], (byte) 85), null)
                            .invoke(parameterSpec, null);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                byte[] encodingParams;
                try {
                    // The byte array returned here becomes OAEPEncoding's encoding parameters;
                    // changing it changes the ciphertext and what the decrypting side must supply.
                    encodingParams = (byte[]) Class.forName(buildString(prefix, (byte) -table[74], table[61]))
                            .getMethod(buildString(table[61], table[112], (byte) 76), null)
                            .invoke(parameterSource, null);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                AsymmetricBlockCipher cipher = new OAEPEncoding(byteSink, digest, encodingParams);
                // true selects encryption; OAEP pads with a fresh random seed, so equal inputs
                // give different ciphertexts.
                cipher.init(true, rsaKeyParams);
                result = cipher.processBlock(bArr, 0, bArr.length);
            } catch (IOException | CryptoException e) {
                CasException.b reason = CasException.b.ERROR_ENCRYPTION_FAILED;
                throw new CasException(reason);
            }
            int i = stateA;
            // (i & ~0x57 | ~i & 0x57) is i XOR 0x57, and adding twice (i & 0x57) gives i + 87;
            // with stateA at 0 the sum is 87, which is odd, so the result is returned directly.
            int i2 = (i & ~0x57 | ~i & 0x57) + ((i & 0x57) << 1);
            stateB = i2 % 128;
            if ((i2 % 2 != 0 ? 0 : flag) != 0) {
                try {
                    int i3 = 46 / 0;
                    return result;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return result;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Encrypts bArr with PKCS#1 v1.5 padding; bArr2 must be DER-encoded key data for
     * PublicKeyFactory, and input may be at most the modulus byte length minus 11.
     */
    private byte[] processWithRequester(byte[] bArr, byte[] bArr2) throws CasException {
        int i = counterB + 67;
        counterA = i % 128;
        int i2 = i % 2;
        byte[] result;
        try {
            AsymmetricKeyParameter keyParams = PublicKeyFactory.createKey(bArr2);
            AsymmetricBlockCipher cipher = new PKCS1Encoding(new RSAEngine());
            cipher.init(true, keyParams);
            result = cipher.processBlock(bArr, 0, bArr.length);
        } catch (Exception e) {
            throw new CasException(CasException.b.ERROR_ENCRYPTION_FAILED);
        }
        int i3 = counterA + 67;
        int i4 = i3 % 128;
        counterB = i4;
        int i5 = i3 % 2;
        int i6 = stateA;
        // ((i | 9) << 1) - (i ^ 9) equals i + 9; for example, stateA 87 gives 96, stored modulo
        // 128.
        int i7 = ((i6 | 9) << 1) - (i6 ^ 9);
        stateB = i7 % 128;
        if (i7 % 2 == 0) {
            i4 += 121;
            counterA = i4 % 128;
            int i8 = i4 % 2;
        }
        return result;
    }

    public static void initKeyBytes() {
        int i = counterA + 85;
        counterB = i % 128;
        int mode;
        // Both branches assign keyBytes; only baseMode depends on the parity of counterA + 85.
        if ((i % 2 == 0 ? 57 : 97) != 97) {
            keyBytes = new byte[]{};
            mode = 31230;
        } else {
            keyBytes = new byte[]{};
            mode = 192;
        }
        baseMode = mode;
    }

    /**
     * Sets the table, seed and offsets that decodeName reads; the static initializer calls it
     * before anything else can.
     */
    public static void initTables() {
        byteTable = new byte[]{};
        seedA = 42;
        charOffset = -1060303328;
        baseIndex = -1031805086;
    }

    // Builds a string whose chars are running sums over the key byte table.
    private static String buildString(byte b, byte b2, byte b3) {
        byte[] table = keyBytes;
        // The three bytes become a start value, a length and a table index; for example, b2 = 0
        // gives a 7-char string.
        int i2 = b + 68;
        int i3 = b2 + 7;
        int i4 = 113 - b3;
        byte[] bArr = new byte[i3];
        int i;
        if ((table == null ? 0 : 1) != 1) {
            int i5 = counterA + 67;
            counterB = i5 % 128;
            int i6 = i5 % 2;
            i = 0;
            i4++;
            i2 = i3 + i2 - 2;
        } else {
            i = 0;
        }
        while (true) {
            // The first char is the start value; each later one is the previous value plus the
            // next table byte minus 2, truncated to a byte.
            bArr[i] = (byte) i2;
            i++;
            if (i == i3) {
                // With hibyte 0 each char's high byte is zero, so every byte maps to a char from 0
                // to 255.
                return new String(bArr, 0);
            }
            byte b4 = table[i4];
            int i5 = counterB + 19;
            counterA = i5 % 128;
            int i6 = i5 % 2;
            i4++;
            i2 = i2 + b4 - 2;
        }
    }

    /**
     * Entry point: after the hex key is decoded, the version picks the padding, and any other enum
     * value throws ERROR_INVALID_ARGUMENTS.
     */
    public byte[] transform(byte[] bArr, String str, EncryptionVersion aVar) throws CasException {
        int counter = counterA;
        int i = counter + 5;
        counterB = i % 128;
        int i2 = i % 2;
        int i3 = stateB;
        // (i3 & 0x15) + (i3 | 0x15) equals i3 + 21; with stateB at 1 that is 22, which is even, so
        // proceed is 1.
        int i4 = (i3 & 0x15) + (i3 | 0x15);
        stateA = i4 % 128;
        int proceed;
        if (i4 % 2 != 0) {
            counter += 83;
            counterB = counter % 128;
            int i5 = counter % 2;
            proceed = 0;
        } else {
            proceed = 1;
        }
        if (proceed != 0) {
            // The key is decoded before the version is checked.
            byte[] keyData = HexCodec.decodeHex(str);
            switch (aVar) {
                case VERSION_1:
                    {
                        // VERSION_1 takes the PKCS#1 v1.5 path.
                        byte[] result = processWithRequester(bArr, keyData);
                        int counter2 = counterB;
                        int i5 = counter2 + 85;
                        counterA = i5 % 128;
                        int i6;
                        decided: {
                            if ((i5 % 2 != 0 ? 87 : 30) != 87) {
                                int i7 = stateA;
                                // (i7 ^ 0x10) + ((i7 & 0x10) << 1) - 1 equals i7 + 15.
                                int i8 = (i7 ^ 0x10) + ((i7 & 0x10) << 1) - 1;
                                stateB = i8 % 128;
                                if (i8 % 2 != 0) {
                                    i6 = 0;
                                    break decided;
                                }
                            } else {
                                int i7 = stateA | 0xffffffd7;
                                int i8 = i7 % (i7 / 1) >>> 1;
                                stateB = i8 - 9562;
                                if (i8 << 3 != 0) {
                                    i6 = 0;
                                    break decided;
                                }
                            }
                            int i7 = counter2 + 87;
                            counterA = i7 % 128;
                            if ((i7 % 2 != 0 ? 0 : 1) == 1) {
                                i6 = 1;
                            } else {
                                i6 = 0;
                            }
                        }
                        if (i6 != 1) {
                            return result;
                        }
                        try {
                            int i7 = 78 / 0;
                            return result;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                case VERSION_2:
                    {
                        // VERSION_2 takes the OAEP path with SHA-256.
                        byte[] result = oaepProcess(bArr, keyData);
                        int i5 = counterB + 35;
                        int i6 = i5 % 128;
                        counterA = i6;
                        int i7 = i5 % 2;
                        int i8 = stateB;
                        // (i8 ^ 0x5f) + ((i8 & 0x5f) << 1) equals i8 + 95.
                        int i9 = (i8 ^ 0x5f) + ((i8 & 0x5f) << 1);
                        stateA = i9 % 128;
                        if (i9 % 2 != 0) {
                            i6 += 63;
                            counterB = i6 % 128;
                            int i10 = i6 % 2;
                        }
                        return result;
                    }
                default:
                    throw new CasException(CasException.b.ERROR_INVALID_ARGUMENTS);
            }
        }
        // When proceed is 0, the key and version are still read, and throw null then raises a
        // NullPointerException.
        HexCodec.decodeHex(str);
        aVar.ordinal();
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not, leaves
        // unchanged; callers write throw rethrow(th) only to satisfy the compiler.
        throw (T) thrown;
    }
}
