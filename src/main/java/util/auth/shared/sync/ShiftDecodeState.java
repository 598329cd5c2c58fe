package util.auth.shared.sync;

public class ShiftDecodeState {
    public static int index = 0;

    public static final Object lock = new Object();
}
