/*
 * Declares the view callbacks for device registration: a server error, an API error object, and a
 * deviceRegistration call carrying a hash, signature and access token.
 */
package util.mvp;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import prinera.hiq.ru.app.network.errors.ApiSdraError;

/**
 * Because it extends PinEntryListener, implementers must also provide showNoInternetDialog().
 */
public interface DeviceRegistrationView extends MvpView, PinEntryListener {
    void showServerError();
    /**
     * One-execution strategy: the call is delivered once and not replayed when a view reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void deviceRegistration(String hash, String signature, String accessToken);
    void onApiSdraError(ApiSdraError error);
}
