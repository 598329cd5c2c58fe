package util.auth.result2;

/**
 * One checked entry: its name and the value that was checked.
 */
public class TokenPair {

    public final String key;
    public final String value;

    public TokenPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
