package util.auth.state.sync;

public class DecoderState {
    public static final Object LOCK = new Object();

    public static int decodeIndex = 0;

    public static int decodeLength = 0;
}
