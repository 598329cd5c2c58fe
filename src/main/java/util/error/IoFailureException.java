package util.error;

import java.io.IOException;

/**
 * Subclasses IOException so callers already handling I/O errors catch it.
 */
public final class IoFailureException extends IOException {

    public IoFailureException(final String message) {
        super(message);
    }

}
