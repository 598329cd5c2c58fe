/*
 * Buffers the verification screen's UI commands so they outlive views that detach and reattach.
 * Each VerificationView method wraps its call in a ViewCommand and records it in the inherited
 * viewCommands queue with beforeApply. It then forwards the call to every attached view and
 * finally calls afterApply, so the command's strategy can prune the queue. The nested command
 * classes carry any argument and fix the strategy. Title, progress, reset, error, info and
 * no-pending commands keep only their latest copy queued, while unlock-page, fragment,
 * error-screen, dialog, cancel and close commands are removed after one delivery. A view that
 * attaches later gets the queued commands through each command's apply.
 */
package util.device2;

import androidx.fragment.app.Fragment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import prinera.hiq.ru.app.screens.general.unlock.UnlockDevicePageFragment;

/**
 * Records each VerificationView command before passing it to the attached views, so a view that
 * attaches later gets it replayed by the command's strategy.
 */
public class PinChangeViewState extends MvpViewState<VerificationView> implements VerificationView {

    @Override
    public void changeTitle() {
        // The command is recorded before the view check, so with no view attached it still sits in
        // the queue and is replayed through apply once a view attaches.
        ChangeTitleCommand command = new ChangeTitleCommand();
        viewCommands.beforeApply(command);

        // With no view the method returns before afterApply, so nothing is pruned; queued title
        // changes stay there for the next view to receive.
        if (hasNotView()) {
            return;
        }

        // views is the set of attached views inherited from MvpViewState; each gets the call
        // directly, not through the command's apply.
        for (VerificationView view : views) {
            view.changeTitle();
        }

        // afterApply runs only after delivery; for AddToEndSingleStrategy it leaves the entry
        // queued so later views see the latest title, while for OneExecutionStateStrategy it
        // removes it.
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // Showing and hiding progress use separate command classes and tags, so the queue keeps
        // one of each in call order; for example show, hide, show leaves [hide, show], and a
        // reattached view ends with progress visible.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void resetState() {
        // A reset is queued like the other single-copy commands, so an older reset is replaced by
        // the newest one rather than replayed twice.
        ResetStateCommand command = new ResetStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.resetState();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showVerificationError() {
        // Errors are queued with AddToEndSingleStrategy, so a view attaching after the error still
        // shows it, and only the latest error command is replayed.
        ShowVerificationErrorCommand command = new ShowVerificationErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.showVerificationError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onNoPendingVerification() {
        OnNoPendingVerificationCommand command = new OnNoPendingVerificationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.onNoPendingVerification();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfo() {
        ShowInfoCommand command = new ShowInfoCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.showInfo();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showUnlockPage(UnlockDevicePageFragment unlockPageFragment) {
        // The fragment instance travels inside the command; if no view is attached it stays queued
        // until one attaches, is shown once, and is then dropped from the queue.
        ShowUnlockPageCommand command = new ShowUnlockPageCommand(unlockPageFragment);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.showUnlockPage(unlockPageFragment);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFragmentFromLeft(Fragment fragment) {
        // Same one-shot handling as the unlock page: a fragment pushed while no view is attached
        // is held and shown exactly once on the next attach.
        ShowFragmentFromLeftCommand command = new ShowFragmentFromLeftCommand(fragment);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.showFragmentFromLeft(fragment);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorScreen() {
        ShowErrorScreenCommand command = new ShowErrorScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.showErrorScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showExpiredDialog() {
        // Dialog commands are one-shot, so a dialog shown to one view is not shown again when the
        // view is recreated.
        ShowExpiredDialogCommand command = new ShowExpiredDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.showExpiredDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showTimeErrorDialog() {
        ShowTimeErrorDialogCommand command = new ShowTimeErrorDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.showTimeErrorDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void cancel() {
        // A cancel issued while detached waits in the queue and reaches the next attached view
        // once; after that delivery it is removed and not repeated.
        CancelCommand command = new CancelCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.cancel();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        // Close behaves like cancel: queued while no view is attached, delivered once, then
        // removed so a new view is not closed again.
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command's tag string names the view method it replays; the strategy class passed with
     * it decides how the queue treats earlier copies.
     */
    public class ChangeTitleCommand extends ViewCommand<VerificationView> {
        public ChangeTitleCommand() {
            super("changeTitle", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VerificationView mvpView) {
            mvpView.changeTitle();
        }
    }

    public class ShowProgressCommand extends ViewCommand<VerificationView> {
        public ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VerificationView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<VerificationView> {
        public HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VerificationView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ResetStateCommand extends ViewCommand<VerificationView> {
        public ResetStateCommand() {
            super("resetState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VerificationView mvpView) {
            mvpView.resetState();
        }
    }

    public class ShowVerificationErrorCommand extends ViewCommand<VerificationView> {
        public ShowVerificationErrorCommand() {
            super("showVerificationError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VerificationView mvpView) {
            mvpView.showVerificationError();
        }
    }

    public class OnNoPendingVerificationCommand extends ViewCommand<VerificationView> {
        public OnNoPendingVerificationCommand() {
            super("onNoPendingVerification", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VerificationView mvpView) {
            mvpView.onNoPendingVerification();
        }
    }

    public class ShowInfoCommand extends ViewCommand<VerificationView> {
        public ShowInfoCommand() {
            super("showInfo", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VerificationView mvpView) {
            mvpView.showInfo();
        }
    }

    public class ShowUnlockPageCommand extends ViewCommand<VerificationView> {
        /**
         * Held so the command can replay the same fragment instance later; the queue keeps it
         * reachable until the command is removed.
         */
        public final UnlockDevicePageFragment unlockPageFragment;

        public ShowUnlockPageCommand(UnlockDevicePageFragment unlockPageFragment) {
            super("showUnlockPage", OneExecutionStateStrategy.class);
            this.unlockPageFragment = unlockPageFragment;
        }

        @Override
        public void apply(VerificationView mvpView) {
            mvpView.showUnlockPage(unlockPageFragment);
        }
    }

    public class ShowFragmentFromLeftCommand extends ViewCommand<VerificationView> {
        /**
         * The argument is stored here because replay happens later through apply, when the
         * original call has already returned.
         */
        public final Fragment fragment;

        public ShowFragmentFromLeftCommand(Fragment fragment) {
            super("showFragmentFromLeft", OneExecutionStateStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(VerificationView mvpView) {
            mvpView.showFragmentFromLeft(fragment);
        }
    }

    public class ShowErrorScreenCommand extends ViewCommand<VerificationView> {
        public ShowErrorScreenCommand() {
            super("showErrorScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VerificationView mvpView) {
            mvpView.showErrorScreen();
        }
    }

    public class ShowExpiredDialogCommand extends ViewCommand<VerificationView> {
        public ShowExpiredDialogCommand() {
            super("showExpiredDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VerificationView mvpView) {
            mvpView.showExpiredDialog();
        }
    }

    public class ShowTimeErrorDialogCommand extends ViewCommand<VerificationView> {
        public ShowTimeErrorDialogCommand() {
            super("showTimeErrorDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VerificationView mvpView) {
            mvpView.showTimeErrorDialog();
        }
    }

    public class CancelCommand extends ViewCommand<VerificationView> {
        public CancelCommand() {
            super("cancel", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VerificationView mvpView) {
            mvpView.cancel();
        }
    }

    public class CloseCommand extends ViewCommand<VerificationView> {
        public CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VerificationView mvpView) {
            mvpView.close();
        }
    }
}
