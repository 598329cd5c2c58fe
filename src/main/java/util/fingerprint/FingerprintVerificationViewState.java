/*
 * Queues the fingerprint verification screen's calls as Moxy commands, returning early when no
 * view is attached. The two error calls use AddToEndSingleStrategy, so a view attaching later is
 * replayed only the newest of each. The enable dialog and the success result use
 * OneExecutionStateStrategy and are removed once delivered.
 */
package util.fingerprint;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for FingerprintVerificationView: each call is recorded as a command, then
 * forwarded to every attached view.
 */
public class FingerprintVerificationViewState extends MvpViewState<FingerprintVerificationView> implements FingerprintVerificationView {

    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        // Queued before the view check, so with no view attached the command still waits to be
        // replayed when one attaches.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, leaving the command queued for the next attached view.
        if (hasNotView()) return;
        for (FingerprintVerificationView view : views) {
            view.showError(message);
        }
        // Runs after every attached view got the call, letting the strategy drop a one-shot
        // command or keep a replayable one.
        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorResource(int resId) {
        ShowErrorResourceCommand command = new ShowErrorResourceCommand(resId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (FingerprintVerificationView view : views) {
            view.showErrorResource(resId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showEnableFingerprintDialog() {
        ShowEnableFingerprintDialogCommand command = new ShowEnableFingerprintDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (FingerprintVerificationView view : views) {
            view.showEnableFingerprintDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintResult result) {
        OnAuthenticationSucceededCommand command = new OnAuthenticationSucceededCommand(result);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (FingerprintVerificationView view : views) {
            view.onAuthenticationSucceeded(result);
        }
        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<FingerprintVerificationView> {
        public final String message;

        public ShowErrorCommand(String message) {
            // Because showError and showErrorResource are different command classes, the queue can
            // hold one of each, so a text error and a resource error both replay.
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FingerprintVerificationView view) {
            view.showError(message);
        }
    }

    public class ShowErrorResourceCommand extends ViewCommand<FingerprintVerificationView> {
        public final int resId;

        public ShowErrorResourceCommand(int resId) {
            super("showErrorResource", AddToEndSingleStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(FingerprintVerificationView view) {
            view.showErrorResource(resId);
        }
    }

    public class ShowEnableFingerprintDialogCommand extends ViewCommand<FingerprintVerificationView> {
        public ShowEnableFingerprintDialogCommand() {
            // One-shot: a dialog shown once is not shown again when the view reattaches.
            super("showEnableFingerprintDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FingerprintVerificationView view) {
            view.showEnableFingerprintDialog();
        }
    }

    public class OnAuthenticationSucceededCommand extends ViewCommand<FingerprintVerificationView> {
        public final FingerprintResult result;

        public OnAuthenticationSucceededCommand(FingerprintResult result) {
            // The result object stays referenced by this command until it is delivered and removed
            // from the queue.
            super("onAuthenticationSucceeded", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(FingerprintVerificationView view) {
            view.onAuthenticationSucceeded(result);
        }
    }
}
