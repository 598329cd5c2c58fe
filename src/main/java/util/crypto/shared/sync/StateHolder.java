package util.crypto.shared.sync;

/** State of util.token.cipher.TokenCipher's string decoder: the lock and the loop index. */
public class StateHolder {
    public static final Object stateB = new Object();

    public static int stateA = 0;
}
