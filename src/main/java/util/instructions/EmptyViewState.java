/*
 * Records and forwards the base view calls for Moxy presenters. Each method wraps the call in a
 * command and hands it to viewCommands, whose strategy decides what is kept for replay. It then
 * calls every attached view directly and reports afterApply. With no view attached, a method stops
 * after beforeApply, so only stored commands reach views that attach later. Show and hide
 * navigation each keep their latest copy, while showFragment is never stored.
 */
package util.instructions;

import androidx.fragment.app.Fragment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import util.mvp.BaseMvpView;

/**
 * View state with only BaseMvpView's commands, for screens that record nothing of their own.
 */
public class EmptyViewState extends MvpViewState<BaseMvpView> implements BaseMvpView {

    @Override
    public void showNavigation() {
        ShowNavigationCommand command = new ShowNavigationCommand();
        // beforeApply must run before the view check, so the command is queued even when no view
        // is attached yet.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BaseMvpView view : views) {
            view.showNavigation();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideNavigation() {
        HideNavigationCommand command = new HideNavigationCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BaseMvpView view : views) {
            view.hideNavigation();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFragment(Fragment fragment) {
        ShowFragmentCommand command = new ShowFragmentCommand(fragment);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BaseMvpView view : views) {
            view.showFragment(fragment);
        }
        viewCommands.afterApply(command);
    }

    public class ShowNavigationCommand extends ViewCommand<BaseMvpView> {

        public ShowNavigationCommand() {
            // AddToEndSingleStrategy removes any earlier queued command of this class and appends
            // this one, so replay runs it once.
            super("showNavigation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BaseMvpView mvpView) {
            mvpView.showNavigation();
        }
    }

    public class HideNavigationCommand extends ViewCommand<BaseMvpView> {

        public HideNavigationCommand() {
            super("hideNavigation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BaseMvpView mvpView) {
            mvpView.hideNavigation();
        }
    }

    public class ShowFragmentCommand extends ViewCommand<BaseMvpView> {

        public final Fragment fragment;

        public ShowFragmentCommand(Fragment fragment) {
            // SkipStrategy stores nothing, so a fragment shown while no view is attached is
            // dropped rather than replayed.
            super("showFragment", SkipStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(BaseMvpView mvpView) {
            mvpView.showFragment(fragment);
        }
    }
}
