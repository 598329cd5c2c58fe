/*
 * Queues the calls of the step that opens the SMS-code page as Moxy commands. All three commands
 * use OneExecutionStateStrategy, so each reaches the attached views once and is then removed. A
 * command issued while no view is attached waits in the queue for the next attach.
 */
package util.ftnready;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import prinera.hiq.ru.app.network.errors.APIError;

/**
 * Records each FTNReadyView command before passing it to the attached views, so a view that
 * attaches later gets it replayed by the command's strategy.
 */
public class FTNReadyViewState extends MvpViewState<FTNReadyView> implements FTNReadyView {

    @Override
    public void openEnterSms(String state, String transactionId, String verificationCode) {
        OpenEnterSmsCommand command = new OpenEnterSmsCommand(state, transactionId, verificationCode);
        // Queued first, so an SMS page request made while detached is not lost.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            // Skipping afterApply keeps the command queued until a view applies it.
            return;
        }

        for (FTNReadyView view : views) {
            view.openEnterSms(state, transactionId, verificationCode);
        }

        // Removes the one-shot command now that every attached view has run it.
        viewCommands.afterApply(command);
    }

    @Override
    public void showApiError(APIError error) {
        ShowApiErrorCommand command = new ShowApiErrorCommand(error);
        // If showApiError and showGenericError are both called while detached, both queue and
        // replay in call order.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FTNReadyView view : views) {
            view.showApiError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showGenericError() {
        ShowGenericErrorCommand command = new ShowGenericErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FTNReadyView view : views) {
            view.showGenericError();
        }

        viewCommands.afterApply(command);
    }

    public class OpenEnterSmsCommand extends ViewCommand<FTNReadyView> {
        public final String state;
        public final String transactionId;
        public final String verificationCode;

        public OpenEnterSmsCommand(String state, String transactionId, String verificationCode) {
            // The three strings are captured at call time and passed on in the same order: state,
            // transaction ID, verification code.
            super("openEnterSms", OneExecutionStateStrategy.class);
            this.state = state;
            this.transactionId = transactionId;
            this.verificationCode = verificationCode;
        }

        @Override
        public void apply(FTNReadyView mvpView) {
            mvpView.openEnterSms(state, transactionId, verificationCode);
        }
    }

    public class ShowApiErrorCommand extends ViewCommand<FTNReadyView> {
        public final APIError error;

        public ShowApiErrorCommand(APIError error) {
            // The APIError object is kept as given until the command is applied.
            super("showApiError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(FTNReadyView mvpView) {
            mvpView.showApiError(error);
        }
    }

    public class ShowGenericErrorCommand extends ViewCommand<FTNReadyView> {
        public ShowGenericErrorCommand() {
            // No arguments; the command's presence alone carries the generic error.
            super("showGenericError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FTNReadyView mvpView) {
            mvpView.showGenericError();
        }
    }
}
