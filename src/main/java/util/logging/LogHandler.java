package util.logging;

/**
 * Receives the SDK's log records (given by the app).
 */
public interface LogHandler {

    void log(int level, String tag, String message);
}
