/*
 * Moxy view state for ErrorView. Each view method creates a command with its strategy, records it
 * in the command queue, calls the method on every attached view, and then lets the strategy update
 * the queue. Queued commands are replayed to views that attach later, so each command's strategy
 * decides what a reattached view sees again.
 */
package util.views;

import androidx.fragment.app.Fragment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Moxy view state for ErrorView: each call is recorded as a command, then forwarded to every
 * attached view.
 */
public class ErrorViewState extends MvpViewState<ErrorView> implements ErrorView {

    @Override
    public void showSwedishTitle() {
        ShowSwedishTitleCommand command = new ShowSwedishTitleCommand();
        // beforeApply runs first so the command is queued even when no view is attached. Under
        // AddToEndSingleStrategy it replaces any earlier showSwedishTitle command, leaving one to
        // replay.
        viewCommands.beforeApply(command);
        // With no view attached, afterApply is skipped and the command waits in the queue for the
        // next view to attach.
        if (hasNotView()) return;
        for (ErrorView view : views) {
            view.showSwedishTitle();
        }
        // Under AddToEndSingleStrategy, afterApply leaves the command queued, so a reattached view
        // shows the title again.
        viewCommands.afterApply(command);
    }

    public class ShowSwedishTitleCommand extends ViewCommand<ErrorView> {

        public ShowSwedishTitleCommand() {
            super("showSwedishTitle", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ErrorView view) {
            // The queue calls apply when it replays this command to a view that attaches later.
            view.showSwedishTitle();
        }
    }

    @Override
    public void openAppSettings() {
        OpenAppSettingsCommand command = new OpenAppSettingsCommand();
        // OneExecutionStateStrategy queues the command here, and afterApply drops it once the
        // views have run it, so reattaching does not open the settings again.
        viewCommands.beforeApply(command);
        // If no view is attached, the command stays queued and runs once when a view attaches.
        if (hasNotView()) return;
        for (ErrorView view : views) {
            view.openAppSettings();
        }
        viewCommands.afterApply(command);
    }

    public class OpenAppSettingsCommand extends ViewCommand<ErrorView> {

        public OpenAppSettingsCommand() {
            super("openAppSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ErrorView view) {
            view.openAppSettings();
        }
    }

    @Override
    public void openSecuritySettings() {
        OpenSecuritySettingsCommand command = new OpenSecuritySettingsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ErrorView view : views) {
            view.openSecuritySettings();
        }
        viewCommands.afterApply(command);
    }

    public class OpenSecuritySettingsCommand extends ViewCommand<ErrorView> {

        public OpenSecuritySettingsCommand() {
            super("openSecuritySettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ErrorView view) {
            view.openSecuritySettings();
        }
    }

    @Override
    public void openPlayStore() {
        OpenPlayStoreCommand command = new OpenPlayStoreCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ErrorView view : views) {
            view.openPlayStore();
        }
        viewCommands.afterApply(command);
    }

    public class OpenPlayStoreCommand extends ViewCommand<ErrorView> {

        public OpenPlayStoreCommand() {
            super("openPlayStore", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ErrorView view) {
            view.openPlayStore();
        }
    }

    @Override
    public void navigateToVerification() {
        NavigateToVerificationCommand command = new NavigateToVerificationCommand();
        viewCommands.beforeApply(command);
        // A navigation issued while the screen is detached is kept and performed once, on the next
        // attach.
        if (hasNotView()) return;
        for (ErrorView view : views) {
            view.navigateToVerification();
        }
        viewCommands.afterApply(command);
    }

    public class NavigateToVerificationCommand extends ViewCommand<ErrorView> {

        public NavigateToVerificationCommand() {
            super("navigateToVerification", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ErrorView view) {
            view.navigateToVerification();
        }
    }

    @Override
    public void navigateToSplash() {
        NavigateToSplashCommand command = new NavigateToSplashCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ErrorView view : views) {
            view.navigateToSplash();
        }
        // afterApply is what removes the one-shot command; if a view's navigateToSplash throws,
        // this line is not reached and the command stays queued.
        viewCommands.afterApply(command);
    }

    public class NavigateToSplashCommand extends ViewCommand<ErrorView> {

        public NavigateToSplashCommand() {
            super("navigateToSplash", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ErrorView view) {
            view.navigateToSplash();
        }
    }

    @Override
    public void navigateToRegistration() {
        NavigateToRegistrationCommand command = new NavigateToRegistrationCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ErrorView view : views) {
            view.navigateToRegistration();
        }
        viewCommands.afterApply(command);
    }

    public class NavigateToRegistrationCommand extends ViewCommand<ErrorView> {

        public NavigateToRegistrationCommand() {
            super("navigateToRegistration", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ErrorView view) {
            view.navigateToRegistration();
        }
    }

    @Override
    public void openFragment(Fragment fragment) {
        // SkipStrategy never queues, so the queue holds no reference to the fragment for replay.
        OpenFragmentCommand command = new OpenFragmentCommand(fragment);
        viewCommands.beforeApply(command);
        // With no view attached, the fragment is dropped, and a view attaching later will not open
        // it.
        if (hasNotView()) return;
        for (ErrorView view : views) {
            view.openFragment(fragment);
        }
        viewCommands.afterApply(command);
    }

    public class OpenFragmentCommand extends ViewCommand<ErrorView> {

        /**
         * The fragment passed to openFragment, handed unchanged to the view in apply.
         */
        public final Fragment fragment;

        public OpenFragmentCommand(Fragment fragment) {
            super("openFragment", SkipStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(ErrorView view) {
            view.openFragment(fragment);
        }
    }
}
