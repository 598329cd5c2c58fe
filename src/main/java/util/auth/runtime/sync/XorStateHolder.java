package util.auth.runtime.sync;

public class XorStateHolder {
    public static final Object lock = new Object();

    public static int index = 0;

    public static int key = 0;
}
