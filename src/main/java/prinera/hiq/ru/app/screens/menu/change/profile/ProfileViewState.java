/*
 * Records each ProfilesView call as a Moxy command so views that attach later still get the
 * profile list and dialog state. Each method builds a command and passes it to
 * viewCommands.beforeApply so its strategy can store it. It then returns early if no view is
 * attached, or else forwards the call straight to every attached view and calls afterApply.
 * Navigation commands are one-shot, while profile updates and the no-connection dialog keep only
 * their latest command for replay.
 */
package prinera.hiq.ru.app.screens.menu.change.profile;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProfileViewState extends MvpViewState<prinera.hiq.ru.app.screens.menu.change.profile.ProfilesView>
            implements prinera.hiq.ru.app.screens.menu.change.profile.ProfilesView {


  
    public class UpdateProfilesCommand extends ViewCommand<prinera.hiq.ru.app.screens.menu.change.profile.ProfilesView> {
        public final List<ProfilesListAdapter.ProfileItem> profiles;

        public UpdateProfilesCommand(List<ProfilesListAdapter.ProfileItem> profiles) {
            // AddToEndSingleStrategy replaces any earlier UpdateProfilesCommand in the queue, so
            // two updates in a row leave only the second list to replay.
            super("updateProfiles", AddToEndSingleStrategy.class);
            this.profiles = profiles;
        }

        @Override
        public void apply(prinera.hiq.ru.app.screens.menu.change.profile.ProfilesView mvpView) {
            mvpView.updateProfiles(profiles);
        }
    }

    @Override
    public void updateProfiles(List<ProfilesListAdapter.ProfileItem> profiles) {
        UpdateProfilesCommand command = new UpdateProfilesCommand(profiles);
        // Storing before the view check means an update made while detached is still queued and
        // delivered when a view attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (prinera.hiq.ru.app.screens.menu.change.profile.ProfilesView view : views) {
            view.updateProfiles(profiles);
        }

        viewCommands.afterApply(command);
    }



    
    public class GoToMainPageCommand extends ViewCommand<prinera.hiq.ru.app.screens.menu.change.profile.ProfilesView> {
        public GoToMainPageCommand() {
            // With OneExecutionStateStrategy this navigation runs only once and is not replayed on reattach.
            super("goToMainPage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(prinera.hiq.ru.app.screens.menu.change.profile.ProfilesView mvpView) {
            mvpView.goToMainPage();
        }
    }

    @Override
    public void goToMainPage() {
        GoToMainPageCommand command = new GoToMainPageCommand();
        viewCommands.beforeApply(command);

        // The early return skips afterApply, so a navigation requested while no view is attached
        // stays queued and fires once on the next attach.
        if (hasNotView()) {
            return;
        }

        for (prinera.hiq.ru.app.screens.menu.change.profile.ProfilesView view : views) {
            view.goToMainPage();
        }

        viewCommands.afterApply(command);
    }



    
    public class GoBackCommand extends ViewCommand<prinera.hiq.ru.app.screens.menu.change.profile.ProfilesView> {
        public GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(prinera.hiq.ru.app.screens.menu.change.profile.ProfilesView mvpView) {
            mvpView.goBack();
        }
    }

    @Override
    public void goBack() {
        GoBackCommand command = new GoBackCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (prinera.hiq.ru.app.screens.menu.change.profile.ProfilesView view : views) {
            view.goBack();
        }

        // Here afterApply removes the one-shot GoBackCommand, so a view attaching later does not
        // navigate back again.
        viewCommands.afterApply(command);
    }



    
    public class ShowNoConnectionDialogCommand extends ViewCommand<prinera.hiq.ru.app.screens.menu.change.profile.ProfilesView> {
        public ShowNoConnectionDialogCommand() {
            // Only the latest dialog command is kept, so the dialog is shown again to any view
            // that reattaches.
            super("showNoConnectionDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(prinera.hiq.ru.app.screens.menu.change.profile.ProfilesView mvpView) {
            mvpView.showNoConnectionDialog();
        }
    }

    @Override
    public void showNoConnectionDialog() {
        ShowNoConnectionDialogCommand command = new ShowNoConnectionDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (prinera.hiq.ru.app.screens.menu.change.profile.ProfilesView view : views) {
            view.showNoConnectionDialog();
        }

        viewCommands.afterApply(command);
    }


}
