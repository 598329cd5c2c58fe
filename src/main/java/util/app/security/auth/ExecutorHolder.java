package util.app.security.auth;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Holds the executor that the authentication events of ExecutorHolder$1 and $2 run on: the main
 * thread.
 */
public class ExecutorHolder {

    private final Executor executor = new Handler(Looper.getMainLooper())::post;

    static void dispatch(ExecutorHolder holder, Runnable task) {
        holder.executor.execute(task);
    }
}
