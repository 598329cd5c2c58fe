package util.auth.shared.sync;

public class BlockDecodeState {
    public static int index = 0;

    public static final Object lock = new Object();
}
