package util.data;

/**
 * An item of a record; its mode selects how it is handled.
 */
public interface Item {

    enum Mode {
        ALPHA,
        BETA
    }
}
