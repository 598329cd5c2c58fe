/*
 * Reads an authenticator's properties and switches its auth mode through native binding calls on
 * one fixed handle. Each native call returns a status, which goes to ErrorCodeMapper.check, and
 * fills an array the caller supplies. A scalar uses a one-element array. A byte or int array takes
 * two calls: the first passes a null buffer and only reports the length, and the second fills a
 * buffer of that length. getConfiguration alone skips the check and returns null on a non-zero
 * status.
 */
package util.security.cipher;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.sun.jna.Pointer;

import util.auth.binding.Authenticator;
import util.auth.binding.NativeAuthBinding;
import util.auth.crypto.ErrorCodeMapper;
import util.auth4.AuthException;

/**
 * An authenticator held by idp-shared: every value is read from the library through the handle.
 * Array values are read in two calls, the first for their length.
 */
public class BaseContext implements Authenticator {
    /**
     * The native authenticator handle passed to every binding call; it is set once, and nothing in
     * this class releases it.
     */
    private final Pointer handle;

    public BaseContext(Pointer pointer) {
        this.handle = pointer;
    }

    /**
     * Returns the same handle that every getter here passes to the library.
     */
    public Pointer pointer() {
        return handle;
    }

    @Override
    public int getCode() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException {
        // A one-element array serves as the out-parameter; the native call writes the code into
        // element 0, which is returned after the status check.
        int[] code = new int[1];
        ErrorCodeMapper.check(NativeAuthBinding.INSTANCE.getCode(handle, code));
        return code[0];
    }

    @Override
    public byte getId() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException {
        byte[] id = new byte[1];
        ErrorCodeMapper.check(NativeAuthBinding.INSTANCE.getId(handle, id));
        return id[0];
    }

    @Override
    public int getMode() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException {
        int[] mode = new int[1];
        ErrorCodeMapper.check(NativeAuthBinding.INSTANCE.getMode(handle, mode));
        return mode[0];
    }

    @Override
    public byte[] getDomain() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException {
        int[] length = new int[1];
        // The first call passes a null buffer, so the library only writes the needed length. If it
        // reports 5, the second call fills a new 5-byte array. A reported length of 0 gives an
        // empty array.
        ErrorCodeMapper.check(NativeAuthBinding.INSTANCE.getDomain(handle, null, length));
        byte[] domain = new byte[length[0]];
        ErrorCodeMapper.check(NativeAuthBinding.INSTANCE.getDomain(handle, domain, length));
        return domain;
    }

    @Override
    public int getSlot() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException {
        int[] slot = new int[1];
        ErrorCodeMapper.check(NativeAuthBinding.INSTANCE.getSlot(handle, slot));
        return slot[0];
    }

    @Override
    public int[] getSupported() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException {
        int[] count = new int[1];
        // Same two-call pattern as getDomain, except that the count is of ints rather than bytes.
        ErrorCodeMapper.check(NativeAuthBinding.INSTANCE.getSupported(handle, null, count));
        int[] supported = new int[count[0]];
        ErrorCodeMapper.check(NativeAuthBinding.INSTANCE.getSupported(handle, supported, count));
        return supported;
    }

    @Override
    public byte[] getService() throws IdpException {
        int[] length = new int[1];
        ErrorCodeMapper.check(NativeAuthBinding.INSTANCE.getService(handle, null, length));
        byte[] service = new byte[length[0]];
        ErrorCodeMapper.check(NativeAuthBinding.INSTANCE.getService(handle, service, length));
        return service;
    }

    @Override
    public byte isLocked() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException {
        // The locked flag comes back as the raw byte the library wrote, not converted to a
        // boolean.
        byte[] locked = new byte[1];
        ErrorCodeMapper.check(NativeAuthBinding.INSTANCE.isLocked(handle, locked));
        return locked[0];
    }

    /**
     * Returns null when the library reports an error: this getter throws nothing.
     */
    @Override
    public byte[] getConfiguration() {
        int[] length = new int[1];
        // Unlike the other getters, a non-zero status from either call returns null here and
        // ErrorCodeMapper is not used. Callers must therefore handle null rather than an
        // exception.
        if (NativeAuthBinding.INSTANCE.getConfiguration(handle, null, length) != 0) {
            return null;
        }
        byte[] configuration = new byte[length[0]];
        if (NativeAuthBinding.INSTANCE.getConfiguration(handle, configuration, length) != 0) {
            return null;
        }
        return configuration;
    }

    @Override
    public int activateAuthMode() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException {
        int[] modes = new int[1];
        // The value the library writes into element 0 is returned after the status check.
        ErrorCodeMapper.check(NativeAuthBinding.INSTANCE.activateAuthMode(handle, modes));
        return modes[0];
    }

    @Override
    public boolean deactivateAuthMode() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException {
        // No out-parameter here: the boolean that ErrorCodeMapper.check returns for the status is
        // the result.
        return ErrorCodeMapper.check(NativeAuthBinding.INSTANCE.deactivateAuthMode(handle));
    }

    @Override
    public int getAuthMode() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException {
        int[] mode = new int[1];
        ErrorCodeMapper.check(NativeAuthBinding.INSTANCE.getAuthMode(handle, mode));
        return mode[0];
    }

    @Override
    public int isMultiAuthModeEnabled() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException {
        int[] enabled = new int[1];
        ErrorCodeMapper.check(NativeAuthBinding.INSTANCE.isMultiAuthModeEnabled(handle, enabled));
        return enabled[0];
    }
}
