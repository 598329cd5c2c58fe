/*
 * Supplies Moxy with an ApiErrorViewState for GetAccessTokenService, which buffers that
 * presenter's view commands for attached views.
 */
package prinera.hiq.ru.app.services;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.mvp.ApiErrorViewState;

public class GetAccessTokenService$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ApiErrorViewState();
    }
}
