package util.device2;

import androidx.fragment.app.Fragment;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import prinera.hiq.ru.app.screens.general.unlock.UnlockDevicePageFragment;

/**
 * The verification activity: the request pages it shows, the blocked and error states of its main
 * page, and the dialogs that end a verification.
 */
public interface VerificationView extends MvpView {

    void changeTitle();

    void showProgress();

    void hideProgress();

    void resetState();

    void showVerificationError();

    void onNoPendingVerification();

    void showInfo();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showUnlockPage(UnlockDevicePageFragment unlockPageFragment);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showFragmentFromLeft(Fragment fragment);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorScreen();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showExpiredDialog();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showTimeErrorDialog();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void cancel();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void close();
}
