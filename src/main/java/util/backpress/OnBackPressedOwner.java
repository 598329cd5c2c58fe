package util.backpress;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;

/**
 * Owner of an {@link OnBackPressedDispatcher}; can be attached to a view with
 * {@link ViewOnBackPressedKt#setOnBackPressedOwner}.
 */
public interface OnBackPressedOwner extends LifecycleOwner {
    /**
     * @return the {@link OnBackPressedDispatcher} of this owner
     */
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
