package util.base;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;

import moxy.MvpAppCompatFragment;

import util.mvp.BaseMvpView;
import util.mvp.TransactionListener;

/**
 * Common base of the app's screens: remembers the fragment shown before it, so the host activity
 * can step back through the chain, and tells the host how a back press is handled.
 */
public class BaseFragment extends MvpAppCompatFragment {

    public MvpAppCompatFragment previousFragment;

    public MvpAppCompatFragment getPreviousFragment() {
        return previousFragment;
    }

    public void setPreviousFragment(MvpAppCompatFragment previousFragment) {
        this.previousFragment = previousFragment;
    }

    /**
     * True lets the host activity pop back to the previous fragment; false makes it call
     * closeSession instead.
     */
    public boolean isBackNavigationHandled() {
        return true;
    }

    /**
     * Ends the screen's session when back navigation is not handled.
     */
    public void closeSession() {
    }

    public void showCancelDialog() {
    }

    public void onBack() {
    }

    public void onLanguageChanged() {
    }

    public void onLeaveScreen() {
    }

    public void onReturnToScreen() {
    }

    public void refreshScreen() {
    }

    /**
     * The screens' BaseMvpView calls go to the host activity: it shows a fragment through its
     * TransactionListener and its own navigation when it is a BaseMvpView.
     */
    public void showFragment(Fragment fragment) {
        if (getActivity() instanceof TransactionListener) {
            ((TransactionListener) getActivity()).showFragmentLegacy(fragment);
        }
    }

    public void showNavigation() {
        if (getActivity() instanceof BaseMvpView) {
            ((BaseMvpView) getActivity()).showNavigation();
        }
    }

    public void hideNavigation() {
        if (getActivity() instanceof BaseMvpView) {
            ((BaseMvpView) getActivity()).hideNavigation();
        }
    }

    /**
     * Whether the screen goes on the back stack; the host keeps it by default.
     */
    public boolean isAddToBackStack() {
        return true;
    }

    /**
     * A back press the screen handles itself returns true; none by default.
     */
    public boolean onBackPressed() {
        return false;
    }

    /** Called when the screen becomes the shown page. */
    public void onShown() {
    }

    /** Releases what the screen holds before it is left for good. */
    public void cleanUp() {
    }

    /**
     * Like BaseActivity's: a network that is still connecting counts as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }
}
