/*
 * Records and forwards each call on the registration screen's view interface through Moxy's view
 * state, so a presenter can drive zero or more attached views and views that attach later get the
 * saved calls replayed. Each interface method wraps its arguments in a ViewCommand subclass and
 * passes it to the command queue's beforeApply. Only if a view is attached does it call the same
 * method on every view and then afterApply. The strategy class named in each command's constructor
 * decides what the queue keeps for replay: most use AddToEndSingleStrategy, onError uses
 * OneExecutionStateStrategy, and three commands use SkipStrategy and are never stored.
 */
package util.registration;

import androidx.fragment.app.Fragment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Acts as the RegistrationView a presenter holds, standing between it and the real views; the
 * views collection and the viewCommands queue come from MvpViewState, which also replays queued
 * commands through each command's apply when a view attaches.
 */
public class RegistrationViewState extends MvpViewState<RegistrationView> implements RegistrationView {
    @Override
    public void setOneHeader(String header, String sub, int i) {
        // The three arguments are captured in the command so a replay to a view that attaches
        // later repeats exactly this header, subtitle and number.
        SetOneHeaderCommand command = new SetOneHeaderCommand(header, sub, i);
        // beforeApply must run before the hasNotView check, because it is where the strategy
        // queues the command; a call made while no view is attached survives only through this
        // step.
        this.viewCommands.beforeApply(command);
        // With no view attached the method returns before afterApply, so the queued command stays
        // in place until a view attaches and it is replayed.
        if (this.hasNotView()) {
            return;
        }
        // Every attached view gets the call directly here; the queued copy is used only for later
        // replays, not for these views.
        for (RegistrationView view : this.views) {
            view.setOneHeader(header, sub, i);
        }
        // afterApply is the point where OneExecutionStateStrategy drops its command after a live
        // delivery; for AddToEndSingleStrategy the command stays queued.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onPasswordNeedsToBeChangedError() {
        OnPasswordNeedsToBeChangedErrorCommand command = new OnPasswordNeedsToBeChangedErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.onPasswordNeedsToBeChangedError();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onAccountLockedError() {
        OnAccountLockedErrorCommand command = new OnAccountLockedErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.onAccountLockedError();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onTimeOutError() {
        OnTimeOutErrorCommand command = new OnTimeOutErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.onTimeOutError();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void noConnectionError() {
        // Because its tag is "noConnectionError", a second call replaces the earlier queued
        // command instead of adding a duplicate, so a late view shows this error once.
        NoConnectionErrorCommand command = new NoConnectionErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.noConnectionError();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showError(String val) {
        // The string is stored in the command, so repeated calls with different texts leave only
        // the latest text queued under the "showError" tag; for example, showError("a") then
        // showError("b") replays only "b".
        ShowErrorCommand command = new ShowErrorCommand(val);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.showError(val);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onError() {
        // onError uses OneExecutionStateStrategy: if a view is attached the command is removed
        // again in afterApply, and if none is attached it waits in the queue and is delivered once
        // to the next view, then dropped.
        OnErrorCommand command = new OnErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.onError();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void changeTitle() {
        ChangeTitleCommand command = new ChangeTitleCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.changeTitle();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onErrorBadUser() {
        OnErrorBadUserCommand command = new OnErrorBadUserCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.onErrorBadUser();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showNoInternetDialog() {
        // The command's tag is "showNoConnectionDialog", not the method name; strategies match
        // commands by this tag, so any other command given the same tag would replace this one in
        // the queue.
        ShowNoConnectionDialogCommand command = new ShowNoConnectionDialogCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.showNoInternetDialog();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onErrorServer() {
        OnErrorServerCommand command = new OnErrorServerCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.onErrorServer();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void nextFragmentWithAnimation(Fragment fragment) {
        // The fragment is held only for this one call; with SkipStrategy the command is not
        // queued, so if no view is attached the navigation is simply lost rather than replayed
        // later.
        NextFragmentWithAnimationCommand command = new NextFragmentWithAnimationCommand(fragment);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.nextFragmentWithAnimation(fragment);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onMaxLimitDevices() {
        OnMaxLimitDevicesCommand command = new OnMaxLimitDevicesCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.onMaxLimitDevices();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideButton() {
        // hideButton and showButton have different tags, so both can sit in the queue at once and
        // replay in queue order. For example, hideButton, showButton, hideButton leaves the queue
        // as showButton then hideButton, because the third call removes the first and appends
        // itself, and a new view ends up with the button hidden.
        HideButtonCommand command = new HideButtonCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.hideButton();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideError() {
        HideErrorCommand command = new HideErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.hideError();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onServiceUnavailable() {
        // SkipStrategy means this notice reaches only views attached at the moment of the call;
        // nothing is stored for replay.
        OnServiceUnavailableCommand command = new OnServiceUnavailableCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.onServiceUnavailable();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showKeyError() {
        ShowKeyErrorCommand command = new ShowKeyErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.showKeyError();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void contractNotFound() {
        ContractNotFoundCommand command = new ContractNotFoundCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.contractNotFound();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onErrorAppOld() {
        OnErrorAppOldCommand command = new OnErrorAppOldCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.onErrorAppOld();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showButton() {
        ShowButtonCommand command = new ShowButtonCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.showButton();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showErrorString(String text) {
        // Uses its own "showErrorString" tag, so its queued text is kept apart from the one stored
        // by showError, and a late view may receive both.
        ShowErrorStringCommand command = new ShowErrorStringCommand(text);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.showErrorString(text);
        }
        this.viewCommands.afterApply(command);
    }


    /**
     * Follows the same queue, check and forward sequence as the methods above; viewCommands, views
     * and hasNotView are the inherited members, reached here without the this prefix.
     */
    @Override
    public void showNavigation() {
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
        // Like nextFragmentWithAnimation this uses SkipStrategy, so the fragment is only handed to
        // views attached now and the command keeps no reference after the call returns.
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
     * Each nested command pairs a tag and a strategy with an apply method that repeats one
     * RegistrationView call; the view state invokes apply when replaying queued commands to a
     * newly attached view.
     */
    public class ShowNoConnectionDialogCommand extends ViewCommand<RegistrationView> {
        public ShowNoConnectionDialogCommand() {
            super("showNoConnectionDialog", AddToEndSingleStrategy.class);
        }

        public void apply(RegistrationView mvpView) {
            mvpView.showNoInternetDialog();
        }
    }

    public class ContractNotFoundCommand extends ViewCommand<RegistrationView> {
        public ContractNotFoundCommand() {
            super("contractNotFound", AddToEndSingleStrategy.class);
        }

        public void apply(RegistrationView mvpView) {
            mvpView.contractNotFound();
        }
    }

    public class OnMaxLimitDevicesCommand extends ViewCommand<RegistrationView> {
        public OnMaxLimitDevicesCommand() {
            super("onMaxLimitDevices", AddToEndSingleStrategy.class);
        }

        public void apply(RegistrationView mvpView) {
            mvpView.onMaxLimitDevices();
        }
    }

    public class OnServiceUnavailableCommand extends ViewCommand<RegistrationView> {
        public OnServiceUnavailableCommand() {
            // SkipStrategy here means this command is only built for the beforeApply and
            // afterApply calls and is never placed in the queue.
            super("onServiceUnavailable", SkipStrategy.class);
        }

        public void apply(RegistrationView mvpView) {
            mvpView.onServiceUnavailable();
        }
    }

    public class NoConnectionErrorCommand extends ViewCommand<RegistrationView> {
        public NoConnectionErrorCommand() {
            super("noConnectionError", AddToEndSingleStrategy.class);
        }

        public void apply(RegistrationView mvpView) {
            mvpView.noConnectionError();
        }
    }

    public class OnErrorAppOldCommand extends ViewCommand<RegistrationView> {
        public OnErrorAppOldCommand() {
            super("onErrorAppOld", AddToEndSingleStrategy.class);
        }

        public void apply(RegistrationView mvpView) {
            mvpView.onErrorAppOld();
        }
    }

    public class ShowKeyErrorCommand extends ViewCommand<RegistrationView> {
        public ShowKeyErrorCommand() {
            super("showKeyError", AddToEndSingleStrategy.class);
        }

        public void apply(RegistrationView mvpView) {
            mvpView.showKeyError();
        }
    }

    public class OnErrorBadUserCommand extends ViewCommand<RegistrationView> {
        public OnErrorBadUserCommand() {
            super("onErrorBadUser", AddToEndSingleStrategy.class);
        }

        public void apply(RegistrationView mvpView) {
            mvpView.onErrorBadUser();
        }
    }

    public class OnErrorServerCommand extends ViewCommand<RegistrationView> {
        public OnErrorServerCommand() {
            super("onErrorServer", AddToEndSingleStrategy.class);
        }

        public void apply(RegistrationView mvpView) {
            mvpView.onErrorServer();
        }
    }

    public class OnTimeOutErrorCommand extends ViewCommand<RegistrationView> {
        public OnTimeOutErrorCommand() {
            super("onTimeOutError", AddToEndSingleStrategy.class);
        }

        public void apply(RegistrationView mvpView) {
            mvpView.onTimeOutError();
        }
    }

    public class OnPasswordNeedsToBeChangedErrorCommand extends ViewCommand<RegistrationView> {
        public OnPasswordNeedsToBeChangedErrorCommand() {
            // The tag equals the method name, so repeated password-change errors collapse to one
            // queued command.
            super("onPasswordNeedsToBeChangedError", AddToEndSingleStrategy.class);
        }

        public void apply(RegistrationView mvpView) {
            mvpView.onPasswordNeedsToBeChangedError();
        }
    }

    public class OnAccountLockedErrorCommand extends ViewCommand<RegistrationView> {
        public OnAccountLockedErrorCommand() {
            super("onAccountLockedError", AddToEndSingleStrategy.class);
        }

        public void apply(RegistrationView mvpView) {
            mvpView.onAccountLockedError();
        }
    }

    public class ChangeTitleCommand extends ViewCommand<RegistrationView> {
        public ChangeTitleCommand() {
            super("changeTitle", AddToEndSingleStrategy.class);
        }

        public void apply(RegistrationView mvpView) {
            mvpView.changeTitle();
        }
    }

    public class OnErrorCommand extends ViewCommand<RegistrationView> {
        public OnErrorCommand() {
            // This is the only command in the class using OneExecutionStateStrategy; every other
            // one either replaces by tag or is skipped.
            super("onError", OneExecutionStateStrategy.class);
        }

        public void apply(RegistrationView mvpView) {
            mvpView.onError();
        }
    }

    public class NextFragmentWithAnimationCommand extends ViewCommand<RegistrationView> {
        /**
         * Final and set once in the constructor, so a replay passes the same Fragment object that
         * the presenter supplied.
         */
        public final Fragment fragment;

        public NextFragmentWithAnimationCommand(Fragment fragment) {
            super("nextFragmentWithAnimation", SkipStrategy.class);
            this.fragment = fragment;
        }

        public void apply(RegistrationView mvpView) {
            mvpView.nextFragmentWithAnimation(this.fragment);
        }
    }

    public class ShowErrorStringCommand extends ViewCommand<RegistrationView> {
        /**
         * Holds the exact text given to showErrorString; apply passes it back unchanged.
         */
        public final String text;

        public ShowErrorStringCommand(String text) {
            super("showErrorString", AddToEndSingleStrategy.class);
            this.text = text;
        }

        public void apply(RegistrationView mvpView) {
            mvpView.showErrorString(this.text);
        }
    }

    public class HideErrorCommand extends ViewCommand<RegistrationView> {
        public HideErrorCommand() {
            // hideError and showError use separate tags, so hiding does not remove a queued
            // showError command; both are replayed in the order they were queued.
            super("hideError", AddToEndSingleStrategy.class);
        }

        public void apply(RegistrationView mvpView) {
            mvpView.hideError();
        }
    }

    public class ShowErrorCommand extends ViewCommand<RegistrationView> {
        public final String val;

        public ShowErrorCommand(String val) {
            super("showError", AddToEndSingleStrategy.class);
            this.val = val;
        }

        public void apply(RegistrationView mvpView) {
            mvpView.showError(this.val);
        }
    }

    public class HideButtonCommand extends ViewCommand<RegistrationView> {
        public HideButtonCommand() {
            super("hideButton", AddToEndSingleStrategy.class);
        }

        public void apply(RegistrationView mvpView) {
            mvpView.hideButton();
        }
    }

    public class ShowButtonCommand extends ViewCommand<RegistrationView> {
        public ShowButtonCommand() {
            super("showButton", AddToEndSingleStrategy.class);
        }

        public void apply(RegistrationView mvpView) {
            mvpView.showButton();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<RegistrationView> {
        public ShowLoadingCommand() {
            // showLoading is queued under its own tag with no matching hide command in this class,
            // so once called it stays in the queue and each newly attached view is sent
            // showLoading again.
            super("showLoading", AddToEndSingleStrategy.class);
        }

        public void apply(RegistrationView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * The stored fields mirror setOneHeader's parameters; apply passes them back in the same
     * order, header, sub, then value, so reordering the fields has no effect but reordering the
     * call in apply would.
     */
    public class SetOneHeaderCommand extends ViewCommand<RegistrationView> {
        public final String sub;
        /**
         * Holds the int parameter named i in the constructor.
         */
        public final int value;
        public final String header;
        public SetOneHeaderCommand(String header, String sub, int i) {
            // Only the latest header call is kept under the "setOneHeader" tag; for example, calls
            // with numbers 1 and then 2 leave only the second queued.
            super("setOneHeader", AddToEndSingleStrategy.class);
            this.header = header;
            this.sub = sub;
            this.value = i;
        }

        public void apply(RegistrationView mvpView) {
            mvpView.setOneHeader(this.header, this.sub, this.value);
        }
    }

    public class ShowNavigationCommand extends ViewCommand<RegistrationView> {

        public ShowNavigationCommand() {
            // Kept under its own tag, separate from hideNavigation, so the two can both be queued
            // and the one queued last decides the replayed state.
            super("showNavigation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showNavigation();
        }
    }

    public class HideNavigationCommand extends ViewCommand<RegistrationView> {

        public HideNavigationCommand() {
            // Replaces any earlier queued hideNavigation command and moves the new one to the end
            // of the queue.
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
            // SkipStrategy means apply is never reached through a replay; the fragment is
            // delivered only by the loop in showFragment.
            super("showFragment", SkipStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showFragment(fragment);
        }
    }

}
