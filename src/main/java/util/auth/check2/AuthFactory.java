/*
 * Builds the three ResponseHandler checks and hands the DecoderFactory only to ResultChecker,
 * which needs its supported argument list. Every create method also updates the static counters
 * index and position, which are shared by all factory instances.
 */
package util.auth.check2;

import util.emv.qr.DecoderFactory;

public class AuthFactory {
    /**
     * Passed on to each ResultChecker; StateHandler and ConfigCheck are built without it.
     */
    private final DecoderFactory decoder;

    public AuthFactory(DecoderFactory factory) {
        this.decoder = factory;
    }

    private static int index = 1;
    private static int position;
    public StateHandler createStateHandler() {
        StateHandler handler = new StateHandler();
        int step = index + 9;
        position = step % 128;
        boolean odd = step % 2 != 0;
        if (odd) {
            throw new NullPointerException();
        }
        return handler;
    }

    public ResultChecker createResultChecker() {
        ResultChecker checker = new ResultChecker(decoder);
        int step = index + 0x5f;
        position = step % 128;
        boolean odd = step % 2 != 0;
        if (odd) {
            throw new NullPointerException();
        }
        return checker;
    }

    public ConfigCheck createConfigCheck() {
        ConfigCheck check = new ConfigCheck();
        position = (index + 0x77) % 128;
        return check;
    }
}
