/*
 * Runs disk-IO tasks on a fixed two-thread pool and posts main-thread tasks to a Handler bound to
 * the main Looper, created on first use.
 */
package util.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The default executor: disk IO on a small background pool, main-thread work posted to the
 * main looper.
 */
public class DefaultExecutorDelegate extends TaskExecutorBase {

    private final ExecutorService diskIO = Executors.newFixedThreadPool(2);

    private final Object lock = new Object();

    private volatile Handler mainHandler;

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        diskIO.execute(runnable);
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void executeOnMainThread(Runnable runnable) {
        // Double-checked locking: the volatile read skips the lock once the Handler exists, and
        // the second check under the lock stops two first callers from each making one.
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(runnable);
    }
}
