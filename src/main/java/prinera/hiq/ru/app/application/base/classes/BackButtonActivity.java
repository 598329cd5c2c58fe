/*
 * Keeps track of the fragment currently on screen so that back presses can step through fragments
 * in the activity itself. Each show or add goes through the base transaction first and then
 * records the new fragment, linking it to the one it replaced through setPreviousFragment.
 * handleBackNavigation pops the back stack and restores that linked fragment as current, without
 * relinking. The current fragment is held only through a weak reference, which onDestroy clears.
 */
package prinera.hiq.ru.app.application.base.classes;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import moxy.MvpAppCompatFragment;

import util.base.BaseFragment;

public class BackButtonActivity extends BaseActivity {

    /**
     * Starts empty, so handleBackNavigation returns false until a fragment has been shown or
     * added.
     */
    public WeakReference<MvpAppCompatFragment> currentFragment = new WeakReference<>(null);

    @Override
    @Deprecated
    public void showFragmentLegacy(Fragment fragment) {
        super.showFragmentLegacy(fragment);
        // The fragment must be an MvpAppCompatFragment, or this cast throws ClassCastException.
        setCurrentFragment((MvpAppCompatFragment) fragment, true);
    }

    @Override
    public void addFragment(Fragment fragment, int enterAnim, int exitAnim, int popExitAnim, int popEnterAnim) {
        super.addFragment(fragment, enterAnim, exitAnim, popExitAnim, popEnterAnim);
        setCurrentFragment((MvpAppCompatFragment) fragment, true);
    }

    public boolean handleBackNavigation() {
        // Assumes the tracked fragment is a BaseFragment; a cleared weak reference yields null and
        // skips to false.
        BaseFragment currentF = (BaseFragment) currentFragment.get();

        if (currentF != null) {
            MvpAppCompatFragment prevFragment = currentF.getPreviousFragment();

            // Pops only with at least two back-stack entries: with one entry the method returns
            // false, so the caller can fall back to default back handling.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1 && !currentF.equals(prevFragment)) {
                getSupportFragmentManager().popBackStack();
                // Passing false keeps the restored fragment's own previous link, so repeated back
                // presses keep walking the chain.
                setCurrentFragment(prevFragment, false);
                new StringBuilder().append("LOG:").append(getClass().getSimpleName());
                return true;
            }
        }
        return false;
    }

    public void setCurrentFragment(MvpAppCompatFragment currentFragment, boolean fakeReplace) {
        // Only BaseFragment instances carry a previous link, so other fragments are tracked but
        // not chained.
        if (fakeReplace && currentFragment != null && currentFragment instanceof BaseFragment)
            ((BaseFragment) currentFragment).setPreviousFragment(this.currentFragment.get());

        this.currentFragment = new WeakReference<>(currentFragment);
    }

    @Override
    public void onDestroy() {
        setCurrentFragment(null, false);
        super.onDestroy();
    }
}
