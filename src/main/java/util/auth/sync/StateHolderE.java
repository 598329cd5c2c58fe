package util.auth.sync;

public class StateHolderE {
    public static int index = 0;
    public static char marker;
    public static int offset = 0;
    public static char symbol;

    public static final Object LOCK = new Object();
}
