package util.device;

import util.auth.crypto.ByteBlob;
import util.auth.crypto.SecureBytes;
import util.io2.SecureByteArray;
import util.io2.SecureBytesFactory;
import util.io2.SecureString;

/**
 * Makes the SDK's secure containers. A container made from a shared array leaves that array to
 * its owner; otherwise the source array is wiped once copied.
 */
public class SecureContainerFactory implements SecureBytesFactory {

    @Override
    public SecureByteArray createByteArray(byte[] data, boolean shared) {
        return new SecureBytes(data, !shared);
    }

    @Override
    public SecureString fromByteArray(byte[] data, boolean shared) {
        return new ByteBlob(data, !shared);
    }

    @Override
    public SecureString fromString(String string) {
        return new ByteBlob(string);
    }
}
