/*
 * Supplies Moxy with the view state for the presenter's view, returning a new EnterSmsViewState on
 * each call.
 */
package prinera.hiq.ru.app.screens.registration.ftn.username;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.wb.EnterSmsViewState;

public class EnterNetbankIdPresenter$$ViewStateProvider extends ViewStateProvider
{
	@Override
	public MvpViewState<? extends MvpView> getViewState()
	{
		return new EnterSmsViewState();
	}
}
