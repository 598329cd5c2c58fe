package util.auth.support.sync;

public class StateHolder {
    public static int position = 0;

    public static final Object lock = new Object();
}
