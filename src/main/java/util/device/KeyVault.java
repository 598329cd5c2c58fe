/*
 * Keeps a random secret in a file encrypted by a key held in the Android key store, so that the
 * secret can be read back on the same device. initialize finds or creates the store key through
 * loadKey, openKeyStore and generateKey, checks it with isHardwareBacked, and calls saveKey when
 * the file has to be written; readKeyBytes later reverses saveKey with the same store key, and
 * writeKey chains initialize and readKeyBytes for callers. The file name comes from
 * deviceFingerprint and is fixed for each instance by createKeyFile in the constructor. Classes,
 * method names and strings are resolved at run time through decodeString, decryptA and decryptB,
 * which read the static table and keys set up by the static initializer.
 */
package util.device;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.StrongBoxUnavailableException;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;

import util.auth.text.HexCodec;
import util.auth4.AuthException;
import util.auth.crypto.ArrayWiper;
import util.crypto2.BlockProcessor;
import util.security.random.RandomProvider;
import util.auth.collect.MethodAnnotation;
import util.auth.sync.CharPermuter;
import util.auth.sync.StateHolderMe;
import util.context.AppContextHolder;

/**
 * Stores key in an encrypted format.
 */
public class KeyVault {
    /**
     * Taken from AppContextHolder when the instance is created; field initializers run before the
     * constructor body, so it is already set when createKeyFile reads it.
     */
    private Context context = AppContextHolder.getContext();
    /**
     * Resolved once for each instance; every read, write and file check in this class targets this
     * object, so the name computed at construction holds for the object's lifetime.
     */
    private final File keyFile;

    /**
     * Creates a key vault and resolves its key file.
     */
    public KeyVault() {
        // Must run after the context field is set, because createKeyFile and deviceFingerprint
        // both invoke methods on context.
        this.keyFile = createKeyFile();
    }

    /**
     * Writes the decrypted key into the given stream.
     *
     * @param out the stream receiving the key bytes
     */
    @MethodAnnotation
    public void writeKey(ByteArrayOutputStream out) {
        // The outer try sends every throwable, checked ones from reflection included, through
        // sneakyThrow, so the method needs no throws clause.
        try {
            boolean ready;
            try {
                // Either an exception or a false result from initialize ends the call with nothing
                // written to out.
                ready = initialize();
            } catch (DeviceFingerprintException e) {
                return;
            }
            if (!ready) {
                return;
            }
            byte[] encodedKey;
            try {
                // readKeyBytes throws DeviceFingerprintException when the file cannot be opened or
                // read or when decryption fails; that case goes to the fallback below instead of
                // ending the call.
                encodedKey = readKeyBytes();
            } catch (DeviceFingerprintException e) {
                // vault unreadable: fill a new 17-byte buffer instead
                encodedKey = new byte[17];
                // An instance of a class named by decodeString is built with its no-argument
                // constructor, and then a method of that class taking a byte[] is invoked with the
                // 17-byte buffer, which is the array written to out afterwards.
                Object generator;
                try {
                    generator = Class.forName(decodeString((short) 120, (byte) table[26], (byte) table[14]))
                            .getDeclaredConstructor().newInstance();
                } catch (Throwable t1) {
                    // Method.invoke and Constructor.newInstance wrap a thrown exception in an
                    // InvocationTargetException whose cause is the real exception, so rethrowing
                    // the cause lets the original type reach callers; a failure with no cause,
                    // such as a class that cannot be found, is rethrown unchanged.
                    Throwable t2 = t1.getCause();
                    if (t2 != null) {
                        throw t2;
                    }
                    throw t1;
                }
                try {
                    Class.forName(decodeString((short) 120, (byte) table[26], (byte) table[14]))
                            .getMethod(decodeString((short) 134, (byte) (table[111] - 1), (byte) table[197]),
                                    byte[].class)
                            .invoke(generator, new Object[]{encodedKey});
                } catch (Throwable t1) {
                    Throwable t2 = t1.getCause();
                    if (t2 != null) {
                        throw t2;
                    }
                    throw t1;
                }
            }
            try {
                out.write(encodedKey);
            } catch (IOException e) {
                // nothing is written on failure
            } finally {
                // The wipe runs whether or not the write succeeded, after out.write has copied the
                // bytes into the stream's own buffer, so the local array no longer holds the key
                // when the method returns.
                ArrayWiper.wipe(encodedKey);
            }
        } catch (Throwable t) {
            // sneakyThrow rethrows t unchanged, so a checked DeviceFingerprintException from the
            // fallback path still reaches the caller even though none is declared.
            throw sneakyThrow(t);
        }
    }

