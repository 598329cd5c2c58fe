/*
 * Abstract contract for running work on a disk-I/O runner or on the main thread, and for asking
 * whether the caller is on the main thread.
 */
package util.executor;

public abstract class TaskExecutorBase {

    public abstract void executeOnDiskIO(Runnable runnable);

    public abstract boolean isMainThread();

    public abstract void executeOnMainThread(Runnable runnable);
}
