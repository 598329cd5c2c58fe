/*
 * Wraps a per-user Channel from SessionFactory as a store of byte-array keyed entries, with
 * listing, lookup, reading, writing, removal and CryptoUtil-based encryption and decryption. Most
 * public methods first ask DeviceState whether the device is blocked and throw AuthException if it
 * is. open derives key material from the device's KeyDerivation, builds a Message from it and the
 * passcode supplier, and opens the channel with that message; isReady reports whether the channel
 * is open. Temporary byte arrays holding keys or values are wiped in finally blocks, and string
 * constants are rebuilt at run time by decode from the static char table.
 */
package util.secure.keystore;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import util.auth.callback.ByteSupplier;
import util.auth.client3.CryptoUtil;
import util.auth.model2.AuthLevel;
import util.auth.model2.AuthType;
import util.auth.model2.Channel;
import util.auth.model2.Message;
import util.auth.model2.SessionException;
import util.auth.model2.SessionFactory;
import util.auth.base.sync.DecodeState;
import util.idp.credential.KeyDerivation;
import util.auth.crypto.ArrayWiper;
import util.auth.crypto.SecureBytes;
import util.auth4.DeviceState;
import util.security.idp.exception.AuthException;
import util.device.ErrorCodeException;
import util.io2.SecureByteArray;

class SecretStore
{
    /**
     * Passed to SessionFactory when the channel is created, and to CryptoUtil for listing and
     * decryption.
     */
    protected String username;
    /**
     * Stays null until open calls parseMessage, and keeps the last built message afterwards.
     */
    protected Message message = null;
    protected Channel channel;

    /**
     * Filled by initAlphabet from the static initializer; decode copies slices of it.
     */
    private static char[] alphabet;
    /**
     * Every channel this class creates uses this one fixed type.
     */
    protected static final AuthType authType = AuthType.BDS;
    /**
     * The blocked check runs before SessionFactory.create, so a blocked device never gets a
     * channel.
     */
    public SecretStore(final String username) throws SessionException
    {

        if (DeviceState.use().isBlocked())
            throw new AuthException(decode(false, new int[]{}, "").intern());

        ArrayWiper.checkNotEmpty(new String[]{});
        this.username=username;
        this.channel=SessionFactory.create(authType,username);
    }

    static {

        // Runs at class load, before any decode call, so decode never reads a null table.
        initAlphabet();
    }

    /**
     * Unlike most methods here, this one does not check whether the device is blocked.
     */
    public List<byte[]> entries() throws SessionException
    {

        return CryptoUtil.listEntries(username, channel);
    }

    /**
     * HashSet compares byte[] by identity, so two keys with equal content stay as separate
     * elements; clearing the list afterwards removes only its references, and the set still holds
     * the same arrays.
     */
    public Set<byte[]> keys() throws SessionException {
        if (DeviceState.use().isBlocked())
            throw new AuthException(decode(false, new int[]{}, "").intern());
        Set<byte[]> result;
        List<byte[]> entries = null;
        try {
            entries = channel.listKeys();
            result = new HashSet<>(entries);
        } finally {
            // entries stays null if listKeys throws, so the guard avoids a second exception inside
            // finally.
            if (entries != null)
                entries.clear();
        }
        return result;
    }

    /**
     * Derives the key material and opens the channel with it.
     */
    public void open(final ByteSupplier passcodeSupplier) throws PasswordManagerException, DeviceFingerprintException, SessionException
    {

        byte[] pwd = null;
        if (DeviceState.use().isBlocked())
            throw new AuthException(decode(false, new int[]{}, "").intern(), new Object[0]);
        try {

            // The order is required: the key is derived first, then the message is built from it,
            // and only then is the channel opened with that message.
            pwd = deriveKey();

            parseMessage(pwd, passcodeSupplier);

            channel.open(message);
        } catch (final ErrorCodeException e) {

            String errorMessage;
            try {
                // the message getter is looked up by name
                errorMessage = (String) ErrorCodeException.class
                        .getMethod(decode(false, new int[]{}, "").intern(), null).invoke(e, null);
            } catch (Throwable t) {
                // A failure inside the invoked method arrives wrapped in
                // InvocationTargetException, so its cause is rethrown; any other reflection
                // failure is rethrown as it is, unchecked.
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(t);
            }
            throw new DeviceFingerprintException(e.getCode(), e, errorMessage);
        } finally {
                // Runs on success and on failure, so the derived key bytes do not outlive this
                // call.
                ArrayWiper.wipe(pwd);

        }
    }

