/*
 * Moxy view state that sits between a presenter and RegistrationView instances. Each interface
 * method wraps its call and arguments in a ViewCommand, passes it to the command queue, and
 * forwards the call to every attached view. The queue keeps or drops each command according to the
 * strategy named in the command's constructor, and views that attach later get the stored commands
 * replayed through apply. For AddToEndSingleStrategy commands only the newest of each kind stays
 * queued, while SkipStrategy commands reach only the views attached at the moment of the call.
 */
package util.registration2;

import androidx.fragment.app.Fragment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * {@link MvpViewState} for {@link RegistrationView}.
 */
public class RegistrationViewState extends MvpViewState<RegistrationView>
        implements RegistrationView {

    /**
     * Every override below follows the same four steps. The command must be recorded before
     * checking for views; otherwise AddToEndSingleStrategy calls made while no view is attached
     * would never be replayed.
     */
    @Override
    public void onPasswordNeedsToBeChangedError() {
        PasswordChangeErrorCommand command = new PasswordChangeErrorCommand();
        // beforeApply lets the command's strategy edit the queue. With AddToEndSingleStrategy an
        // earlier PasswordChangeErrorCommand is replaced, so repeated calls leave a single entry.
        viewCommands.beforeApply(command);
        // With no attached view the method returns here and afterApply is not reached, but the
        // command stays queued for the next view that attaches.
        if (hasNotView()) {
            return;
        }

        // Each currently attached view gets the call directly rather than through the command's
        // apply.
        for (RegistrationView view : views) {
            view.onPasswordNeedsToBeChangedError();
        }

        // afterApply gives the strategy a chance to act after delivery. For the two strategies
        // used here it leaves the queue as beforeApply set it.
        viewCommands.afterApply(command);
    }

    @Override
    public void clearUserId() {
        // Clearing the user id is queued like the error commands, so a view attached later still
        // receives clearUserId once.
        ClearUserIdCommand command = new ClearUserIdCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : views) {
            view.clearUserId();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onAccountLockedError() {
        // Repeated onAccountLockedError calls while detached collapse into one queued entry, so a
        // newly attached view gets the call only once.
        AccountLockedErrorCommand command = new AccountLockedErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : views) {
            view.onAccountLockedError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean isUpdate) {
        // The flag is copied into the command so that a replay passes the same value. Example:
        // showLoading(true) then showLoading(false) with no view attached leaves only the false
        // command, because the second ShowLoadingCommand replaces the first.
        ShowLoadingCommand command = new ShowLoadingCommand(isUpdate);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : views) {
            view.showLoading(isUpdate);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onTimeOutError() {
        TimeOutErrorCommand command = new TimeOutErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : views) {
            view.onTimeOutError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void noConnectionError() {
        // noConnectionError and showNoInternetDialog use different command classes, so each keeps
        // its own queue entry and both can be replayed.
        NoConnectionErrorCommand command = new NoConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : views) {
            view.noConnectionError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void changeTitle() {
        ChangeTitleCommand command = new ChangeTitleCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : views) {
            view.changeTitle();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onErrorBadUser() {
        BadUserErrorCommand command = new BadUserErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : views) {
            view.onErrorBadUser();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNoInternetDialog() {
        ShowNoConnectionDialogCommand command = new ShowNoConnectionDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : views) {
            view.showNoInternetDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onErrorServer() {
        ServerErrorCommand command = new ServerErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : views) {
            view.onErrorServer();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void nextFragmentWithAnimation(final Fragment fragment) {
        // NextFragmentCommand uses SkipStrategy, so beforeApply leaves the queue unchanged. With
        // no view attached the navigation is dropped, and a view that attaches later is not moved
        // to this fragment.
        NextFragmentCommand command = new NextFragmentCommand(fragment);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : views) {
            view.nextFragmentWithAnimation(fragment);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onMaxLimitDevices() {
        MaxLimitDevicesCommand command = new MaxLimitDevicesCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : views) {
            view.onMaxLimitDevices();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void registrationReady(String clientKey, String userId) {
        // Both strings are captured in the command. Example: registrationReady("k", "u") while no
        // view is attached stays queued, and the next view to attach receives
        // registrationReady("k", "u") through apply. A later call with new values replaces that
        // entry.
        RegistrationReadyCommand command = new RegistrationReadyCommand(clientKey, userId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : views) {
            view.registrationReady(clientKey, userId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onNameError() {
        NameErrorCommand command = new NameErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : views) {
            view.onNameError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void errorSaveData() {
        SaveDataErrorCommand command = new SaveDataErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : views) {
            view.errorSaveData();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onServiceUnavailable() {
        // Service unavailability uses SkipStrategy, so only views attached right now are told, and
        // the call is not replayed.
        ServiceUnavailableCommand command = new ServiceUnavailableCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : views) {
            view.onServiceUnavailable();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showKeyError() {
        ShowKeyErrorCommand command = new ShowKeyErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : views) {
            view.showKeyError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void contractNotFound() {
        // Like most calls here, contractNotFound is queued with AddToEndSingleStrategy, so the
        // newest call survives detachment and is replayed once.
        ContractNotFoundCommand command = new ContractNotFoundCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : views) {
            view.contractNotFound();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onErrorAppOld() {
        AppOldErrorCommand command = new AppOldErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : views) {
            view.onErrorAppOld();
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showNavigation() {
        // Show and hide navigation are separate command classes, so each keeps its own queue
        // entry. Replay applies them in queue order, so after showNavigation then hideNavigation a
        // new view ends with hideNavigation applied last.
        ShowNavigationCommand command = new ShowNavigationCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RegistrationView view : views) {
            view.showNavigation();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideNavigation() {
        HideNavigationCommand command = new HideNavigationCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RegistrationView view : views) {
            view.hideNavigation();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFragment(Fragment fragment) {
        // Like nextFragmentWithAnimation, showFragment uses SkipStrategy, so the fragment reaches
        // only views attached at call time.
        ShowFragmentCommand command = new ShowFragmentCommand(fragment);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RegistrationView view : views) {
            view.showFragment(fragment);
        }
        viewCommands.afterApply(command);
    }



    /**
     * Each command is an inner class whose constructor passes a tag string and a strategy class to
     * ViewCommand. Its apply repeats the matching view call when the queue is replayed to a newly
     * attached view.
     */
    public class PasswordChangeErrorCommand
            extends ViewCommand<RegistrationView> {
        public PasswordChangeErrorCommand() {
            super("onPasswordNeedsToBeChangedError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.onPasswordNeedsToBeChangedError();
        }
    }

    public class AccountLockedErrorCommand
            extends ViewCommand<RegistrationView> {
        public AccountLockedErrorCommand() {
            super("onAccountLockedError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.onAccountLockedError();
        }
    }

    public class ChangeTitleCommand
            extends ViewCommand<RegistrationView> {
        public ChangeTitleCommand() {
            super("changeTitle", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.changeTitle();
        }
    }

    public class ClearUserIdCommand
            extends ViewCommand<RegistrationView> {
        public ClearUserIdCommand() {
            super("clearUserId", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.clearUserId();
        }
    }

    public class ShowLoadingCommand
            extends ViewCommand<RegistrationView> {
        /**
         * Final field holding the argument for replay; only apply reads it.
         */
        public final boolean isUpdate;

        public ShowLoadingCommand(boolean isUpdate) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.isUpdate = isUpdate;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showLoading(isUpdate);
        }
    }

    public class ServerErrorCommand
            extends ViewCommand<RegistrationView> {
        public ServerErrorCommand() {
            super("onErrorServer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.onErrorServer();
        }
    }

    public class BadUserErrorCommand
            extends ViewCommand<RegistrationView> {
        public BadUserErrorCommand() {
            super("onErrorBadUser", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.onErrorBadUser();
        }
    }

    public class ShowNoConnectionDialogCommand
            extends ViewCommand<RegistrationView> {
        public ShowNoConnectionDialogCommand() {
            // The tag here is showNoConnectionDialog, not the view method's name, while apply
            // still calls showNoInternetDialog.
            super("showNoConnectionDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showNoInternetDialog();
        }
    }

    public class NoConnectionErrorCommand
            extends ViewCommand<RegistrationView> {
        public NoConnectionErrorCommand() {
            super("noConnectionError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.noConnectionError();
        }
    }

    public class TimeOutErrorCommand
            extends ViewCommand<RegistrationView> {
        public TimeOutErrorCommand() {
            super("onTimeOutError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.onTimeOutError();
        }
    }

    public class NextFragmentCommand
            extends ViewCommand<RegistrationView> {
        /**
         * The Fragment reference is held only by this command object, which SkipStrategy does not
         * add to the queue.
         */
        public final Fragment fragment;

        public NextFragmentCommand(Fragment fragment) {
            super("nextFragmentWithAnimation", SkipStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.nextFragmentWithAnimation(fragment);
        }
    }

    public class MaxLimitDevicesCommand
            extends ViewCommand<RegistrationView> {
        public MaxLimitDevicesCommand() {
            super("onMaxLimitDevices", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.onMaxLimitDevices();
        }
    }

    public class RegistrationReadyCommand
            extends ViewCommand<RegistrationView> {
        /**
         * Both values are fixed at construction so that every replay passes the same pair.
         */
        public final String clientKey;
        public final String userId;

        public RegistrationReadyCommand(String clientKey, String userId) {
            super("registrationReady", AddToEndSingleStrategy.class);
            this.clientKey = clientKey;
            this.userId = userId;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.registrationReady(clientKey, userId);
        }
    }

    public class NameErrorCommand
            extends ViewCommand<RegistrationView> {
        public NameErrorCommand() {
            super("onNameError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.onNameError();
        }
    }

    public class SaveDataErrorCommand
            extends ViewCommand<RegistrationView> {
        public SaveDataErrorCommand() {
            super("errorSaveData", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.errorSaveData();
        }
    }

    public class ServiceUnavailableCommand
            extends ViewCommand<RegistrationView> {
        public ServiceUnavailableCommand() {
            // SkipStrategy here, unlike every other command without arguments in this class, which
            // all use AddToEndSingleStrategy.
            super("onServiceUnavailable", SkipStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.onServiceUnavailable();
        }
    }

    public class ShowKeyErrorCommand
            extends ViewCommand<RegistrationView> {
        public ShowKeyErrorCommand() {
            super("showKeyError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showKeyError();
        }
    }

    public class ContractNotFoundCommand
            extends ViewCommand<RegistrationView> {
        public ContractNotFoundCommand() {
            super("contractNotFound", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.contractNotFound();
        }
    }

    public class AppOldErrorCommand
            extends ViewCommand<RegistrationView> {
        public AppOldErrorCommand() {
            super("onErrorAppOld", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.onErrorAppOld();
        }
    }

    public class ShowNavigationCommand extends ViewCommand<RegistrationView> {

        public ShowNavigationCommand() {
            super("showNavigation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showNavigation();
        }
    }

    public class HideNavigationCommand extends ViewCommand<RegistrationView> {

        public HideNavigationCommand() {
            super("hideNavigation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.hideNavigation();
        }
    }

    public class ShowFragmentCommand extends ViewCommand<RegistrationView> {
        public final Fragment fragment;

        public ShowFragmentCommand(Fragment fragment) {
            // SkipStrategy, matching NextFragmentCommand; these two are the only commands that
            // carry a Fragment.
            super("showFragment", SkipStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showFragment(fragment);
        }
    }

}
