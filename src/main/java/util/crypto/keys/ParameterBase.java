package util.crypto.keys;

/**
 * Base of the key parameters that belong to a group and come from a key source.
 */
public class ParameterBase extends KeyBase {

    private final PublicKeyInfo publicKeyInfo;

    private final KeySource keySource;

    protected ParameterBase(boolean enabled, PublicKeyInfo publicKeyInfo, KeySource keySource) {
        super(enabled);
        this.publicKeyInfo = publicKeyInfo;
        this.keySource = keySource;
    }
}
