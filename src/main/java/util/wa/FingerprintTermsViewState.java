package util.wa;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state: every call records its command in viewCommands before delivery, so views
 * attached later have queued commands replayed.
 */
public class FingerprintTermsViewState extends MvpViewState<FingerprintTermsView> implements FingerprintTermsView {

    public class ShowCheckPinCommand extends ViewCommand<FingerprintTermsView> {

        public ShowCheckPinCommand() {
            super("showCheckPin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FingerprintTermsView mvpView) {
            mvpView.showCheckPin();
        }
    }

    @Override
    public void showCheckPin() {
        ShowCheckPinCommand showCheckPinCommand = new ShowCheckPinCommand();
        // Recorded before the view check, so a call made while detached still reaches the next
        // attached view.
        viewCommands.beforeApply(showCheckPinCommand);

        if (hasNotView()) {
            return;
        }

        for (FingerprintTermsView view : views) {
            view.showCheckPin();
        }

        // One-shot commands are dropped here, so they are not replayed on re-attach.
        viewCommands.afterApply(showCheckPinCommand);
    }

    public class ChangeTitleCommand extends ViewCommand<FingerprintTermsView> {

        public ChangeTitleCommand() {
            super("changeTitle", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FingerprintTermsView mvpView) {
            mvpView.changeTitle();
        }
    }

    @Override
    public void changeTitle() {
        ChangeTitleCommand changeTitleCommand = new ChangeTitleCommand();
        viewCommands.beforeApply(changeTitleCommand);

        if (hasNotView()) {
            return;
        }

        for (FingerprintTermsView view : views) {
            view.changeTitle();
        }

        viewCommands.afterApply(changeTitleCommand);
    }
}
