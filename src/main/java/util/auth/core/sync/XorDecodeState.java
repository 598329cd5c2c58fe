package util.auth.core.sync;

public class XorDecodeState {
    public static final Object LOCK = new Object();

    public static int index = 0;
}
