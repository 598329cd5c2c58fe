/*
 * An RxJava Scheduler that runs work by posting it to a single Android Handler, so tasks run on
 * that handler's Looper thread. Direct scheduling posts a disposable wrapper with postDelayed.
 * Workers send Messages tagged with the worker itself, so disposing a worker drops all of its
 * pending tasks at once. Each action first passes through RxJavaPlugins.onSchedule, and any
 * throwable it raises goes to RxJavaPlugins.onError.
 */
package util.mainthread;

import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

/** Scheduler which uses a {@link Handler} for scheduling. */
public final class HandlerScheduler extends Scheduler {
  public final Handler handler;

  public HandlerScheduler(Handler handler) {
    this.handler = handler;
  }

  @Override public Worker createWorker() {
    return new HandlerWorker(handler);
  }

  @Override public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
    if (run == null) throw new NullPointerException("run == null");
    if (unit == null) throw new NullPointerException("unit == null");

    run = RxJavaPlugins.onSchedule(run);

    HandlerRunnable r = new HandlerRunnable(handler, run);
    // toMillis truncates, so a 500-microsecond delay posts with 0 ms.
    handler.postDelayed(r, unit.toMillis(delay));
    return r;
  }

  public static final class HandlerWorker extends Worker {
    public final Handler handler;
    /**
     * Volatile so a dispose on another thread is seen by schedule without locking.
     */
    public volatile boolean disposed;

    public HandlerWorker(Handler handler) {
      this.handler = handler;
    }

    @Override
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
      if (run == null) throw new NullPointerException("run == null");
      if (unit == null) throw new NullPointerException("unit == null");

      // A disposed worker accepts nothing and returns an already-disposed token.
      if (disposed) {
        return Disposables.disposed();
      }

      run = RxJavaPlugins.onSchedule(run);

      HandlerRunnable r = new HandlerRunnable(handler, run);
      // A Message is used instead of postDelayed so that obj can carry the worker token.
      Message message = Message.obtain(handler, r);
      message.obj = this; // token for removeCallbacksAndMessages in dispose()

      handler.sendMessageDelayed(message, unit.toMillis(delay));

      // Re-check disposed state for removing in case we were racing a call to dispose().
      if (disposed) {
        handler.removeCallbacks(r);
        return Disposables.disposed();
      }

      return r;
    }

    @Override
    public void dispose() {
      disposed = true;
      // Drops every pending message whose obj is this worker, that is, each task it scheduled that
      // has not run yet.
      handler.removeCallbacksAndMessages(this /* token */);
    }

    @Override
    public boolean isDisposed() {
      return disposed;
    }
  }

  public static final class HandlerRunnable implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable runnable;
    public volatile boolean disposed; // Tracked solely for isDisposed().

    public HandlerRunnable(Handler handler, Runnable runnable) {
      this.handler = handler;
      this.runnable = runnable;
    }

    @Override
    public void dispose() {
      disposed = true;
      // Only removes the pending post; an action already running is not interrupted.
      handler.removeCallbacks(this);
    }

    @Override
    public boolean isDisposed() {
      return disposed;
    }

    @Override
    public void run() {
      // Throwables from the action go to RxJavaPlugins.onError rather than propagating into the Looper.
      try {
        runnable.run();
      } catch (Throwable t) {
        RxJavaPlugins.onError(t);
      }
    }
  }
}
