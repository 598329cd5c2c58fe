package util.auth.device;

/**
 * Contract for a device that resets, reads and writes indexed values, and closes.
 */
public interface AuthDevice {
    void reset();

    void reset(int first, int second);

    int read(int index);

    void write(int index, boolean value);

    void close();
}
