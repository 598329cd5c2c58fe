package util.flow;

/**
 * The provisioning phase settings a session is configured with; StringDecryptor holds the default
 * one.
 */
public class Phase {

    public Phase() {
    }
}
