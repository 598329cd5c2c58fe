/*
 * Holds an enabled flag for a back-press handler, tells an optional listener each time setEnabled
 * changes it, and keeps a list of Cancellable registrations that cancelAll cancels together.
 */
package util.backpress;

import androidx.core.util.Consumer;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BackPressCallback {

    /**
     * Copy-on-write, so cancelAll walks a snapshot, and a cancel() that calls removeCancellable on
     * itself during the loop does not throw ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<Cancellable> cancellables = new CopyOnWriteArrayList<>();
    public abstract void handleCancel();
    public boolean enabled;
    public Consumer<Boolean> enabledCallback;

    public BackPressCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void cancelAll() {
        for(Cancellable it: cancellables){
            it.cancel();
        }
    }

    public void addCancellable(Cancellable cancellable) {
        cancellables.add(cancellable);
    }

    public void removeCancellable(Cancellable cancellable) {
        cancellables.remove(cancellable);
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // The listener is optional; when none is set, only the field changes.
        if (enabledCallback != null){
            enabledCallback.accept(enabled);
        }
    }

    public void setEnabledCallback(Consumer<Boolean> enabledCallback) {
        this.enabledCallback = enabledCallback;
    }
}
