package util.model;

/**
 * An entry of the SDK's data; its kind selects how it is handled.
 */
public interface Entry {

    enum Kind {
        ALPHA,
        BETA,
        GAMMA
    }
}
