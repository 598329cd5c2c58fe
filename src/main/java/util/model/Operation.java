package util.model;

/**
 * An out-of-band operation; its state tells whether it has finished.
 */
public interface Operation {

    enum State {
        DONE
    }
}
