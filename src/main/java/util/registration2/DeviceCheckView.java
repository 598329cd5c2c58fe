/*
 * Declares a Moxy view for a device check screen; both methods use AddToEndSingleStrategy, so the
 * view state keeps only the latest call of each for replay.
 */
package util.registration2;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import util.mvp.PinEntryListener;

public interface DeviceCheckView extends MvpView, PinEntryListener {


    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showServiceUnavailable();

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void checkDeviceBlocked();
}
