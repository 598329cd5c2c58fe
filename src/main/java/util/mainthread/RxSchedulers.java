package util.mainthread;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

import java.util.concurrent.Callable;

/**
 * Provides a {@link Scheduler} that executes actions on the Android main thread.
 */
public final class RxSchedulers {
    /**
     * Wrapped in a Callable so MainThreadHolder is loaded, and its Handler built, only when the
     * callable is first called.
     */
    public static final Scheduler mainThread =
            RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
                @Override public Scheduler call() throws Exception {
                     return MainThreadHolder.INSTANCE;
                }

            });

    /** A {@link Scheduler} which executes actions on the Android main thread. */
    public static Scheduler getMainThread() {

        return RxAndroidPlugins.onMainThreadScheduler(mainThread);
    }

    // Holds the scheduler until it is first requested through the callable above.
    public static final class MainThreadHolder {
        /**
         * Bound to the main Looper, so actions run on the main thread whichever thread schedules
         * them.
         */
        public static final Scheduler INSTANCE = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }


}
