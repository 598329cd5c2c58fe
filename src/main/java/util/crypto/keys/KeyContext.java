/*
 * Adds a PublicKeyInfo reference to the KeyBase flag. DhPublicKey builds on this. The getter
 * returns the reference as stored, which may be null.
 */
package util.crypto.keys;

public class KeyContext extends KeyBase
{
    private PublicKeyInfo publicKeyInfo;
    public PublicKeyInfo getPublicKeyInfo() {return publicKeyInfo;}
    public KeyContext(boolean enabled, PublicKeyInfo publicKeyInfo) {
        super(enabled);
        this.publicKeyInfo = publicKeyInfo;
    }
}
