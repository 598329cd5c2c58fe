/*
 * Builds a BaseMessage from the AuthArgs first, last and name values, keeping the args.
 */
package util.labels;

import util.emv.qr.args.AuthArgs;

public class ArgsMessage extends BaseMessage {

    private final AuthArgs args;

    public ArgsMessage(AuthArgs authArgs) {
        super(authArgs.getFirst(), authArgs.getLast(), authArgs.getName());
        args = authArgs;
    }
}
