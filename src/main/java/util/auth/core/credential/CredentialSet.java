package util.auth.core.credential;

/**
 * The key and timestamp that come with a fetched message.
 */
public class CredentialSet {
    private final byte[] key;
    private final String timestamp;

    private CredentialSet(byte[] key, String timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }

    public static class Builder {
        private final byte[] key;
        private final String timestamp;

        public Builder(byte[] key, String timestamp) {
            this.key = key;
            this.timestamp = timestamp;
        }

        public CredentialSet build() {
            return new CredentialSet(key, timestamp);
        }
    }
}
