package util.keys;

/**
 * The key a biometric prompt unlocks, by its id.
 */
public class KeyInfo2 {

    private final String uuid;

    public KeyInfo2(String uuid) {
        this.uuid = uuid;
    }

    public String getUUID() {
        return uuid;
    }
}
