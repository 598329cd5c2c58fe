package util.auth.runtime.sync;

public class CipherState {
    public static int position = 0;

    public static final Object lock = new Object();
}
