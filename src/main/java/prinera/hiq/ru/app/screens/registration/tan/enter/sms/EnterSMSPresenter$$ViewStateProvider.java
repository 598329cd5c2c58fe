package prinera.hiq.ru.app.screens.registration.tan.enter.sms;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.wb.EnterSmsViewState;

/**
 * Supplies the view state that keeps the SMS code page's commands for the activity.
 */
public class EnterSMSPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EnterSmsViewState();
    }
}
