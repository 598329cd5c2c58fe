/*
 * Moxy view state that stands between the done-page presenter and its views: each DonePageView
 * call wraps itself in a command, lets the command queue record it under its strategy, forwards it
 * to every attached view, then tells the queue it ran. With no view attached, a call only records
 * its command, which is replayed when a view attaches. showLogo keeps only its latest command for
 * replay, while the other three are one-shot and leave the queue once delivered.
 */
package util.ob;

import androidx.fragment.app.Fragment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each DonePageView command before passing it to the attached views, so a view that
 * attaches later gets it replayed by the command's strategy.
 */
public class DonePageViewState extends MvpViewState<DonePageView> implements DonePageView {

    @Override
    public void showLogo() {
        ShowLogoCommand command = new ShowLogoCommand();
        // Recording comes before the view check so the command is kept even when no view is
        // attached yet.
        viewCommands.beforeApply(command);

        // With no view the method stops here, and the queued command is applied when a view
        // attaches.
        if (hasNotView()) {
            return;
        }

        for (DonePageView view : views) {
            view.showLogo();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFingerprintDialog() {
        ShowFingerprintDialogCommand command = new ShowFingerprintDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DonePageView view : views) {
            view.showFingerprintDialog();
        }

        // afterApply drops this one-shot command from the queue, so the dialog is not shown again
        // when a view reattaches.
        viewCommands.afterApply(command);
    }

    @Override
    public void openVerification() {
        OpenVerificationCommand command = new OpenVerificationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DonePageView view : views) {
            view.openVerification();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void replaceFragment(Fragment f) {
        ReplaceFragmentCommand command = new ReplaceFragmentCommand(f);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DonePageView view : views) {
            view.replaceFragment(f);
        }

        viewCommands.afterApply(command);
    }

    public class ShowLogoCommand extends ViewCommand<DonePageView> {
        public ShowLogoCommand() {
            // AddToEndSingleStrategy keeps only the newest command under this tag, so a reattached
            // view shows the logo once.
            super("showLogo", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DonePageView mvpView) {
            mvpView.showLogo();
        }
    }

    public class ShowFingerprintDialogCommand extends ViewCommand<DonePageView> {
        public ShowFingerprintDialogCommand() {
            super("showFingerprintDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DonePageView mvpView) {
            mvpView.showFingerprintDialog();
        }
    }

    public class OpenVerificationCommand extends ViewCommand<DonePageView> {
        public OpenVerificationCommand() {
            super("openVerification", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DonePageView mvpView) {
            mvpView.openVerification();
        }
    }

    public class ReplaceFragmentCommand extends ViewCommand<DonePageView> {
        /**
         * Held by the command so a later replay passes the same fragment instance that
         * replaceFragment was given.
         */
        public final Fragment f;

        public ReplaceFragmentCommand(Fragment f) {
            super("replaceFragment", OneExecutionStateStrategy.class);
            this.f = f;
        }

        @Override
        public void apply(DonePageView mvpView) {
            mvpView.replaceFragment(f);
        }
    }
}