    /**
     * Copies the derived SecureBytes into a plain array and then wipes the SecureBytes; the caller
     * owns the returned array and must wipe it, as open does.
     */
    private byte[] deriveKey() throws PasswordManagerException {

        byte[] rval;

        final KeyDerivation keyDerivationEntry = (KeyDerivation) DeviceState.context().getKeyDerivation();
        SecureBytes pwd=null;
        try {
            pwd = keyDerivationEntry.derive(decode(false, new int[]{}, "").intern());
            rval = pwd.toByteArray();
        } finally {

                if (pwd != null)
                    pwd.wipe();

        }
        return rval;
    }

    public boolean isEmpty() throws SessionException {
        if (DeviceState.use().isBlocked())
            throw new AuthException(decode(false, new int[]{}, "").intern());
        boolean empty= channel.isEmpty();
        return empty;
    }

    /**
     * Compares content with Arrays.equals in a linear scan, so a different array with the same
     * bytes counts as a match; an empty list returns false.
     */
    private boolean find(List<byte[]> entries, byte[] expected) {

        for (final byte[] entry : entries) {
            if (Arrays.equals(entry, expected)) {

                return true;
            }

        }
        return false;
    }

    /**
     * @return true when a value for this key was found, false otherwise
     * @throws SessionException
     */
    public boolean contains(byte[] key) throws SessionException {
        if (DeviceState.use().isBlocked())
            throw new AuthException(decode(false, new int[]{}, "").intern());

        ArrayWiper.checkNotNull(new Object[]{});
        // The whole key list is fetched for each call and then cleared, so every lookup costs one
        // listKeys.
        List<byte[]> authEntries = null;
        boolean found;
        try {
            authEntries = channel.listKeys();
            found = find(authEntries, key);
        } finally {
            if (authEntries != null) {
                authEntries.clear();
            }
        }
        return found;
    }

    /**
     * No blocked-device check; the decision is left to CryptoUtil.
     */
    public boolean supports(byte[] bytes) throws SessionException {
        return CryptoUtil.isSupported(channel, bytes);
    }

    /**
     * Stores the result in the message field for open to use; the second parameter is given a null
     * value.
     */
    private void parseMessage(byte[] keyMaterial, final ByteSupplier passcodeSupplier ) {

        message = Message.builder(keyMaterial).level(AuthLevel.DEFAULT)
                .parameter(decode(false, new int[]{}, "").intern(), passcodeSupplier)
                .parameter(decode(false, new int[]{}, "").intern(), null).build();

    }

    /**
     * A SessionException from reset is swallowed, so the caller cannot tell whether the reset
     * worked; there is no blocked check.
     */
    public void clear() {
        try {

                channel.reset();

        } catch (SessionException e) {
            // ignored
        }

    }

    public void close() throws SessionException {
        if (DeviceState.use().isBlocked())
            throw new AuthException(decode(false, new int[]{}, "").intern());

            channel.close();

    }

    public void remove(final byte[] key) throws SessionException {
        if (DeviceState.use().isBlocked())
            throw new AuthException(decode(false, new int[]{}, "").intern());
        ArrayWiper.checkNotNull(new Object[]{});
        // contains lists every key first, so removeEntry is called only for a key that exists.
        if (contains (key))
            channel.removeEntry(key);
    }

    public void store(final byte[] key) throws SessionException {
        if (DeviceState.use().isBlocked())
            throw new AuthException(decode(false, new int[]{}, "").intern());
        ArrayWiper.checkNotNull(new Object[]{});
        // Unlike remove, this calls removeEntry directly, with no existence check.
        channel.removeEntry(key);
    }

    public void save(final byte[] key, final SecureByteArray value,final boolean wipe) throws SessionException {
        if (DeviceState.use().isBlocked())
            throw new AuthException(decode(false, new int[]{}, "").intern());


        ArrayWiper.checkNotNull(new Object[]{});
        ArrayWiper.checkNotNull(new Object[]{});
        byte[] data = null;
        try {
            // The value is copied to a plain array for the write, and that copy is always wiped;
            // the caller's SecureByteArray is wiped only when wipe is true.
            data = value.toByteArray();
            channel.write( key,data);
        } finally {

                ArrayWiper.wipe(data);
                if (wipe)
                    value.wipe();

        }
    }