    /**
     * Determines if the secret key is kept inside secure hardware.
     *
     * @param key key
     * @return true if the key is hardware-backed, false if not or if the key is null
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean isHardwareBacked(SecretKey key) throws DeviceFingerprintException {
        try {
            boolean isKeyHardwareBacked = false;
            // A null key returns false at once, without creating a key factory.
            if (key == null) {
                return isKeyHardwareBacked;
            }

            try {
                // The factory is created for the key's own algorithm from the provider named by
                // decryptB with selector 39251, because Color.red(0) is 0; openKeyStore and
                // generateKey use the same selector value for their store type and provider name.
                SecretKeyFactory factory = SecretKeyFactory.getInstance(key.getAlgorithm(),
                        decryptB("", 39251 - Color.red(0)).intern());
                // cachedInfo is final and set to null in the static initializer, so the key spec
                // is always fetched from the factory below.
                KeyInfo info = cachedInfo;
                if (info == null) {
                    info = (KeyInfo) factory.getKeySpec(key, KeyInfo.class);
                }
                // In initialize, this value decides whether a key is written to the file at all.
                isKeyHardwareBacked = info.isInsideSecureHardware();
            } catch (NoSuchAlgorithmException e1) {
                // Each of the three failures becomes a DeviceFingerprintException with code -101
                // that keeps the original as its cause; its message is the string returned by a
                // no-argument method, named by decodeString, invoked on the exception.
                String desc;
                try {
                    desc = (String) GeneralSecurityException.class
                            .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101])).invoke(e1);
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }
                throw new DeviceFingerprintException(-101, e1, desc);
            } catch (NoSuchProviderException e2) {
                String desc;
                try {
                    desc = (String) GeneralSecurityException.class
                            .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101])).invoke(e2);
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }
                throw new DeviceFingerprintException(-101, e2, desc);
            } catch (InvalidKeySpecException e3) {
                String desc;
                try {
                    desc = (String) GeneralSecurityException.class
                            .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101])).invoke(e3);
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }
                throw new DeviceFingerprintException(-101, e3, desc);
            }

            return isKeyHardwareBacked;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Reads the vault file and returns its decrypted content.
     *
     * @return the decrypted bytes
     * @throws DeviceFingerprintException on internal key vault/key store error
     */
    public byte[] readKeyBytes() throws DeviceFingerprintException {
        try {
            // The try-with-resources closes the stream on every path; an open failure, for example
            // a missing file, becomes the IOException handled at the end of this method.
            try (FileInputStream in = new FileInputStream(keyFile)) {
                // skip the version byte, then read the 12-byte header
                in.read();
                // These 12 bytes are the value saveKey took from its engine after encrypting and
                // wrote right after the version byte; they are needed again to build the parameter
                // object below.
                byte[] ivBytes = new byte[12];
                in.read(ivBytes);

                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] readBuffer = new byte[1024];
                int readCount;

                // Everything after the first 13 bytes is collected in 1024-byte chunks; for a
                // 45-byte file the buffer ends with 32 bytes, from one read of 32 followed by -1.
                while ((readCount = in.read(readBuffer)) != -1) {
                    buf.write(readBuffer, 0, readCount);
                }

                // The key is fetched from the store on every read, using the same alias selection
                // as in loadKey.
                SecretKey keyPair = loadKey();
                byte[] keyBackup;
                try {
                    // The sign expression maps a positive value to 1, so a positive maximum volume
                    // gives selector 0, the same value saveKey passes for its transformation; a
                    // zero value would give -1 and a negative value -2.
                    float maxVolume = AudioTrack.getMaxVolume();
                    String transformation = decryptA("",
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1).intern();
                    Object engine;
                    try {
                        // The engine comes from a static method taking one String, invoked on a
                        // class named by decodeString with the transformation; saveKey builds the
                        // same class and method names, so both sides create matching engines.
                        engine = Class.forName(decodeString((short) 163, (byte) table[12], (byte) table[14]))
                                .getMethod(decodeString((short) table[76], (byte) table[55], (byte) table[101]),
                                        String.class)
                                .invoke(null, transformation);
                    } catch (Throwable t3) {
                        Throwable t4 = t3.getCause();
                        if (t4 != null) {
                            throw t4;
                        }
                        throw t3;
                    }
                    Object paramSpec;
                    try {
                        // The parameter object comes from the constructor taking an int and a
                        // byte[], given 128 and the 12 bytes read from the file.
                        Class<?> specClass = Class.forName(decodeString((short) table[7], (byte) table[7],
                                (byte) table[14]));
                        paramSpec = specClass.getDeclaredConstructor(int.class, byte[].class)
                                .newInstance(128, ivBytes);
                    } catch (Throwable t3) {
                        Throwable t4 = t3.getCause();
                        if (t4 != null) {
                            throw t4;
                        }
                        throw t3;
                    }
                    try {
                        // The engine is set up with mode value 2, the stored key and the parameter
                        // object; saveKey uses mode value 1 and no parameter object, which is why
                        // it has to store the 12 bytes for this step.
                        Class.forName(decodeString((short) 163, (byte) table[12], (byte) table[14]))
                                .getMethod(decodeString((short) (resultCode | 0x60), (byte) (table[96] + 1),
                                        (byte) table[26]), int.class, Key.class, AlgorithmParameterSpec.class)
                                .invoke(engine, 2, keyPair, paramSpec);
                    } catch (Throwable t3) {
                        Throwable t4 = t3.getCause();
                        if (t4 != null) {
                            throw t4;
                        }
                        throw t3;
                    }
                    // The whole rest of the file goes into a single call, and the byte[] that call
                    // returns is the method's result.
                    byte[] content = buf.toByteArray();
                    try {
                        keyBackup = (byte[]) Class.forName(decodeString((short) 163, (byte) table[12],
                                (byte) table[14]))
                                .getMethod(decodeString((short) 126, (byte) table[76], (byte) table[78]),
                                        byte[].class)
                                .invoke(engine, new Object[]{content});
                    } catch (Throwable t3) {
                        Throwable t4 = t3.getCause();
                        if (t4 != null) {
                            throw t4;
                        }
                        throw t3;
                    }
                } catch (NoSuchAlgorithmException e1) {
                    String x;
                    try {
                        x = (String) NoSuchAlgorithmException.class
                                .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101]))
                                .invoke(e1);
                    } catch (Throwable t3) {
                        Throwable t4 = t3.getCause();
                        if (t4 != null) {
                            throw t4;
                        }
                        throw t3;
                    }
                    throw new DeviceFingerprintException(-104, e1, x);
                } catch (NoSuchPaddingException e8) {
                    String x;
                    try {
                        x = (String) GeneralSecurityException.class
                                .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101]))
                                .invoke(e8);
                    } catch (Throwable t3) {
                        Throwable t4 = t3.getCause();
                        if (t4 != null) {
                            throw t4;
                        }
                        throw t3;
                    }
                    throw new DeviceFingerprintException(-104, e8, x);
                } catch (InvalidKeyException e8) {
                    String x;
                    try {
                        x = (String) GeneralSecurityException.class
                                .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101]))
                                .invoke(e8);
                    } catch (Throwable t3) {
                        Throwable t4 = t3.getCause();
                        if (t4 != null) {
                            throw t4;
                        }
                        throw t3;
                    }
                    throw new DeviceFingerprintException(-104, e8, x);
                } catch (InvalidAlgorithmParameterException e8) {
                    String x;
                    try {
                        x = (String) GeneralSecurityException.class
                                .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101]))
                                .invoke(e8);
                    } catch (Throwable t3) {
                        Throwable t4 = t3.getCause();
                        if (t4 != null) {
                            throw t4;
                        }
                        throw t3;
                    }
                    throw new DeviceFingerprintException(-104, e8, x);
                } catch (BadPaddingException e8) {
                    String x;
                    try {
                        x = (String) GeneralSecurityException.class
                                .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101]))
                                .invoke(e8);
                    } catch (Throwable t3) {
                        Throwable t4 = t3.getCause();
                        if (t4 != null) {
                            throw t4;
                        }
                        throw t3;
                    }
                    throw new DeviceFingerprintException(-104, e8, x);
                } catch (IllegalBlockSizeException e8) {
                    String x;
                    try {
                        x = (String) GeneralSecurityException.class
                                .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101]))
                                .invoke(e8);
                    } catch (Throwable t3) {
                        Throwable t4 = t3.getCause();
                        if (t4 != null) {
                            throw t4;
                        }
                        throw t3;
                    }
                    throw new DeviceFingerprintException(-104, e8, x);
                }
                return keyBackup;
            } catch (IOException e) {
                // An I/O failure, including a file that cannot be opened, becomes a
                // DeviceFingerprintException that carries only a decryptB message and not the
                // original exception; writeKey relies on this type to choose its fallback buffer.
                throw new DeviceFingerprintException(decryptB("",
                        5701 - TextUtils.indexOf("", "", 0)).intern());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }


    /**
     * Retrieves the key from the key store, if it exists.
     *
     * @return key or null if not found
     */
    public SecretKey loadKey() throws DeviceFingerprintException {
        try {
            // The key stays null when the alias is missing, and initialize takes that as the
            // signal to generate a new key.
            SecretKey key = null;
            try {
                // openKeyStore swallows KeyStoreException, so the store returned here may not be
                // loaded, or may be null if its lookup itself failed.
                KeyStore keystore = openKeyStore();
                // The alias selector is 52981 because normalizeMetaState(0) adds nothing when no
                // meta bits are set; generateKey names its key with the same selector value.
                String alias = decryptB("", KeyEvent.normalizeMetaState(0) + 52981).intern();
                boolean containsAlias;
                try {
                    // A boolean method taking the alias is invoked on the store, and the entry is
                    // fetched only when it returns true.
                    containsAlias = (Boolean) Class.forName(decodeString((short) (resultCode | 0x28),
                            (byte) table[16], (byte) table[14]))
                            .getMethod(decodeString((short) 210, (byte) table[72], (byte) table[13]), String.class)
                            .invoke(keystore, alias);
                } catch (Throwable t1) {
                    Throwable t2 = t1.getCause();
                    if (t2 != null) {
                        throw t2;
                    }
                    throw t1;
                }
                if (containsAlias) {
                    // With a positive scroll friction the sign term is 1, so the selector is
                    // 52981, matching the alias checked above; a zero friction would give the
                    // different selector 52982.
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    String entryAlias = decryptB("",
                            52982 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern();
                    Object entry;
                    try {
                        // The entry is fetched by a method taking the alias and a protection
                        // parameter, passed as null; the cast below raises ClassCastException for
                        // an entry that is not a secret-key entry, and sneakyThrow passes that
                        // through.
                        entry = Class.forName(decodeString((short) (resultCode | 0x28), (byte) table[16],
                                (byte) table[14]))
                                .getMethod(decodeString((short) table[0], (byte) table[111], (byte) table[101]),
                                        String.class, KeyStore.ProtectionParameter.class)
                                .invoke(keystore, entryAlias, null);
                    } catch (Throwable t1) {
                        Throwable t2 = t1.getCause();
                        if (t2 != null) {
                            throw t2;
                        }
                        throw t1;
                    }
                    key = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
                }
            } catch (KeyStoreException e) {
                String desc;
                try {
                    desc = (String) GeneralSecurityException.class
                            .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101])).invoke(e);
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }
                // Key store failures while loading map to code -102.
                throw new DeviceFingerprintException(-102, e, desc);
            } catch (NoSuchAlgorithmException e2) {
                String desc;
                try {
                    desc = (String) GeneralSecurityException.class
                            .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101])).invoke(e2);
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }
                throw new DeviceFingerprintException(-102, e2, desc);
            } catch (UnrecoverableEntryException e3) {
                String desc;
                try {
                    desc = (String) GeneralSecurityException.class
                            .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101])).invoke(e3);
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }
                throw new DeviceFingerprintException(-102, e3, desc);
            }
            return key;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Encrypts freshly generated bytes with the given key and writes them to the vault file.
     *
     * @param key the key used for encryption
     * @return the state reported for the vault file after writing
     * @throws DeviceFingerprintException on internal key vault/key store error
     */
    public boolean saveKey(SecretKey key) throws DeviceFingerprintException {
        try {
            try {
                // Sixteen fresh random bytes form the secret kept in the file; each call to
                // saveKey replaces the secret, so a value read before a new save differs from one
                // read after it.
                byte[] plainBytes = new RandomProvider().generate(16);
                // getMinimumFlingVelocity() >> 16 is 0 for any value from 0 to 65535, which
                // matches the selector readKeyBytes computes for its transformation.
                String transformation = decryptA("", ViewConfiguration.getMinimumFlingVelocity() >> 16).intern();

                Object engine;
                try {
                    engine = Class.forName(decodeString((short) 163, (byte) table[12], (byte) table[14]))
                            .getMethod(decodeString((short) table[76], (byte) table[55], (byte) table[101]),
                                    String.class)
                            .invoke(null, transformation);
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }
                try {
                    // The engine is set up with mode value 1 and only the key; the 12 bytes that
                    // reading needs are taken from the engine afterwards.
                    Class.forName(decodeString((short) 163, (byte) table[12], (byte) table[14]))
                            .getMethod(decodeString((short) (resultCode | 0x60), (byte) (table[96] + 1),
                                    (byte) table[26]), int.class, Key.class)
                            .invoke(engine, 1, key);
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }
                byte[] encrypted;
                try {
                    // A method taking a byte[] is invoked with the 16 random bytes, and its result
                    // is the ciphertext written after the header.
                    encrypted = (byte[]) Class.forName(decodeString((short) 163, (byte) table[12], (byte) table[14]))
                            .getMethod(decodeString((short) 126, (byte) table[76], (byte) table[78]), byte[].class)
                            .invoke(engine, new Object[]{plainBytes});
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }
                byte[] ivBytes;
                try {
                    // A no-argument method on the engine returns the value written as the 12-byte
                    // file header.
                    ivBytes = (byte[]) Class.forName(decodeString((short) 163, (byte) table[12], (byte) table[14]))
                            .getMethod(decodeString((short) 80, (byte) table[96], (byte) table[101]))
                            .invoke(engine);
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }

                // readKeyBytes always reads exactly 12 bytes after the version byte, so any other
                // length is refused before the file is touched; the message comes from decryptA
                // with selector 0, since packing group 0 at child 0 gives group 0.
                if (ivBytes.length != 12) {
                    throw new DeviceFingerprintException(decryptA("",
                            ExpandableListView.getPackedPositionGroup(0L)).intern());
                }

                // the file is removed again unless all parts were written
                boolean deleteOnFailure = true;
                try {
                    // Opening a FileOutputStream on the file replaces any earlier contents, so a
                    // failed write would leave a truncated file without the cleanup below.
                    try (FileOutputStream out = new FileOutputStream(keyFile)) {
                        // The version value 1 comes first; it matches the single byte that
                        // readKeyBytes reads and discards.
                        out.write(new byte[]{1});
                        out.write(ivBytes);
                        out.write(encrypted);
                        // Cleared only after all three writes have returned; an exception from any
                        // of them leaves it true, so the finally block runs the cleanup.
                        deleteOnFailure = false;
                    }
                } catch (IOException e) {
                    String desc;
                    try {
                        desc = (String) IOException.class
                                .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101]))
                                .invoke(e);
                    } catch (Throwable t3) {
                        Throwable t4 = t3.getCause();
                        if (t4 != null) {
                            throw t4;
                        }
                        throw t3;
                    }
                    // Write failures map to code -103, the same code used for the cryptographic
                    // failures below.
                    throw new DeviceFingerprintException(-103, e, desc);
                } finally {
                    // The cleanup invokes a no-argument method, named by decodeString, on keyFile;
                    // initialize calls the same method when no store key exists.
                    if (deleteOnFailure) {
                        try {
                            Class.forName(decodeString((short) (resultCode - 4), (byte) table[24], (byte) table[14]))
                                    .getMethod(decodeString((short) 168, (byte) table[288], (byte) table[78]))
                                    .invoke(keyFile);
                        } catch (Throwable t3) {
                            Throwable t4 = t3.getCause();
                            if (t4 != null) {
                                throw t4;
                            }
                            throw t3;
                        }
                    }
                }

                boolean result;
                try {
                    // The result is a no-argument boolean method on keyFile, the same check
                    // initialize uses to decide whether to call saveKey.
                    result = (Boolean) Class.forName(decodeString((short) (resultCode - 4), (byte) table[24],
                            (byte) table[14]))
                            .getMethod(decodeString((short) 76, (byte) table[288], (byte) table[103]))
                            .invoke(keyFile);
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }
                return result;
            } catch (NoSuchAlgorithmException e) {
                String desc;
                try {
                    desc = (String) GeneralSecurityException.class
                            .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101])).invoke(e);
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }
                // Every failure listed for this method maps to code -103, with the original as the
                // cause.
                throw new DeviceFingerprintException(-103, e, desc);
            } catch (NoSuchPaddingException e) {
                String desc;
                try {
                    desc = (String) GeneralSecurityException.class
                            .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101])).invoke(e);
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }
                throw new DeviceFingerprintException(-103, e, desc);
            } catch (InvalidKeyException e) {
                String desc;
                try {
                    desc = (String) GeneralSecurityException.class
                            .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101])).invoke(e);
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }
                throw new DeviceFingerprintException(-103, e, desc);
            } catch (BadPaddingException e2) {
                String desc;
                try {
                    desc = (String) GeneralSecurityException.class
                            .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101])).invoke(e2);
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }
                throw new DeviceFingerprintException(-103, e2, desc);
            } catch (IllegalBlockSizeException e3) {
                String desc;
                try {
                    desc = (String) GeneralSecurityException.class
                            .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101])).invoke(e3);
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }
                throw new DeviceFingerprintException(-103, e3, desc);
            } catch (AuthException e4) {
                String desc;
                try {
                    desc = (String) AuthException.class
                            .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101])).invoke(e4);
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }
                throw new DeviceFingerprintException(-103, e4, desc);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Generates a new secret key.
     *
     * @param useStrongBox whether the key should be StrongBox backed where the device supports it
     * @return the key
     * @throws DeviceFingerprintException when the key cannot be generated
     */
    @TargetApi(Build.VERSION_CODES.M)
    public SecretKey generateKey(boolean useStrongBox) throws DeviceFingerprintException {
        try {
            // The selector is 52981 because resolveSizeAndState returns 0 for size 0 with an
            // unspecified measure spec and no child state; loadKey looks up the alias with the
            // same selector value.
            String alias = decryptB("", View.resolveSizeAndState(0, 0, 0) + 52981).intern();
            // Purpose value 3 combines the key store's encrypt (1) and decrypt (2) purposes, and
            // the key is 128 bits; getMaximumDrawingCacheSize() >> 24 is 0 for values below
            // 16777216, which gives padding selector 13901.
            KeyGenParameterSpec.Builder specBuilder = new KeyGenParameterSpec.Builder(alias, 3)
                    .setBlockModes(decryptA("", Drawable.resolveOpacity(0, 0)).intern())
                    .setEncryptionPaddings(decryptB("",
                            13901 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern())
                    .setKeySize(128);

            // The strong-box option of KeyGenParameterSpec.Builder exists only from API 28, so
            // older devices skip this block and get a key without it.
            if (Build.VERSION.SDK_INT >= 28) {
                Object featureSource;
                try {
                    // An object is obtained from context through a no-argument method, and then a
                    // boolean method taking the feature string is invoked on it; the flag is set
                    // only when that method returns true.
                    featureSource = Class.forName(decodeString((short) 267, (byte) table[50], (byte) table[7]))
                            .getMethod(decodeString((short) -table[112], (byte) table[6], (byte) table[101]))
                            .invoke(context);
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }
                String feature = decryptA("", View.resolveSize(0, 0)).intern();
                boolean supported;
                try {
                    supported = (Boolean) Class.forName(decodeString((short) 242, (byte) table[53], (byte) table[7]))
                            .getMethod(decodeString((short) (table[11] - 1), (byte) table[74], (byte) table[0]),
                                    String.class)
                            .invoke(featureSource, feature);
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }
                if (supported) {
                    // A false useStrongBox leaves the flag off; a true value on a device that
                    // cannot provide it makes generateKey below fail with
                    // StrongBoxUnavailableException, which initialize catches.
                    specBuilder.setIsStrongBoxBacked(useStrongBox);
                }
            }
            SecretKey key;
            try {
                // The algorithm comes from decryptA with selector 0, since a tap timeout below
                // 65536 shifts to 0, and the provider from decryptB with 39251, the selector
                // openKeyStore uses for its store type.
                KeyGenerator kgen = KeyGenerator.getInstance(decryptA("",
                        ViewConfiguration.getTapTimeout() >> 16).intern(),
                        decryptB("", KeyEvent.normalizeMetaState(0) + 39251).intern());
                kgen.init(specBuilder.build());
                // The generated key lives in the provider under the alias from the spec, which is
                // how loadKey finds it later.
                key = kgen.generateKey();
            } catch (NoSuchProviderException e) {
                String desc;
                try {
                    desc = (String) GeneralSecurityException.class
                            .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101])).invoke(e);
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }
                // Key generation failures map to code -101, the same code isHardwareBacked uses.
                throw new DeviceFingerprintException(-101, e, desc);
            } catch (NoSuchAlgorithmException e4) {
                String desc;
                try {
                    desc = (String) GeneralSecurityException.class
                            .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101])).invoke(e4);
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }
                throw new DeviceFingerprintException(-101, e4, desc);
            } catch (InvalidAlgorithmParameterException e4) {
                String desc;
                try {
                    desc = (String) GeneralSecurityException.class
                            .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101])).invoke(e4);
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }
                throw new DeviceFingerprintException(-101, e4, desc);
            }

            return key;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Verifies if the device is ready for the key vault.
     *
     * @return true if ready, false otherwise
     */
    @MethodAnnotation
    public boolean isReady() {
        // Any throwable, including a DeviceFingerprintException from initialize, gives false, so
        // callers that need the cause should call initialize directly.
        boolean ready = false;
        try {
            ready = initialize();
        } catch (Throwable t) {
            return ready;
        }
        return ready;
    }

    private String deviceFingerprint() {
        try {
            // The file name depends on a string from context, Build.MODEL and a decryptA suffix;
            // if any of these changes, createKeyFile points to a new name, the file check in
            // initialize fails, and saveKey writes a new secret.
            StringBuilder builder = new StringBuilder();
            byte[] processed = null;
            String contextValue;
            try {
                contextValue = (String) Class.forName(decodeString((short) 267, (byte) table[50], (byte) table[7]))
                        .getMethod(decodeString((short) table[164], (byte) table[48], (byte) table[101]))
                        .invoke(context);
            } catch (Throwable t1) {
                Throwable t2 = t1.getCause();
                if (t2 != null) {
                    throw t2;
                }
                throw t1;
            }
            String s2 = builder.append(contextValue).append(Build.MODEL)
                    .append(decryptA("", ViewConfiguration.getMinimumFlingVelocity() >> 16).intern()).toString();

            try {
                // The charset name comes from decryptA, and getCapsMode with no requested modes
                // gives selector 0; an UnsupportedEncodingException leaves processed null.
                byte[] bytes = s2.getBytes(decryptA("", TextUtils.getCapsMode("", 0, 0)).intern());
                // BlockProcessor.process gets a decryptB string, whose selector is 54517 when the
                // double-tap timeout is below 65536, together with the whole byte range of the
                // concatenated string.
                processed = BlockProcessor.process(decryptB("",
                        54517 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), bytes, 0, bytes.length);
            } catch (UnsupportedEncodingException e) {
                // the value is encoded without processed bytes
            }

            // The prefix comes from decryptA and is followed by the hex form of processed;
            // HexCodec.encode receives null when encoding failed.
            String deviceFingerprint = decryptA("", TextUtils.indexOf("", "", 0, 0)).intern()
                    + HexCodec.encode(processed);
            return deviceFingerprint;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Obtains the store through a static method taking one String on a class named by
     * decodeString, using a type from decryptB with selector 39251 because MeasureSpec.getMode(0)
     * is 0, and then loads it with a method taking a LoadStoreParameter.
     */
    public KeyStore openKeyStore() throws DeviceFingerprintException {
        try {
            KeyStore keystore = null;
            try {
                String type = decryptB("", View.MeasureSpec.getMode(0) + 39251).intern();
                try {
                    keystore = (KeyStore) Class.forName(decodeString((short) (resultCode | 0x28), (byte) table[16],
                            (byte) table[14]))
                            .getMethod(decodeString((short) table[76], (byte) table[55], (byte) table[101]),
                                    String.class)
                            .invoke(null, type);
                } catch (Throwable t1) {
                    Throwable t2 = t1.getCause();
                    if (t2 != null) {
                        throw t2;
                    }
                    throw t1;
                }
                try {
                    Class.forName(decodeString((short) (resultCode | 0x28), (byte) table[16], (byte) table[14]))
                            .getMethod(decodeString((short) 83, (byte) (table[96] + 1), (byte) table[50]),
                                    KeyStore.LoadStoreParameter.class)
                            .invoke(keystore, new Object[]{null});
                } catch (Throwable t1) {
                    Throwable t2 = t1.getCause();
                    if (t2 != null) {
                        throw t2;
                    }
                    throw t1;
                }
            } catch (KeyStoreException ex) {
                // the key store obtained so far is returned
            } catch (CertificateException cer) {
                String desc;
                try {
                    desc = (String) Exception.class
                            .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101])).invoke(cer);
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }
                // Certificate, I/O and algorithm failures while opening map to code -100; only
                // KeyStoreException is swallowed.
                throw new DeviceFingerprintException(-100, cer, desc);
            } catch (IOException iper) {
                String desc;
                try {
                    desc = (String) Exception.class
                            .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101])).invoke(iper);
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }
                throw new DeviceFingerprintException(-100, iper, desc);
            } catch (NoSuchAlgorithmException nalpe) {
                String desc;
                try {
                    desc = (String) Exception.class
                            .getMethod(decodeString((short) 198, (byte) table[19], (byte) table[101])).invoke(nalpe);
                } catch (Throwable t3) {
                    Throwable t4 = t3.getCause();
                    if (t4 != null) {
                        throw t4;
                    }
                    throw t3;
                }
                throw new DeviceFingerprintException(-100, nalpe, desc);
            }
            return keystore;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Resolves the file that holds the vault data.
     *
     * @return the vault file
     */
    public File createKeyFile() {
        try {
            Object directory;
            try {
                // A no-argument method invoked on context returns the directory object, which
                // becomes the first constructor argument below.
                directory = Class.forName(decodeString((short) 267, (byte) table[50], (byte) table[7]))
                        .getMethod(decodeString((short) table[6], (byte) table[55], (byte) table[101]))
                        .invoke(context);
            } catch (Throwable t1) {
                Throwable t2 = t1.getCause();
                if (t2 != null) {
                    throw t2;
                }
                throw t1;
            }
            // deviceFingerprint runs once for each instance, here, and its result is the file
            // name.
            String name = deviceFingerprint();
            File file;
            try {
                // The constructor whose first parameter is the decoded class itself and whose
                // second is a String is called with the directory and the fingerprint, and the
                // result is cast to File.
                file = (File) Class.forName(decodeString((short) (resultCode - 4), (byte) table[24], (byte) table[14]))
                        .getDeclaredConstructor(Class.forName(decodeString((short) (resultCode - 4),
                                (byte) table[24], (byte) table[14])), String.class)
                        .newInstance(directory, name);
            } catch (Throwable t1) {
                Throwable t2 = t1.getCause();
                if (t2 != null) {
                    throw t2;
                }
                throw t1;
            }
            return file;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Restores the stored key or creates a new one and saves it when it is hardware-backed.
     *
     * @return true if the vault is usable, false otherwise
     */
    @MethodAnnotation
    @TargetApi(Build.VERSION_CODES.M)
    public boolean initialize() throws DeviceFingerprintException {
        try {
            boolean result = false;
            SecretKey key = null;
            try {
                // Check if we can restore the key
                key = loadKey();
                if (key != null) {
                    // A stored key that is not hardware-backed leaves result false and writes
                    // nothing, so isReady and writeKey report failure on such a device.
                    if (isHardwareBacked(key)) {
                        boolean fileState;
                        try {
                            // A true result reuses the existing file; otherwise saveKey writes a
                            // new secret under the existing key and its own file check becomes the
                            // result.
                            fileState = (Boolean) Class.forName(decodeString((short) (resultCode - 4),
                                    (byte) table[24], (byte) table[14]))
                                    .getMethod(decodeString((short) 76, (byte) table[288], (byte) table[103]))
                                    .invoke(keyFile);
                        } catch (Throwable t1) {
                            Throwable t2 = t1.getCause();
                            if (t2 != null) {
                                throw t2;
                            }
                            throw t1;
                        }
                        if (fileState) {
                            result = true;
                        } else {
                            result = saveKey(key);
                        }
                    }
                } else {
                    // No key was found: clear the old vault file and create a new key
                    boolean fileState;
                    try {
                        // Without a stored key, a file left from earlier cannot be decrypted, so
                        // the existing-file check decides whether cleanup is needed before a new
                        // key is made.
                        fileState = (Boolean) Class.forName(decodeString((short) (resultCode - 4),
                                (byte) table[24], (byte) table[14]))
                                .getMethod(decodeString((short) 76, (byte) table[288], (byte) table[103]))
                                .invoke(keyFile);
                    } catch (Throwable t1) {
                        Throwable t2 = t1.getCause();
                        if (t2 != null) {
                            throw t2;
                        }
                        throw t1;
                    }
                    if (fileState) {
                        try {
                            // This is the same decoded no-argument method that saveKey uses for
                            // cleanup after a failed write, and it runs only when the check above
                            // returned true.
                            Class.forName(decodeString((short) (resultCode - 4), (byte) table[24], (byte) table[14]))
                                    .getMethod(decodeString((short) 168, (byte) table[288], (byte) table[78]))
                                    .invoke(keyFile);
                        } catch (Throwable t1) {
                            Throwable t2 = t1.getCause();
                            if (t2 != null) {
                                throw t2;
                            }
                            throw t1;
                        }
                    }

                    if (Build.VERSION.SDK_INT >= 28) {
                        // On Android 9 and later, try StrongBox first
                        try {
                            // StrongBoxUnavailableException is unchecked, so it passes
                            // generateKey's handlers and arrives here, leaving key null for the
                            // fallback below.
                            key = generateKey(true);
                        } catch (StrongBoxUnavailableException e) {
                            // Use non-StrongBox mode
                        }
                    }

                    // Reached on API 28 and later after the strong-box attempt failed, and
                    // directly on older versions.
                    if (key == null) {
                        // Try without StrongBox
                        key = generateKey(false);
                    }

                    // Only a hardware-backed key is saved
                    if (key != null && isHardwareBacked(key)) {
                        result = saveKey(key);
                    }
                }
            } finally {
                // The finally releases the local handle on every path, exceptions included; the
                // stored entry is looked up again by loadKey whenever it is needed.
                if (key != null) {
                    try {
                        if (!key.isDestroyed()) {
                            key.destroy();
                        }
                    } catch (Throwable ignored) {
                        // failing to destroy the key does not change the outcome
                    }
                }
            }

            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * CharPermuter.permute builds a buffer from seedKey, the input and the selector. From index 4
     * on, each char is XORed with one of the first four chars (index % 4) and with the low 16 bits
     * of (index - 4) * seedKey; index 6, for example, uses output[2] and 2 * seedKey. The first
     * four chars are then dropped. The lock is needed because position and offset are static
     * fields of CharPermuter.
     */
    private static String decryptA(String str, int secKeyLength) {
        char[] data = (str != null) ? str.toCharArray() : null;
        synchronized (CharPermuter.LOCK) {
            char[] output = CharPermuter.permute(seedKey, data, secKeyLength);
            CharPermuter.position = 4;
            while (CharPermuter.position < output.length) {
                CharPermuter.offset = CharPermuter.position - 4;
                int index = CharPermuter.position;
                // The expression is evaluated as a long because seedKey is a long, and the cast to
                // char keeps only the low 16 bits.
                output[index] = (char) (int) (output[index] ^ output[index % 4] ^ CharPermuter.offset * seedKey);
                CharPermuter.position++;
            }
            // The result is four chars shorter than the buffer; a 9-char buffer gives 5 chars.
            return new String(output, 4, output.length - 4);
        }
    }

    /**
     * Each char is XORed with key * index and with domainKey, so index 0 depends only on
     * domainKey. The lock guards key and position, which are static fields of StateHolderMe.
     */
    private static String decryptB(String str, int secKeyLength) {
        char[] data = (str != null) ? str.toCharArray() : null;
        synchronized (StateHolderMe.LOCK) {
            StateHolderMe.key = secKeyLength;
            char[] output = new char[data.length];
            StateHolderMe.position = 0;
            while (StateHolderMe.position < data.length) {
                int index = StateHolderMe.position;
                // ^ binds more loosely than *, so this is data ^ (key * index) ^ domainKey in long
                // arithmetic, cut to 16 bits; with key 39251, index 3 contributes 117753 before
                // truncation.
                output[index] = (char) (int) (data[index] ^ StateHolderMe.key * index ^ domainKey);
                StateHolderMe.position++;
            }
            return new String(output);
        }
    }

    /**
     * The result has 34 - m bytes. The first byte is activationCodeState + 97, and each later byte
     * adds table[tableIndex] - 3 to the one before, starting at index 271 - deactivateStater. For
     * example, m 31, activationCodeState 0 and deltas 4 and 2 give the bytes 97, 98, 97.
     */
    private static String decodeString(int deactivateStater, short m, short activationCodeState) {
        int activateState = 34 - m;
        int value = activationCodeState + 97;
        int tableIndex = 271 - deactivateStater;
        byte[] table = KeyVault.table;
        byte[] bytess = new byte[activateState];
        int activationCodeMinus1 = activateState - 1;
        int i = 0;
        if (table == null) {
            tableIndex++;
            value = value + activationCodeMinus1 - 3;
        }
        while (true) {
            bytess[i] = (byte) value;
            if (i == activationCodeMinus1) {
                // String(byte[], int hibyte) with hibyte 0 turns each byte into the char of its
                // unsigned value, so chars fall in 0 to 255 and no charset is used.
                return new String(bytess, 0);
            }
            byte delta = table[tableIndex];
            i++;
            tableIndex++;
            // Table bytes are signed, so a delta of -1 lowers the running value by 4, and the
            // value wraps when it is stored as a byte.
            value = value + delta - 3;
        }
    }

    /**
     * seedKey feeds decryptA and domainKey feeds decryptB, so this must run before either is used,
     * which the static initializer ensures.
     */
    public static void initKeys() {
        domainKey = 2543528702566436989L;
        seedKey = 4178490177215792016L;
    }

    /**
     * resultCode is combined at several call sites to choose table offsets in decodeString: 149 |
     * 0x28 is 189, which gives start index 82; 149 | 0x60 is 245, which gives 26; and 149 - 4 is
     * 145, which gives 126.
     */
    public static void initTable() {
        table = new byte[]{};
        resultCode = 149;
    }

    /**
     * T is inferred as RuntimeException at each call site, so the compiler accepts rethrowing
     * checked exceptions without a throws clause; the erased cast leaves the throwable unchanged.
     * The return type lets callers write throw sneakyThrow(t) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These are public, static and mutable, so they are shared by every instance, and changing
     * them changes every name that decodeString builds.
     */
    public static int resultCode;
    public static byte[] table;
    private static long seedKey;
    private static long domainKey;
    /**
     * Final and set only to null in the static initializer.
     */
    private static final KeyInfo cachedInfo;

    static {
        // The defaults are assigned first and then overwritten by initKeys and initTable, so every
        // static key and table is set before any instance method can run.
        resultCode = 0;
        table = null;
        initKeys();
        initTable();
        cachedInfo = null;
    }

}
