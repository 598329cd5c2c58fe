package util.labels;

import util.auth.core.args.AuthArgs;

public class ArgsMessage extends BaseMessage {

    private final AuthArgs args;

    public ArgsMessage(AuthArgs authArgs) {
        super(authArgs.AuthResultCode(), authArgs.AuthMode(), authArgs.AuthInput());
        args = authArgs;
    }
}
