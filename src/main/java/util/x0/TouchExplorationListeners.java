package util.x0;

import android.view.accessibility.AccessibilityManager;

/**
 * Registers and removes touch exploration state listeners on an {@link AccessibilityManager}.
 */
public final class TouchExplorationListeners {

    /**
     * Listener interface for an {@link AccessibilityManager}'s touch exploration state.
     */
    public interface TouchExplorationStateListener {

        void onTouchExplorationStateChanged(boolean enabled);
    }

    /**
     * Removes a listener for changes in touch exploration state.
     *
     * @param manager the accessibility manager from which to remove the listener
     * @param listener the listener to remove
     * @return {@code true} if the listener was previously registered
     */
    public static boolean removeTouchExplorationListener(
            AccessibilityManager manager, TouchExplorationStateListener listener) {
        return TouchExplorationImpl.removeTouchExplorationListener(manager, listener);
    }

    /**
     * Wraps a listener for the framework; compares by the wrapped listener so that
     * a new adapter can remove one registered earlier.
     */
    public static final class TouchExplorationListenerAdapter implements
            AccessibilityManager.TouchExplorationStateChangeListener {
        /**
         * Must be non-null: equals and hashCode dereference it.
         */
        public final TouchExplorationStateListener listener;

        public TouchExplorationListenerAdapter(TouchExplorationStateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onTouchExplorationStateChanged(boolean enabled) {
            listener.onTouchExplorationStateChanged(enabled);
        }

        /**
         * Equality follows the wrapped listener, so two adapters around the same listener are
         * equal; an adapter never equals a bare listener.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof TouchExplorationListenerAdapter)) {
                return false;
            }
            TouchExplorationListenerAdapter other = (TouchExplorationListenerAdapter) object;
            return listener.equals(other.listener);
        }

        /**
         * Kept consistent with equals, as hash-based collections require.
         */
        @Override
        public int hashCode() {
            return listener.hashCode();
        }
    }

    /**
     * Adds a listener for changes in touch exploration state.
     *
     * @param manager the AccessibilityManager for listener registration
     * @param listener the listener to add to the manager
     */
    public static boolean addTouchExplorationListener(
            AccessibilityManager manager, TouchExplorationStateListener listener) {
        return TouchExplorationImpl.addTouchExplorationListener(manager, listener);
    }

    /**
     * Touch exploration listener methods exist on AccessibilityManager from API 19.
     */
    public static class TouchExplorationImpl {

        public static boolean addTouchExplorationListener(
                AccessibilityManager manager, TouchExplorationStateListener listener) {
            // Each call wraps the listener anew; the manager holds the adapter, not the listener
            // itself.
            return manager.addTouchExplorationStateChangeListener(
                    new TouchExplorationListenerAdapter(listener));
        }

        public static boolean removeTouchExplorationListener(
                AccessibilityManager manager, TouchExplorationStateListener listener) {
            // Removal relies on this fresh adapter equaling the one registered by
            // addTouchExplorationListener for the same listener.
            return manager.removeTouchExplorationStateChangeListener(
                    new TouchExplorationListenerAdapter(listener));
        }
    }
}
