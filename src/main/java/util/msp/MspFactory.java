package util.msp;

/**
 * Makes MSP frame parsers.
 */
public final class MspFactory {

    private MspFactory() {
    }

    public static MspParser create() {
        return new MspParser();
    }
}
