package util.crypto.core.keys;

/**
 * A symmetric key handed to a cipher algorithm: its algorithm name, whether it holds key
 * material yet, and the raw key bytes.
 */
public interface BlockCipher {

    boolean isInitialized();

    String getAlgorithm();

    byte[] getKey();
}
