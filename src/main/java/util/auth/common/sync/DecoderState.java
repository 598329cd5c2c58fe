package util.auth.common.sync;

public class DecoderState {
    public static final Object lock = new Object();

    public static int index = 0;
}
