package util.auth.runtime.sync;

public class ShiftStateHolder {
    public static final Object lock = new Object();

    public static int index = 0;
}
