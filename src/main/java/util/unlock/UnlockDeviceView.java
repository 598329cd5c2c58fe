/*
 * Moxy view contract for the device-unlock screen. It extends MvpView and PinEntryListener and
 * adds proceeding with credentials, opening an unlock page and showing errors.
 */
package util.unlock;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import prinera.hiq.ru.app.network.errors.ApiSdraError;
import prinera.hiq.ru.app.screens.general.unlock.UnlockDevicePageFragment;

import util.pin.PinEntryListener;

public interface UnlockDeviceView extends MvpView, PinEntryListener {
    /**
     * Delivered once and not replayed on reattach, so proceeding with the credentials happens a
     * single time.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void proceed(String phone, String accessToken, String cachePwd, String deviceUid);
    void showServerError();
    void openUnlockScreen(UnlockDevicePageFragment fragment);
    void onApiSdraError(ApiSdraError error);
}
