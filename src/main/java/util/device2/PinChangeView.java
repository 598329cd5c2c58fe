/*
 * Declares the callbacks a Moxy presenter invokes on its screen: wait indicators, error and result
 * states, and moves to another fragment, in addition to those inherited from ActivityNavigator and
 * PinEntryListener.
 */
package util.device2;

import androidx.fragment.app.Fragment;

import moxy.MvpView;

import prinera.hiq.ru.app.screens.general.unlock.UnlockDevicePageFragment;

import util.mvp.ActivityNavigator;
import util.mvp.PinEntryListener;

public interface PinChangeView extends MvpView, ActivityNavigator, PinEntryListener {
    void hideWaitIndicator();

    void displayServiceUnavailable();

    void expiredTransaction();

    void onErrorDeactivated();

    void changeTitle();

    void successfulOtp();

    void wrongOtp();

    void showWaitIndicator();

    void cancel();

    /**
     * Takes the narrower page fragment type, unlike nextScreen, which accepts any Fragment.
     */
    void nextFragmentWithAnimation(UnlockDevicePageFragment fragment);

    void nextScreen(Fragment fragment);

    void showFingerprintVerificationDialog();

    void hideFullScreenSpinner();

    void onNormalActivated();

    void onErrorAppOld();

    void fetchMessage();

}
