/*
 * Supplies Moxy with a new UnlockDeviceViewState each time the presenter needs its
 * command-recording view proxy.
 */
package prinera.hiq.ru.app.screens.general.unlock;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class UnlockDevicePresenter$$ViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new UnlockDeviceViewState();
  }
}
