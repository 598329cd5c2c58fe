/*
 * A single-method handle whose cancel() undoes one registration, as cancelAll calls it.
 */
package util.backpress;

public interface Cancellable {
    void cancel();
}
