package util.auth.base.sync;

public class DecodeState {
    public static final Object LOCK = new Object();

    public static int index = 0;
}
