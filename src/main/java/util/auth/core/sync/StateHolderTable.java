package util.auth.core.sync;

public class StateHolderTable {
    public static int index = 0;

    public static int length = 0;

    public static final Object lock = new Object();
}
