/*
 * Each showSwedishTitle call becomes a command that goes into the Moxy command queue first and is
 * then forwarded to every attached view. afterApply runs only when at least one view is attached.
 */
package util.views;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Moxy view state for SmsErrorView: the call is recorded, so a view attached later gets it too.
 */
public class SmsErrorViewState extends MvpViewState<SmsErrorView> implements SmsErrorView {

    @Override
    public void showSwedishTitle() {
        ShowSwedishTitleCommand command = new ShowSwedishTitleCommand();
        // The command is queued before the view check below, so it is kept for a view that
        // attaches later even when none is attached now.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SmsErrorView view : views) {
            view.showSwedishTitle();
        }
        viewCommands.afterApply(command);
    }

    public class ShowSwedishTitleCommand extends ViewCommand<SmsErrorView> {

        public ShowSwedishTitleCommand() {
            // AddToEndSingleStrategy keeps one copy of this command at the end of the queue, so
            // repeated calls replay only once.
            super("showSwedishTitle", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SmsErrorView view) {
            view.showSwedishTitle();
        }
    }
}
