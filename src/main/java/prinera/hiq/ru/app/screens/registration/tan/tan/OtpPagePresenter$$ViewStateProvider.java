/*
 * Gives Moxy a new GenerateOtpViewState for OtpPagePresenter, which carries the presenter's
 * commands to the attached GenerateOtpView.
 */
package prinera.hiq.ru.app.screens.registration.tan.tan;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.otp.GenerateOtpViewState;

public class OtpPagePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new GenerateOtpViewState();
    }
}
