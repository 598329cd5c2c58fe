/*
 * Supplies Moxy with the view state for this presenter by creating a new TitleViewState on every
 * request.
 */
package prinera.hiq.ru.app.application.base.classes;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.mvp.TitleViewState;

public class AccessibilityPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new TitleViewState();
	}
}
