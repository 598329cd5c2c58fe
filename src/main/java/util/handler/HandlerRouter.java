/*
 * Dispatches an AuthNode to a per-tag handler. The node's code indexes the AuthArgs list that the
 * DecoderFactory supplies at construction, and that entry's Handler2 writes the node into the same
 * builder. An empty slot and a slot without a handler raise different exceptions, and both carry
 * the code.
 */
package util.handler;

import java.util.List;

import util.visit.Handler2;
import util.visit.Provider2;
import util.failure.MessageException;
import util.labels.XorMessage;
import util.emv.qr.DecoderFactory;
import util.auth3.AuthNode;
import util.emv.qr.args.AuthArgs;
import util.auth.status.AuthException;

public class HandlerRouter implements Handler2 {

    private static int index;
    private static int seed;

    static {
        index = 1;
    }
    /**
     * Positions in this list are tag codes; the reference returned by supportedArgs is kept as is.
     */
    private final List<AuthArgs> handlers;

    public HandlerRouter(final DecoderFactory factory) {
        this.handlers = factory.supportedArgs();
    }

    @Override
    public void handle(final AuthNode node, final Provider2 builder) throws AuthException, MessageException {
        int st1 = index;
        int st2 = st1 ^ 107;
        int st3 = (st1 & 107) | st2;
        int st4 = st3 << 1;
        int st5 = (-st2);
        int st6 = st4 | st5;
        int st7 = st6 << 1;
        int st8 = st4 ^ st5;
        int st9 = st7 - st8;
        seed = st9 % 128;
        int st10 = st9 % 2;
        boolean st11 = st10 != 0;
        AuthArgs args = null;

        if (st11) {
            args = handlers.get(node.getCode());
            // throws ArithmeticException
            int crash = 58 / 0;
        } else {
            // List.get throws IndexOutOfBoundsException for a code outside the list's range
            // instead of returning null, so the null check below only covers slots that hold null.
            args = handlers.get(node.getCode());
        }

        // A null slot means no decoder is registered for this code, which is reported as
        // XorMessage.
        if (args == null) {
            throw new XorMessage(node.getCode());
        }

        final Handler2 handler = args.getHandler();
        if (handler == null) {
            throw new MessageException(node.getCode());
        }

        // The handler gets the same node and builder; each handler shown in this package casts the
        // builder to KeyRecord.Builder itself.
        handler.handle(node, builder);
        int st12 = seed;
        int st13 = st12 | 125;
        int st14 = st13 << 1;
        int st15 = st12 ^ 125;
        int st16 = st14 - st15;
        index = st16 % 128;
        int st17 = st16 % 2;
        boolean st18 = st17 != 0;

        if (st18) {
            return;
        }
        // throws NullPointerException
        throw null;
    }

}
