package util.instructions;

import moxy.viewstate.MvpViewState;

import util.mvp.BaseMvpView;

/**
 * View state with no commands, for screens that record nothing.
 */
public class EmptyViewState extends MvpViewState<Object> implements BaseMvpView {
}
