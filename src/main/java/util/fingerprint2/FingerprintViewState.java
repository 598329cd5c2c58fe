/*
 * Queues each account menu call as a Moxy command, then forwards it to every attached view.
 * showName, showUseFingerprint and hideUseFingerprint use AddToEndSingleStrategy and are replayed
 * to a view that attaches later. Every other command uses OneExecutionStateStrategy, so it is
 * delivered once and then dropped. Each method runs beforeApply, returns early with the command
 * still queued if no view is attached, forwards the call, then runs afterApply.
 */
package util.fingerprint2;

import androidx.fragment.app.Fragment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each FingerprintView command before passing it to the attached views, so a view that
 * attaches later gets it replayed by the command's strategy.
 */
public class FingerprintViewState extends MvpViewState<FingerprintView> implements FingerprintView {

    @Override
    public void showName(String name) {
        ShowNameCommand command = new ShowNameCommand(name);
        // Queuing before the view check means a name set while detached is still shown once a view
        // attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            // afterApply is skipped, so the queued command stays for replay.
            return;
        }

        for (FingerprintView view : views) {
            view.showName(name);
        }

        // Lets the strategy settle the queue once every attached view has run the call.
        viewCommands.afterApply(command);
    }

    @Override
    public void showUseFingerprint(boolean value) {
        ShowUseFingerprintCommand command = new ShowUseFingerprintCommand(value);
        // A later showUseFingerprint replaces the earlier one in the queue, so only the newest
        // value is replayed.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FingerprintView view : views) {
            view.showUseFingerprint(value);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideUseFingerprint() {
        // Show and hide are distinct commands; with AddToEndSingle, the calls show, hide, show
        // leave the queue as hide then show, so a reattached view ends with the row shown.
        HideUseFingerprintCommand command = new HideUseFingerprintCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FingerprintView view : views) {
            view.hideUseFingerprint();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void goBack() {
        // One-shot: if no view is attached, the back navigation waits in the queue and runs once
        // on the next attach.
        GoBackCommand command = new GoBackCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FingerprintView view : views) {
            view.goBack();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showActivityPin() {
        ShowActivityPinCommand command = new ShowActivityPinCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FingerprintView view : views) {
            view.showActivityPin();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFingerprintTerms() {
        ShowFingerprintTermsCommand command = new ShowFingerprintTermsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FingerprintView view : views) {
            view.showFingerprintTerms();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        // The fragment is held by the queued command until a view applies it, so it stays
        // referenced until then.
        ReplaceFragmentCommand command = new ReplaceFragmentCommand(fragment);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FingerprintView view : views) {
            view.replaceFragment(fragment);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteProfileDialog() {
        // If called twice before any view attaches, both commands queue and the dialog opens twice
        // when one does.
        ShowDeleteProfileDialogCommand command = new ShowDeleteProfileDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FingerprintView view : views) {
            view.showDeleteProfileDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDisableDialog() {
        // Delivered to every view attached at call time, so two attached views each open the
        // dialog.
        ShowDisableDialogCommand command = new ShowDisableDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FingerprintView view : views) {
            view.showDisableDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showExtraProfilesDialog() {
        ShowExtraProfilesDialogCommand command = new ShowExtraProfilesDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FingerprintView view : views) {
            view.showExtraProfilesDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNotConfiguredDialog() {
        // Shown to the views attached at call time, then removed; a view attaching afterwards
        // never sees it.
        ShowNotConfiguredDialogCommand command = new ShowNotConfiguredDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FingerprintView view : views) {
            view.showNotConfiguredDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String error) {
        // Unlike the verification screen's error, this one is one-shot: a reattached view does not
        // show an error it already displayed.
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FingerprintView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    public class ShowNameCommand extends ViewCommand<FingerprintView> {
        public final String name;

        public ShowNameCommand(String name) {
            // The string "showName" is the command's tag, given to Moxy together with the strategy
            // class.
            super("showName", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(FingerprintView mvpView) {
            // Used on replay: Moxy calls apply with a newly attached view, which is how the name
            // reaches a re-created screen.
            mvpView.showName(name);
        }
    }

    public class ShowUseFingerprintCommand extends ViewCommand<FingerprintView> {
        public final boolean value;

        public ShowUseFingerprintCommand(boolean value) {
            // The boolean is captured at call time, so replay shows the value of that call.
            super("showUseFingerprint", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(FingerprintView mvpView) {
            mvpView.showUseFingerprint(value);
        }
    }

    public class HideUseFingerprintCommand extends ViewCommand<FingerprintView> {
        public HideUseFingerprintCommand() {
            // Carries no data; its presence in the queue alone hides the row on replay.
            super("hideUseFingerprint", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FingerprintView mvpView) {
            mvpView.hideUseFingerprint();
        }
    }

    public class GoBackCommand extends ViewCommand<FingerprintView> {
        public GoBackCommand() {
            // Dropped from the queue once applied, so going back never repeats on reattach.
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FingerprintView mvpView) {
            mvpView.goBack();
        }
    }

    public class ShowActivityPinCommand extends ViewCommand<FingerprintView> {
        public ShowActivityPinCommand() {
            super("showActivityPin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FingerprintView mvpView) {
            mvpView.showActivityPin();
        }
    }

    public class ShowFingerprintTermsCommand extends ViewCommand<FingerprintView> {
        public ShowFingerprintTermsCommand() {
            super("showFingerprintTerms", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FingerprintView mvpView) {
            mvpView.showFingerprintTerms();
        }
    }

    public class ReplaceFragmentCommand extends ViewCommand<FingerprintView> {
        public final Fragment fragment;

        public ReplaceFragmentCommand(Fragment fragment) {
            // A second replaceFragment made before any view attaches queues another command rather
            // than replacing this one, so both run in order.
            super("replaceFragment", OneExecutionStateStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(FingerprintView mvpView) {
            mvpView.replaceFragment(fragment);
        }
    }

    public class ShowDeleteProfileDialogCommand extends ViewCommand<FingerprintView> {
        public ShowDeleteProfileDialogCommand() {
            // Dialog commands are one-shot, so a re-created view does not reopen a dialog that was
            // already shown.
            super("showDeleteProfileDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FingerprintView mvpView) {
            mvpView.showDeleteProfileDialog();
        }
    }

    public class ShowDisableDialogCommand extends ViewCommand<FingerprintView> {
        public ShowDisableDialogCommand() {
            super("showDisableDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FingerprintView mvpView) {
            mvpView.showDisableDialog();
        }
    }

    public class ShowExtraProfilesDialogCommand extends ViewCommand<FingerprintView> {
        public ShowExtraProfilesDialogCommand() {
            super("showExtraProfilesDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FingerprintView mvpView) {
            mvpView.showExtraProfilesDialog();
        }
    }

    public class ShowNotConfiguredDialogCommand extends ViewCommand<FingerprintView> {
        public ShowNotConfiguredDialogCommand() {
            super("showNotConfiguredDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FingerprintView mvpView) {
            mvpView.showNotConfiguredDialog();
        }
    }

    public class ShowErrorCommand extends ViewCommand<FingerprintView> {
        /**
         * The message is kept as given, including null; nothing here checks it.
         */
        public final String error;

        public ShowErrorCommand(String error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(FingerprintView mvpView) {
            mvpView.showError(error);
        }
    }
}
