/*
 * Records each call a presenter makes on a RegistrationView as a Moxy command, forwards it to
 * every attached view and keeps it in the command queue as its strategy dictates, so a view that
 * attaches later is brought to the same state by replaying the queue. Each interface method
 * follows the same order: create the command, pass it to beforeApply so the queue stores it,
 * return early if no view is attached, call the method on each view, then call afterApply so the
 * strategy can drop commands that must not run again. The nested command classes hold any argument
 * and repeat the same call when replayed.
 */
package util.registration3;

import androidx.fragment.app.Fragment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class RegistrationViewState extends MvpViewState<RegistrationView> implements RegistrationView {

    @Override
    public void startRegistration() {

        StartRegistrationCommand command = new StartRegistrationCommand();
        viewCommands.beforeApply(command);
        // With no view attached the command stays queued and is delivered on the next attach;
        // afterApply is skipped here, so a one-shot command is not discarded before it has run.
        if (hasNotView()) return;
        for (RegistrationView view: views) {
            view.startRegistration();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void goBack() {

        GoBackCommand command = new GoBackCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (RegistrationView view: views) {
            view.goBack();
        }
        viewCommands.afterApply(command);

    }


    @Override
    public void showNavigation() {
        ShowNavigationCommand command = new ShowNavigationCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RegistrationView view : views) {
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
        for (RegistrationView view : views) {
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
        for (RegistrationView view : views) {
            view.showFragment(fragment);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Uses the one-execution strategy: the command is removed from the queue once applied, so a
     * re-attached view does not start registration a second time.
     */
    public class StartRegistrationCommand extends ViewCommand<RegistrationView> {

        public StartRegistrationCommand() {
            super("startRegistration", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationView view) {
            view.startRegistration();
        }

    }

    public class GoBackCommand extends ViewCommand<RegistrationView> {
        public GoBackCommand() {
            super("goBack", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationView view) {
            view.goBack();
        }

    }

    public class ShowNavigationCommand extends ViewCommand<RegistrationView> {

        public ShowNavigationCommand() {
            super("showNavigation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showNavigation();
        }
    }

    public class HideNavigationCommand extends ViewCommand<RegistrationView> {

        public HideNavigationCommand() {
            super("hideNavigation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.hideNavigation();
        }
    }

    public class ShowFragmentCommand extends ViewCommand<RegistrationView> {
        public final Fragment fragment;

        public ShowFragmentCommand(Fragment fragment) {
            // The skip strategy keeps no entry, so a fragment shown while no view is attached is
            // lost, and a re-attached view is not handed the same Fragment instance again.
            super("showFragment", SkipStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showFragment(fragment);
        }
    }
}
