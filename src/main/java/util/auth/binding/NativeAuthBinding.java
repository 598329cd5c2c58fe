package util.auth.binding;

import com.welrotec.idp.mobile.core.IdpStorageException;
import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

/**
 * Binds "idp-shared" for the authenticator, code source, channel and string store calls. JNA binds
 * each method to the native function of the same name; the int results are the library's codes
 * (0 is success), which the callers hand to ErrorCodeMapper.
 */
public interface NativeAuthBinding extends Library {
    NativeAuthBinding INSTANCE = Native.loadLibrary("idp-shared", NativeAuthBinding.class);

    int openSession(PointerByReference session, String name);

    int openSessionWithData(PointerByReference session, String name, byte[] data, int length);

    int openSessionWithKey(PointerByReference session, String name, byte[] key, int length);

    int openDefaultSession(PointerByReference session, String name);

    int openSessionCode(PointerByReference session, String name);

    int openSessionMode(PointerByReference session, String name);

    int readCode(Pointer handle);

    int release(Pointer handle);

    boolean contains(String name) throws IdpStorageException;

    /**
     * Fills data with the stored strings, one after the other, and entryLengths with their lengths.
     * Returns -102 when a buffer is too small, with the sizes it needs in dataLength and entryCount.
     */
    int readEntries(byte[] data, int[] dataLength, int[] entryLengths, int[] entryCount);

    int applyName(Pointer channel, String name);

    int openChannel(PointerByReference channel, byte[] key, int keyLength, int[] supported, int supportedLength, int mode);

    int encryptWith(Pointer channel, Object payload, byte[] data, int dataLength, byte[] nonce, int nonceLength);

    int closeSession(Pointer channel);

    int transform(Pointer channel, int index, byte[] data, int length);

    // The authenticator's values (BaseContext): each is written through the array given.

    int getCode(Pointer authenticator, int[] code);

    int getId(Pointer authenticator, byte[] id);

    int getMode(Pointer authenticator, int[] mode);

    int getDomain(Pointer authenticator, byte[] domain, int[] length);

    int getSlot(Pointer authenticator, int[] slot);

    int getSupported(Pointer authenticator, int[] supported, int[] count);

    int getService(Pointer authenticator, byte[] service, int[] length);

    int isLocked(Pointer authenticator, byte[] locked);

    int getConfiguration(Pointer authenticator, byte[] configuration, int[] length);

    int activateAuthMode(Pointer authenticator, int[] modes);

    int deactivateAuthMode(Pointer authenticator);

    int getAuthMode(Pointer authenticator, int[] mode);

    int isMultiAuthModeEnabled(Pointer authenticator, int[] enabled);
}
