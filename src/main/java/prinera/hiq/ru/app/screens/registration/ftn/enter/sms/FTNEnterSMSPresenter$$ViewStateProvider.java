/*
 * Hands Moxy a new SmsOtpViewState each time the view state for FTNEnterSMSPresenter is requested.
 */
package prinera.hiq.ru.app.screens.registration.ftn.enter.sms;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.unlock.SmsOtpViewState;

public class FTNEnterSMSPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SmsOtpViewState();
    }
}
