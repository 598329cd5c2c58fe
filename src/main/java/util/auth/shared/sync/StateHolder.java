package util.auth.shared.sync;

public class StateHolder {
    public static int index = 0;

    public static int length = 0;

    public static char charA;

    public static char charB;

    public static int rowA;

    public static int rowB;

    public static int colA;

    public static int colB;

    public static final Object lock = new Object();
}
