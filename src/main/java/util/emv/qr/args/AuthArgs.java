package util.emv.qr.args;

import java.util.List;

import util.visit.Handler2;

/**
 * How one id (or a run of ids) of a merchant-presented QR code is read: whether it must be
 * present, the handler that puts it into the builder and, for templates, the args of its
 * children (indexed by child id).
 */
public class AuthArgs {

    private final int first;
    private final int last;
    private final String name;
    private final boolean required;
    private final Handler2 handler;
    private final List<AuthArgs> children;

    public AuthArgs(int first, int last, String name, boolean required, Handler2 handler, List<AuthArgs> children) {
        this.first = first;
        this.last = last;
        this.name = name;
        this.required = required;
        this.handler = handler;
        this.children = children;
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return last;
    }

    public String getName() {
        return name;
    }

    public boolean isRequired() {
        return required;
    }

    public Handler2 getHandler() {
        return handler;
    }

    /** True for templates, whose value holds data objects of its own. */
    public boolean isNested() {
        return children != null;
    }

    public List<AuthArgs> getChildren() {
        return children;
    }
}
