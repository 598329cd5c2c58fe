package util.event;

/**
 * An event of the SDK, with its level and source.
 */
public interface Event {

    enum Level {
        ALPHA,
        BETA,
        GAMMA,
        DELTA
    }

    enum Source {
        ALPHA,
        BETA,
        GAMMA
    }
}
