package util.auth.sync.shared;

public class StateHolder {
    public static final Object lock = new Object();

    public static int position = 0;

    public static int index = 0;

    public static int length = 0;
}
