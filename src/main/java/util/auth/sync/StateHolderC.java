package util.auth.sync;

public class StateHolderC {
    public static int index = 0;

    public static int offset = 0;

    public static int count = 0;

    public static final Object LOCK = new Object();
}
