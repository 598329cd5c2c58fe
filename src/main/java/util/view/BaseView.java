package util.view;

import moxy.MvpView;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The registration screens' error commands; util.errors.ErrorHandler picks one from the bank's
 * error code.
 */
public interface BaseView extends MvpView {

    void changeTitle();

    void showKeyError();

    void onAccountLockedError();

    void onPasswordNeedsToBeChangedError();

    void onErrorBadUser();

    void contractNotFound();

    void onMaxLimitDevices();

    void onErrorAppOld();

    void onErrorServer();

    @StateStrategyType(SkipStrategy.class)
    void onServiceUnavailable();

    void onTimeOutError();

    void noConnectionError();
}
