package util.data;

/**
 * A stored record; its type selects how it is handled.
 */
public interface Record {

    enum Type {
        ALPHA,
        BETA,
        GAMMA
    }
}
