package util.auth.sync;

public class StateHolderRc {
    public static int index = 0;

    public static char marker;

    public static final Object LOCK = new Object();
}
