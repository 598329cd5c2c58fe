package prinera.hiq.ru.app.screens.menu.instruction;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import util.mvp.BaseMvpView;

/**
 * Presenter of the menu's instructions page; the paging is the pager adapter's, so it sends the
 * view no commands (its view state, EmptyViewState, records none).
 */
@InjectViewState
public class MenuInstructionsPresenter extends MvpPresenter<BaseMvpView> {
}
