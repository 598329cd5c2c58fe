package util.crypto;

import util.io2.SecureString;

interface Transformer {
    byte[] transform(SecureString secureString, byte[] data);
}
