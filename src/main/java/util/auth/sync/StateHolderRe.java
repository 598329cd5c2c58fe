package util.auth.sync;

public class StateHolderRe {
    public static int offset = 0;

    public static final Object LOCK = new Object();
}
