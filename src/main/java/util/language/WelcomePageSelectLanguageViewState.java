/*
 * Turns each view call into a command that first goes to the command queue and is then applied to
 * every attached view. The AddToEndSingle strategy keeps only the latest command of a given kind.
 * For example, setFinnishSelected(true) followed by setFinnishSelected(false) leaves one queued
 * command holding false, and a view that attaches later gets that command replayed.
 */
package util.language;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Records each WelcomePageSelectLanguageView command before passing it to the attached views, so a view that
 * attaches later gets it replayed by the command's strategy.
 */
public class WelcomePageSelectLanguageViewState extends MvpViewState<WelcomePageSelectLanguageView> implements WelcomePageSelectLanguageView {

    @Override
    public void setFinnishSelected(boolean selected) {
        SetFinnishSelectedCommand command = new SetFinnishSelectedCommand(selected);
        // Recording comes before the view check, so the value is kept even when no view is
        // attached yet.
        viewCommands.beforeApply(command);

        // With no view attached, the command stays queued and afterApply is skipped.
        if (hasNotView()) {
            return;
        }

        for (WelcomePageSelectLanguageView view : views) {
            view.setFinnishSelected(selected);
        }

        // Tells the strategy that the command has now been applied to the views.
        viewCommands.afterApply(command);
    }

    @Override
    public void setSwedishSelected(boolean selected) {
        SetSwedishSelectedCommand command = new SetSwedishSelectedCommand(selected);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (WelcomePageSelectLanguageView view : views) {
            view.setSwedishSelected(selected);
        }

        viewCommands.afterApply(command);
    }

    public class SetFinnishSelectedCommand extends ViewCommand<WelcomePageSelectLanguageView> {
        public final boolean selected;

        public SetFinnishSelectedCommand(boolean selected) {
            super("setFinnishSelected", AddToEndSingleStrategy.class);
            this.selected = selected;
        }

        @Override
        public void apply(WelcomePageSelectLanguageView mvpView) {
            mvpView.setFinnishSelected(selected);
        }
    }

    public class SetSwedishSelectedCommand extends ViewCommand<WelcomePageSelectLanguageView> {
        public final boolean selected;

        public SetSwedishSelectedCommand(boolean selected) {
            super("setSwedishSelected", AddToEndSingleStrategy.class);
            this.selected = selected;
        }

        @Override
        public void apply(WelcomePageSelectLanguageView mvpView) {
            mvpView.setSwedishSelected(selected);
        }
    }
}
