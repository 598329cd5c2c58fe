/*
 * Routes work either to the main thread or to a disk-I/O runner through one lazily created shared
 * TaskExecutor. That executor forwards every call to a replaceable delegate, which starts as a
 * DefaultExecutorDelegate. Two static Executor adapters let callers hand this routing to any API
 * that takes a plain java.util.concurrent.Executor.
 */
package util.executor;

import java.util.concurrent.Executor;

public class TaskExecutor extends TaskExecutorBase {

    /**
     * Volatile, so a thread that sees a non-null value also sees a fully constructed executor,
     * which the lock-free fast path in getInstance depends on.
     */
    public static volatile TaskExecutor instance;

    /**
     * Looks up the singleton on every execute call, so a delegate swapped in later still takes
     * effect for this adapter.
     */
    public final static Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            TaskExecutor.getInstance().executeOnMainThread(command);
        }
    };

    /**
     * Sends commands to the disk-I/O path of whatever delegate is current at the moment execute is
     * called.
     */
    public final static Executor backgroundExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            TaskExecutor.getInstance().executeOnDiskIO(command);
        }
    };

    public TaskExecutorBase defaultDelegate;
    /**
     * Both fields start out as the same DefaultExecutorDelegate. Every override reads delegate, so
     * replacing it redirects all scheduling, while defaultDelegate keeps the original.
     */
    public TaskExecutorBase delegate = defaultDelegate = new DefaultExecutorDelegate();

    /**
     * Double-checked locking: the volatile read skips the lock once the instance exists, and the
     * second check inside the lock stops two racing first callers from each creating one.
     */
    public static TaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized(TaskExecutor.class){
            if (instance == null) {
                instance = new TaskExecutor();
            }
        }

        return instance;
    }

    @Override
    public void executeOnDiskIO(Runnable command) {
        delegate.executeOnDiskIO(command);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void executeOnMainThread(Runnable command) {
        delegate.executeOnMainThread(command);
    }
}
