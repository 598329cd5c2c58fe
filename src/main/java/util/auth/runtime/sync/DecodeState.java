package util.auth.runtime.sync;

public class DecodeState {
    public static int index = 0;

    public static int length = 0;

    public static final Object lock = new Object();
}
