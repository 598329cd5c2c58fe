/*
 * Declares a Moxy view for the registration screens, adding six calls to those inherited from its
 * three parent interfaces. Five use AddToEndSingleStrategy, so a reattached view gets the latest
 * call of each again.
 */
package util.registration2;

import androidx.fragment.app.Fragment;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import util.view.BaseView;
import util.mvp.BaseMvpView;
import util.mvp.PinEntryListener;

public interface RegistrationView extends BaseMvpView, PinEntryListener, BaseView {


    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void clearUserId();

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showLoading(boolean isUpdate);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void registrationReady(String clientKey, String userId);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void onNameError();

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void errorSaveData();

    /**
     * SkipStrategy keeps no record, so a fragment change sent while no view is attached is lost.
     */
    @StateStrategyType(value = SkipStrategy.class)
    void nextFragmentWithAnimation(Fragment fragment);
}
