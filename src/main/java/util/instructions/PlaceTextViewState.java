/*
 * Moxy view state for PlaceTextView; it forwards placeText to attached views and keeps the call
 * for views that attach later.
 */
package util.instructions;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class PlaceTextViewState extends MvpViewState<PlaceTextView> implements PlaceTextView {

    /**
     * The command is queued before the attached-view check, so a call made with no view still
     * reaches the next view to attach.
     */
    @Override public void placeText(int first, int second) {
        PlaceTextCommand placeTextCommand = new PlaceTextCommand(first, second);
        viewCommands.beforeApply(placeTextCommand);

        if (hasNotView()) {
            return;
        }

        for (PlaceTextView view : views) {
            view.placeText(first, second);
        }

        viewCommands.afterApply(placeTextCommand);
    }

    public class PlaceTextCommand extends ViewCommand<PlaceTextView> {
        public final int first;
        public final int second;

        public PlaceTextCommand(int first, int second) {
            // AddToEndSingleStrategy keeps only the most recent placeText, so a reattached view
            // gets the latest pair of values, not each earlier one.
            super("placeText", AddToEndSingleStrategy.class);
            this.first = first;
            this.second = second;
        }

        @Override
        public void apply(PlaceTextView view) {
            view.placeText(first, second);
        }
    }
}
