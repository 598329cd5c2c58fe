/*
 * Sits between the PIN-change-done presenter and its views. The strategy of each command decides
 * what a reattached view gets: the latest showSwedishLogo command is kept and replayed, while each
 * openVerification command is dropped after its first delivery. If no view is attached, a call
 * only records its command, which then reaches the next view to attach.
 */
package util.pinchange;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for PinChangeOkView: each call is recorded as a command, then forwarded to every attached
 * view.
 */
public class PinChangeOkViewState extends MvpViewState<PinChangeOkView> implements PinChangeOkView {

    @Override
    public void showSwedishLogo() {
        ShowSwedishLogoCommand command = new ShowSwedishLogoCommand();
        // beforeApply runs first so that, under AddToEndSingleStrategy, an earlier logo command is
        // replaced instead of stacked.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PinChangeOkView view : views) {
            view.showSwedishLogo();
        }
        viewCommands.afterApply(command);
    }

    public class ShowSwedishLogoCommand extends ViewCommand<PinChangeOkView> {

        public ShowSwedishLogoCommand() {
            super("showSwedishLogo", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinChangeOkView view) {
            view.showSwedishLogo();
        }
    }

    @Override
    public void openVerificationAfterChange() {
        OpenVerificationAfterChangeCommand command = new OpenVerificationAfterChangeCommand();
        viewCommands.beforeApply(command);
        // With no view yet, the one-shot command stays queued and is delivered to the next view
        // that attaches.
        if (hasNotView()) return;
        for (PinChangeOkView view : views) {
            view.openVerificationAfterChange();
        }
        // afterApply removes the delivered one-shot command, so navigation does not repeat when a
        // view reattaches.
        viewCommands.afterApply(command);
    }

    public class OpenVerificationAfterChangeCommand extends ViewCommand<PinChangeOkView> {

        public OpenVerificationAfterChangeCommand() {
            super("openVerificationAfterChange", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PinChangeOkView view) {
            view.openVerificationAfterChange();
        }
    }

    @Override
    public void openVerificationScreen() {
        OpenVerificationScreenCommand command = new OpenVerificationScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PinChangeOkView view : views) {
            view.openVerificationScreen();
        }
        viewCommands.afterApply(command);
    }

    public class OpenVerificationScreenCommand extends ViewCommand<PinChangeOkView> {

        public OpenVerificationScreenCommand() {
            super("openVerificationScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PinChangeOkView view) {
            view.openVerificationScreen();
        }
    }
}
