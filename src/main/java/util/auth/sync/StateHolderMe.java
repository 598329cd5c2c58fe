package util.auth.sync;

public class StateHolderMe {
    public static int mode = 0;

    public static int count = 0;

    public static final Object LOCK = new Object();
}
