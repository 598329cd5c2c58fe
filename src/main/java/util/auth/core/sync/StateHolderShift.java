package util.auth.core.sync;

public class StateHolderShift {
    public static int current = 0;

    public static int index = 0;

    public static final Object lock = new Object();

    public static int shift = 0;
}
