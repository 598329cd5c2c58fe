/*
 * Moxy view state that turns announceViewTitle into a one-shot command. The command is queued
 * first, delivered to each attached view and then removed by afterApply. With no view attached it
 * stays queued and runs once on the next attach.
 */
package util.mvp;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TitleViewState extends MvpViewState<AccessibilityAnnounceable> implements AccessibilityAnnounceable {
    @Override
    public void announceViewTitle() {
        AnnounceTitleCommand announceTitleCommand = new AnnounceTitleCommand();
        viewCommands.beforeApply(announceTitleCommand);
        if (hasNotView()) {
            return;
        }

        for(AccessibilityAnnounceable view : views) {
            view.announceViewTitle();
        }

        viewCommands.afterApply(announceTitleCommand);
    }

    public class AnnounceTitleCommand extends ViewCommand<AccessibilityAnnounceable> {
        public AnnounceTitleCommand() {
            // The tag and strategy match the interface's OneExecutionStateStrategy annotation, so
            // the announcement is never replayed.
            super("announceViewTitle", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccessibilityAnnounceable mvpView) {
            mvpView.announceViewTitle();
        }
    }
}
