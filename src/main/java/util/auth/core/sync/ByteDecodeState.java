package util.auth.core.sync;

public class ByteDecodeState {
    public static final Object LOCK = new Object();

    public static int count = 0;

    public static int current = 0;

    public static int position = 0;

    public static int previous = 0;
}
