/*
 * ResultFactory that turns the AuthContext it is given into a ProvisionParams from the context's
 * protocol, encoding, key type, key, secret and enabled flag. The context is read only when
 * createResult runs. createResult also advances the static counters flag and counter, which all
 * instances share.
 */
package util.a.y.provision;

import util.auth.crypto.ArrayWiper;

/**
 * {@link ResultFactory} backed by an {@link AuthContext}.
 */
public class ResultFactoryImpl implements ResultFactory {

    // Counters driving the control-flow checks below.
    private static int flag = 1;
    private static int counter = 0;
    /**
     * Set once by the constructor; createResult dereferences it, so a null context makes
     * createResult throw a NullPointerException.
     */
    private AuthContext context = null;

    public ResultFactoryImpl(AuthContext context) {
        ArrayWiper.clear(new Object[0]);
        this.context = context;
    }

    @Override
    public AuthTransaction createResult() {
        AuthTransaction v = new ProvisionParams(context.getProtocol(), context.getEncoding(), context.getKeyType(), context.getKey(), context.getSecret(),
                context.isEnabled());
        int current = counter;
        int both = current & 0x2b;
        int either = current ^ 0x2b | both;
        // (c & 43) + (c | 43) equals c + 43, so with counter at its initial 0, flag becomes 43.
        int next = (both & either) + (either | both);
        flag = next % 128;
        int parity = next % 2;
        return v;
    }

}
