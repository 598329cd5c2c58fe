/*
 * Stands between the presenter and its views. Each method queues a command, forwards the call to
 * every attached view, then tells the queue the command was applied. The title command keeps only
 * its latest copy and is replayed to each newly attached view. Each navigation command is dropped
 * once applied, so it runs once. For example, openVerification() with no view attached stays
 * queued, runs when the next view attaches, and is then removed.
 */
package util.done;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each VerificationDoneView command before passing it to the attached views, so a view that
 * attaches later gets it replayed by the command's strategy.
 */
public class VerificationDoneViewState extends MvpViewState<VerificationDoneView> implements VerificationDoneView {

    @Override
    public void showSwedishTitle() {
        ShowSwedishTitleCommand command = new ShowSwedishTitleCommand();
        // The command is queued before the view check, so it survives even when no view is
        // attached yet.
        viewCommands.beforeApply(command);

        // Without views, afterApply is skipped, which leaves the command queued for the next view
        // to attach.
        if (hasNotView()) {
            return;
        }

        for (VerificationDoneView view : views) {
            view.showSwedishTitle();
        }

        // Lets the strategy act after delivery; for the one-execution commands this removes them
        // from the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void openVerification() {
        OpenVerificationCommand command = new OpenVerificationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationDoneView view : views) {
            view.openVerification();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openVerificationWithChange() {
        OpenVerificationWithChangeCommand command = new OpenVerificationWithChangeCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationDoneView view : views) {
            view.openVerificationWithChange();
        }

        viewCommands.afterApply(command);
    }

    public class ShowSwedishTitleCommand extends ViewCommand<VerificationDoneView> {
        public ShowSwedishTitleCommand() {
            // AddToEndSingleStrategy removes any earlier queued command of this type before
            // adding, so two calls leave one title command.
            super("showSwedishTitle", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VerificationDoneView mvpView) {
            mvpView.showSwedishTitle();
        }
    }

    public class OpenVerificationCommand extends ViewCommand<VerificationDoneView> {
        public OpenVerificationCommand() {
            super("openVerification", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VerificationDoneView mvpView) {
            mvpView.openVerification();
        }
    }

    public class OpenVerificationWithChangeCommand extends ViewCommand<VerificationDoneView> {
        public OpenVerificationWithChangeCommand() {
            super("openVerificationWithChange", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VerificationDoneView mvpView) {
            mvpView.openVerificationWithChange();
        }
    }
}
