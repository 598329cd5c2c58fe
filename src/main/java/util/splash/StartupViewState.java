/*
 * Records each StartupView call as a Moxy command and forwards it to every attached view, so that
 * a view attaching later can be brought up to date. Each method builds its command and hands it to
 * viewCommands.beforeApply, which stores it by its strategy. The method returns early when no view
 * is attached; otherwise it calls the same method on each view, then calls afterApply.
 * showFragment uses SkipStrategy, and every other command uses AddToEndSingleStrategy.
 */
package util.splash;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class StartupViewState extends MvpViewState<StartupView> implements StartupView {

    @Override
    public void startRegistrationFlow() {
        StartRegistrationFlowCommand startRegistrationFlowCommand
                = new StartRegistrationFlowCommand();
        // The command is stored before the attachment check, so when no view is attached it is
        // kept for replay instead of being lost.
        viewCommands.beforeApply(startRegistrationFlowCommand);

        if (hasNotView()) return;

        for (StartupView view : views) {
            view.startRegistrationFlow();
        }

        viewCommands.afterApply(startRegistrationFlowCommand);
    }


    @Override
    public void showNavigation() {
        ShowNavigationCommand command = new ShowNavigationCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StartupView view : views) {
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
        for (StartupView view : views) {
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
        for (StartupView view : views) {
            view.showFragment(fragment);
        }
        viewCommands.afterApply(command);
    }

    public class StartRegistrationFlowCommand extends ViewCommand<StartupView> {
        public StartRegistrationFlowCommand() {
            // AddToEndSingleStrategy removes any queued command of this class and appends the new
            // one, so a newly attached view replays the flow start once.
            super("startRegistrationFlow", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StartupView mvpView) {
            mvpView.startRegistrationFlow();
        }
    }

    @Override
    public void startVerificationFlow() {
        StartVerificationFlowCommand startVerificationFlowCommand
                = new StartVerificationFlowCommand();
        viewCommands.beforeApply(startVerificationFlowCommand);

        if (hasNotView()) return;

        for (StartupView view : views) {
            view.startVerificationFlow();
        }

        viewCommands.afterApply(startVerificationFlowCommand);
    }

    public class StartVerificationFlowCommand extends ViewCommand<StartupView> {
        public StartVerificationFlowCommand() {
            // This is a separate class from the registration command, so both can stay queued and
            // replay in the order they were issued.
            super("startVerificationFlow", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StartupView mvpView) {
            mvpView.startVerificationFlow();
        }
    }

    @Override
    public void showError(@StringRes int errorCode) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(errorCode);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (StartupView view : views) {
            view.showError(errorCode);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand<StartupView> {
        /**
         * The string resource id is kept in the command so a replay shows the same message.
         */
        @StringRes
        public final int errorCode;

        public ShowErrorCommand(int errorCode) {
            super("showError", AddToEndSingleStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public void apply(StartupView mvpView) {
            mvpView.showError(errorCode);
        }
    }

    public class ShowNavigationCommand extends ViewCommand<StartupView> {

        public ShowNavigationCommand() {
            super("showNavigation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StartupView mvpView) {
            mvpView.showNavigation();
        }
    }

    public class HideNavigationCommand extends ViewCommand<StartupView> {

        public HideNavigationCommand() {
            // Show and hide are separate classes, so both can stay queued; each new call moves its
            // command to the end, and the latest call replays last.
            super("hideNavigation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StartupView mvpView) {
            mvpView.hideNavigation();
        }
    }

    public class ShowFragmentCommand extends ViewCommand<StartupView> {
        public final Fragment fragment;

        public ShowFragmentCommand(Fragment fragment) {
            // SkipStrategy stores nothing, so a fragment passed while no view is attached is never
            // shown, and the command does not hold the Fragment for replay.
            super("showFragment", SkipStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(StartupView mvpView) {
            mvpView.showFragment(fragment);
        }
    }
}
