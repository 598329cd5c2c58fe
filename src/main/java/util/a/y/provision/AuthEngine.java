/*
 * Provisioner that holds either an AuthContext built from p, e, the key type, key, bs and the
 * enabled flag, or an AuthException handed to wrap. create builds the context-holding form with
 * the default key type from AppGlobals, createFactory passes that context into a new
 * ResultFactoryImpl, and wipe clears it. Each method also updates the static counters flag and
 * counter, which all instances share, reduces them modulo 128 and tests their parity.
 */
package util.a.y.provision;

import util.provision.AppGlobals;
import util.model.CopyableKey;
import util.auth4.AuthException;
import util.io2.SecureByteArray;

/**
 * Provisioner that hands out a {@link ResultFactory} for its context, or carries an {@link AuthException}.
 */
public class AuthEngine extends BaseProvisioner {
    /**
     * Set only by wrap, so instances from the public constructor leave it null.
     */
    private AuthException exception;
    /**
     * Set only by the public constructor; instances made by wrap leave it null.
     */
    private AuthContext context;
    // Counters driving the control-flow checks in the methods below.
    private static int flag = 1;
    private static int counter = 0;

    /**
     * Used by wrap to build an instance that carries no context.
     */
    private AuthEngine(int kt) {
        super(kt);
    }

    public AuthException getException() {
        int next = flag + 18 - 1;
        int reduced = next % 128;
        counter = reduced;
        // With flag at its initial 1, next is 18 and even, so this branch runs; reduced 18 gives
        // step (18 & 13) + (18 | 13) = 0 + 31 = 31, which is odd, so the exception is returned.
        if ((next % 2 != 0 ? 10 : 5) == 5) {
            AuthException result = exception;
            int step = (reduced & 0xd) + (reduced | 0xd);
            flag = step % 128;
            if ((step % 2 == 0 ? 79 : 73) != 79) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable t) {
                throw t;
            }
        }
        try {
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }

    public AuthEngine(int p, int e, int kt, CopyableKey key, SecureByteArray bs, boolean enabled) throws AuthException {
        super(kt);
        context = new AuthContext((byte) 2, p, e, kt, key, bs, enabled);
    }

    public static final AuthEngine create(int p, int e, CopyableKey key, SecureByteArray bs, boolean enabled) throws AuthException {
        AuthEngine engine = new AuthEngine(p, e, AppGlobals.getDefaultType(), key, bs, enabled);
        int current = counter;
        int both = current & 0x2b;
        int left = (current ^ 0x2b | both) << 1;
        int right = -((current | 0x2b) & ~both);
        // The bit operations add 0x2b to counter, since 2 * (c | 43) - (c ^ 43) equals c + 43;
        // with counter 0, next is 43 and odd, so the engine is returned.
        int next = (left ^ right) + ((right & left) << 1);
        flag = next % 128;
        if ((next % 2 == 0 ? 57 : 88) != 57) {
            return engine;
        }
        try {
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }

    public static AuthEngine wrap(AuthException e) {
        AuthEngine wrapper = new AuthEngine(AppGlobals.getDefaultType());
        wrapper.exception = e;
        int current = flag;
        int sum = (current ^ 0x68) + ((current & 0x68) << 1);
        // sum is flag + 104, and since sum | -1 is -1, next is -2 - ~sum, which is sum - 1, so
        // counter becomes (flag + 103) modulo 128.
        int next = ((sum | 0xffffffff) << 1) - ~sum;
        counter = next % 128;
        int parity = next % 2;
        return wrapper;
    }

    @Override
    public ResultFactory createFactory(String rp) {
        ResultFactoryImpl factory = new ResultFactoryImpl(getContext());
        int current = counter;
        int both = current & 0x57;
        // both - ~(x) - 1 equals both + x, and (c & 87) + (c | 87) equals c + 87, so flag becomes
        // (counter + 87) modulo 128.
        int next = both - ~(current ^ 0x57 | both) - 1;
        flag = next % 128;
        int parity = next % 2;
        return factory;
    }

    public AuthContext getContext() {
        int next = counter + 5;
        flag = next % 128;
        // With counter 0, next is 5 and odd, so the test value is 0 and the context is returned.
        if ((next % 2 == 0 ? 1 : 0) == 0) {
            return context;
        }
        try {
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }

    @Override
    public void wipe() {
        int current = counter;
        int both = current & 0x33;
        // next is counter + 51, because (c & 51) + (c | 51) equals c + 51; with counter 0 it is 51
        // and odd, so the first branch wipes and returns.
        int next = both + (current ^ 0x33 | both);
        flag = next % 128;
        if ((next % 2 == 0 ? 23 : 58) != 23) {
            // The null check lets an instance made by wrap, which has no context, be wiped.
            if (context != null) context.wipe();
            int base = flag;
            int baseBoth = base & 0x33;
            int either = -(-(base ^ 0x33 | baseBoth));
            // step is (base & 51) + (base | 51), so counter becomes (flag + 51) modulo 128.
            int step = (baseBoth & either) + (either | baseBoth);
            counter = step % 128;
            int parity = step % 2;
            return;
        }
        if (context != null) context.wipe();
        try {
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }
}
