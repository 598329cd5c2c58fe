package util.logging;

/**
 * Writes the SDK's log records.
 */
public interface Logger {

    void log(int level, String tag, String message);
}
