/*
 * Moxy view state for BaseView on the payments page. Each call becomes a command that the queue
 * records first, and the command is then applied to every attached view. The changeTitle command
 * stays queued and replays on reattach, while the openPinCodeScreen command is removed once
 * delivered.
 */
package util.payments;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import util.base.BaseView;

/**
 * The payments page's view state: records each command before passing it to the attached views,
 * so a view that attaches later gets it replayed by the command's strategy.
 */
public class PaymentsViewState extends MvpViewState<BaseView> implements BaseView {

    @Override
    public void changeTitle() {
        ChangeTitleCommand command = new ChangeTitleCommand();
        viewCommands.beforeApply(command);

        // Returning before afterApply leaves the command queued, so a view that attaches later
        // still receives it.
        if (hasNotView()) {
            return;
        }

        for (BaseView view : views) {
            view.changeTitle();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openPinCodeScreen() {
        OpenPinCodeScreenCommand command = new OpenPinCodeScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BaseView view : views) {
            view.openPinCodeScreen();
        }

        viewCommands.afterApply(command);
    }

    public class ChangeTitleCommand extends ViewCommand<BaseView> {
        public ChangeTitleCommand() {
            super("changeTitle", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BaseView mvpView) {
            mvpView.changeTitle();
        }
    }

    public class OpenPinCodeScreenCommand extends ViewCommand<BaseView> {
        public OpenPinCodeScreenCommand() {
            // OneExecutionStateStrategy makes the PIN screen open once, not again when a view
            // reattaches.
            super("openPinCodeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BaseView mvpView) {
            mvpView.openPinCodeScreen();
        }
    }
}
