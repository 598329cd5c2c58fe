/*
 * Gives Moxy a new FTNReadyViewState for GenerateOTPPresenter, which records view commands and
 * replays them to the attached FTNReadyView.
 */
package prinera.hiq.ru.app.screens.registration.send.sms;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.ftnready.FTNReadyViewState;

public class GenerateOTPPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FTNReadyViewState();
    }

}