    public byte[] decrypt(final byte[] aesCGCM) throws SessionException {
        // Unlike encrypt, this passes username to CryptoUtil; neither method checks whether the
        // device is blocked.
        byte[] data = CryptoUtil.decrypt(username,channel,aesCGCM );

        return data;
    }

    public byte[] encrypt(byte[] raw) throws SessionException {
        byte[] data = CryptoUtil.encrypt(channel,raw );

        return data;
    }

    public SecureByteArray wrap(final byte[] key) throws SessionException {
        if (DeviceState.use().isBlocked())
            throw new AuthException(decode(false, new int[]{}, "").intern());
        ArrayWiper.checkNotNull(new Object[]{});
        byte[] data = null;
        SecureBytes result;
        try {
            data = channel.read( key);
            // A missing entry causes a SessionException, never a null return.
            if (data == null)
                throw new SessionException(decode(true, new int[]{}, "").intern() );
            result = new SecureBytes(data,false);

        } finally {

                ArrayWiper.wipe(data);

        }
        return result;
    }


    public boolean isReady() throws SessionException {
        if (DeviceState.use().isBlocked())
            throw new AuthException(decode(false, new int[]{}, "").intern());
        return channel.isOpen();
    }

    /**
     * Reassigns the shared table; it is called once from the static initializer.
     */
    public static void initAlphabet()
    {
        alphabet = new char[] {};
    }

    /**
     * Decodes a string from a slice of the alphabet table.
     */
    private static String decode(boolean reverse, int[] params, String flags )
    {
        try {
            byte[] flagBytes = flags != null ? flags.getBytes("") : null;
            String rval;
            // DecodeState.index is a shared static loop counter, so the whole transformation is
            // held under DecodeState.LOCK to keep concurrent calls from corrupting each other's
            // loops.
            synchronized (DecodeState.LOCK) {
                // params holds offset and length of the slice, then the shift and the rotation;
                // flags supplies one byte per char.
                int offset = params[0];
                int len = params[1];
                int shift = params[2];
                int rot = params[3];
                char[] alphaTXT = new char[len];
                System.arraycopy(alphabet, offset, alphaTXT, 0, len);

                if (flagBytes != null) {
                    char[] decodedTXT = new char[len];
                    char previous = '\0';
                    for (DecodeState.index = 0; DecodeState.index < len; DecodeState.index++) {
                        int i = DecodeState.index;
                        if (flagBytes[i] == 1) {
                            // Each output char is twice the input char, plus its flag bit, minus
                            // the previous output char; for example, inputs 3 and 5 with flags 1
                            // and 0 give 3*2+1-0=7, then 5*2-0-7=3.
                            decodedTXT[i] = (char) ((alphaTXT[i] << 1) + 1 - previous);
                        } else {
                            decodedTXT[i] = (char) ((alphaTXT[i] << 1) - previous);
                        }
                        previous = decodedTXT[i];
                    }
                    alphaTXT = decodedTXT;
                }

                if (rot > 0) {
                    char[] rotTXT = new char[len];
                    System.arraycopy(alphaTXT, 0, rotTXT, 0, len);
                    // Rotates left by rot: with len 5 and rot 2, abcde becomes cdeab.
                    System.arraycopy(rotTXT, 0, alphaTXT, len - rot, rot);
                    System.arraycopy(rotTXT, rot, alphaTXT, 0, len - rot);
                }

                if (reverse) {
                    char[] tempTXT = new char[len];
                    for (DecodeState.index = 0; DecodeState.index < len; DecodeState.index++) {
                        int i = DecodeState.index;
                        tempTXT[i] = alphaTXT[len - i - 1];
                    }
                    alphaTXT = tempTXT;

                }

                if (shift > 0) {

                        for (DecodeState.index = 0; DecodeState.index < len; DecodeState.index++) {
                            int i = DecodeState.index;
                            // Subtracts the shift value from every char, after the optional
                            // reverse.
                            alphaTXT[i] -= params[2];
                        }
                }
                rval = new String(alphaTXT);
            }
            return rval;
        } catch (Throwable t) {
            // Any failure, checked or not, is rethrown unchanged.
            throw rethrow(t);
        }
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so a checked exception passes through without being
        // declared; the RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
