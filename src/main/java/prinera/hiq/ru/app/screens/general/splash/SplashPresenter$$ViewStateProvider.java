/*
 * Gives Moxy the StartupViewState instance through which SplashPresenter's getViewState calls
 * reach the view.
 */
package prinera.hiq.ru.app.screens.general.splash;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.splash.StartupViewState;

public class SplashPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new StartupViewState();
    }
}
