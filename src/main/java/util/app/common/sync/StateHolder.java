package util.app.common.sync;

public class StateHolder {
    public static final Object LOCK = new Object();

    public static int index = 0;
}
