/*
 * Moxy view state for the main menu: each MainMenuView method wraps its arguments in a command,
 * records it, forwards the call to every attached view, then reports it applied. The two
 * visibility commands use AddToEndSingleStrategy, so only the latest of each is kept and replayed
 * to a view that attaches later. The page and back commands use OneExecutionStateStrategy, so they
 * run once and are not replayed.
 */
package prinera.hiq.ru.app.screens.menu.main;

import androidx.fragment.app.Fragment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each MainMenuView command before passing it to the attached views, so a view that
 * attaches later gets it replayed by the command's strategy.
 */
public class MainMenuViewState extends MvpViewState<MainMenuView> implements MainMenuView {

    @Override
    public void showProfileItems(boolean visible) {
        ShowProfileItemsCommand command = new ShowProfileItemsCommand(visible);
        // Recorded before the views are checked, so a command sent with no view attached waits in
        // the queue for the next view.
        viewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped, so a one-execution command such as
        // openPage stays queued until a view attaches and then runs once.
        if (hasNotView()) {
            return;
        }

        for (MainMenuView view : views) {
            view.showProfileItems(visible);
        }

        // For OneExecutionStateStrategy this removes the command, so a later attach does not open
        // the page again; AddToEndSingle commands stay queued.
        viewCommands.afterApply(command);
    }

    @Override
    public void showChangeProfile(boolean visible) {
        ShowChangeProfileCommand command = new ShowChangeProfileCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainMenuView view : views) {
            view.showChangeProfile(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openPage(Fragment fragment) {
        OpenPageCommand command = new OpenPageCommand(fragment);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainMenuView view : views) {
            view.openPage(fragment);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void goBack() {
        GoBackCommand command = new GoBackCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainMenuView view : views) {
            view.goBack();
        }

        viewCommands.afterApply(command);
    }

    public class ShowProfileItemsCommand extends ViewCommand<MainMenuView> {
        public final boolean visible;

        public ShowProfileItemsCommand(boolean visible) {
            // AddToEndSingleStrategy drops any earlier command with the same tag, so after true
            // then false only false is replayed.
            super("showProfileItems", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MainMenuView mvpView) {
            mvpView.showProfileItems(visible);
        }
    }

    public class ShowChangeProfileCommand extends ViewCommand<MainMenuView> {
        public final boolean visible;

        public ShowChangeProfileCommand(boolean visible) {
            super("showChangeProfile", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MainMenuView mvpView) {
            mvpView.showChangeProfile(visible);
        }
    }

    public class OpenPageCommand extends ViewCommand<MainMenuView> {
        public final Fragment fragment;

        public OpenPageCommand(Fragment fragment) {
            super("openPage", OneExecutionStateStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(MainMenuView mvpView) {
            mvpView.openPage(fragment);
        }
    }

    public class GoBackCommand extends ViewCommand<MainMenuView> {
        public GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainMenuView mvpView) {
            mvpView.goBack();
        }
    }
}
