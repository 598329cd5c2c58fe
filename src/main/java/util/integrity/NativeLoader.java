package util.integrity;

class NativeLoader {

    private static int counterBase;
    private static int counter;

    // this is a lazy class, so it is initialized just on the first access
    static {
        counter = 1;
        System.loadLibrary("");
        int next = counterBase + 16 - 1;
        counter = next % 128;
        // never taken: counterBase is 0, so next is odd
        if (next % 2 == 0) {
            int trap = 47 / 0;
        }
    }

    public NativeLoader() {}
}
