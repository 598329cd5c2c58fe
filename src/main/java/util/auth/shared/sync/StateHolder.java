package util.auth.shared.sync;

public class StateHolder {
    public static int index = 0;

    public static int length = 0;

    public static final Object lock = new Object();
}
