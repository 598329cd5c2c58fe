package util.ftnready;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import prinera.hiq.ru.app.network.errors.APIError;

/**
 * The step after the netbank ID or key-card login that has the SMS code sent: the SMS code page it
 * opens, or the error it ends with.
 */
public interface FTNReadyView extends MvpView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openEnterSms(String state, String transactionId, String verificationCode);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showApiError(APIError error);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showGenericError();
}
