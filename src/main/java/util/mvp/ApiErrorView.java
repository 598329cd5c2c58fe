/*
 * Moxy view contract for reporting API errors; through PinEntryListener it also carries
 * showNoInternetDialog.
 */
package util.mvp;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import prinera.hiq.ru.app.network.errors.APIError;

public interface ApiErrorView extends MvpView, PinEntryListener {
    /**
     * Only getRootApis is annotated as one-shot, so it is delivered once and not replayed when a
     * view reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void getRootApis(String url);
    void showServerError();
    void onApiError(APIError error);
}
