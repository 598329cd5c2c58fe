/*
 * Declares the navigation requests a screen makes to its host: closing, showing or adding
 * fragments with four animation resources, resetting navigation, and starting activities.
 */
package util.mvp;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public interface TransactionListener {
    void close();
    @Deprecated
    void showFragmentLegacy(Fragment fragment);

    void addFragment(Fragment fragment, int enterAnim, int exitAnim, int popExitAnim, int popEnterAnim);

    void resetNavigation();

    void startActivity(Intent intent);

    /**
     * Starts the intent and closes the current screen.
     */
    void launchAndFinish(Intent intent);
}
