package util.auth.runtime.sync;

public class MixStateHolder {
    public static final Object lock = new Object();

    public static int index = 0;

    public static int value = 0;
}
