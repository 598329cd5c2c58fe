package util.crypto.core.padding;

import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;

/**
 * The token cipher's block cipher: Triple DES (8-byte blocks, as TokenCipher.getBlockSize says)
 * in CBC mode; set up with a plain key it runs with a zero IV.
 */
public class Padding extends CBCBlockCipher {

    public Padding() {
        super(new DESedeEngine());
    }
}
