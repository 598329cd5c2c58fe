package util.auth.common.sync;

public class StateHolder {
    public static int index = 0;

    public static final Object lock = new Object();
}
