/*
 * Mirrors each VerificationMainView call from the presenter as a Moxy command: the command is
 * queued by its strategy, then forwarded to all attached views, and the queue is replayed to any
 * view that attaches later so screen state survives re-creation. Every method runs these steps in
 * order: create the command, call beforeApply, return early when no view exists, loop over the
 * views, then call afterApply. Most commands use add-to-end-single, which keeps only the latest
 * command of each type, so replay restores the last text, card name and button state. The dialog
 * and the move to the registration start page use one-execution, and fragment changes use skip.
 */
package util.verification2;

import androidx.fragment.app.Fragment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class VerificationViewState extends MvpViewState<VerificationMainView> implements VerificationMainView {

    @Override
    public void goToStartingPageRegistration() {

        GoToStartingPageRegistrationCommand command = new GoToStartingPageRegistrationCommand();
        viewCommands.beforeApply(command);
        // Without a view the method stops after queuing; the stored command runs when a view
        // attaches, and one-execution commands are removed only after that delivery.
        if (hasNotView()) return;
        for (VerificationMainView view: views) {
            view.goToStartingPageRegistration();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void changeBodyTextOnTheNormal() {

        ChangeBodyTextOnTheNormalCommand command = new ChangeBodyTextOnTheNormalCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VerificationMainView view: views) {
            view.changeBodyTextOnTheNormal();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showDisableFingerprintDialog() {

        ShowDisableFingerprintDialogCommand command = new ShowDisableFingerprintDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VerificationMainView view: views) {
            view.showDisableFingerprintDialog();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showSwedishLogo() {

        // The command queued for showSwedishLogo is ChangeTitleCommand with the tag "changeTitle";
        // the command type, not the method name, decides what its strategy replaces.
        ChangeTitleCommand command = new ChangeTitleCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VerificationMainView view: views) {
            view.showSwedishLogo();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void setUserCardName(String userName) {

        // userName is held in the command so replay passes the same value; a later call replaces
        // the earlier command of this type, so only the latest name is restored.
        SetUserCardNameCommand command = new SetUserCardNameCommand(userName);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VerificationMainView view: views) {
            view.setUserCardName(userName);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showFragment(Fragment fragment) {

        // Queued as NextFragmentCommand with the skip strategy, so no record is kept: if no view
        // is attached, the fragment is dropped rather than shown later.
        NextFragmentCommand command = new NextFragmentCommand(fragment);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VerificationMainView view: views) {
            view.showFragment(fragment);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void changeBodyTextOnTheError() {

        // Normal and error body text are separate command types, so both can sit in the queue and
        // replay runs them in queue order: error, normal, then error again leaves the queue as
        // normal, error, since the first error command is removed, and replay ends on the error
        // text.
        ChangeBodyTextOnTheErrorCommand command = new ChangeBodyTextOnTheErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VerificationMainView view: views) {
            view.changeBodyTextOnTheError();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void hideButton() {

        HideButtonCommand command = new HideButtonCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VerificationMainView view: views) {
            view.hideButton();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void setUserCardDescription() {

        SetUserCardDescriptionCommand command = new SetUserCardDescriptionCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (VerificationMainView view: views) {
            view.setUserCardDescription();
        }
        viewCommands.afterApply(command);

    }


    @Override
    public void showNavigation() {
        // Show and hide navigation are separate types, so both stay queued and their order decides
        // the state on replay: hide, show, then hide again leaves the queue as show, hide, and a
        // re-attached view ends with navigation hidden.
        ShowNavigationCommand command = new ShowNavigationCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (VerificationMainView view : views) {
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
        for (VerificationMainView view : views) {
            view.hideNavigation();
        }
        viewCommands.afterApply(command);
    }

    public class ChangeTitleCommand extends ViewCommand<VerificationMainView> {
        public ChangeTitleCommand() {
            super("changeTitle", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VerificationMainView view) {
            view.showSwedishLogo();
        }

    }

    /**
     * Carries the fragment only for the direct call, because the skip strategy never stores this
     * command for replay.
     */
    public class NextFragmentCommand extends ViewCommand<VerificationMainView> {

        public final Fragment fragment;

        public NextFragmentCommand(Fragment fragment) {
            super("nextFragmentWithAnimation", SkipStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(VerificationMainView view) {
            view.showFragment(fragment);
        }

    }

    /**
     * One-execution: the dialog is shown once on delivery, either immediately or at the next
     * attach, and is not reopened on later re-attaches.
     */
    public class ShowDisableFingerprintDialogCommand extends ViewCommand<VerificationMainView> {

        public ShowDisableFingerprintDialogCommand() {
            super("showDisableFingerprintDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VerificationMainView view) {
            view.showDisableFingerprintDialog();
        }

    }

    /**
     * Add-to-end-single keeps at most one HideButtonCommand, and no method here shows the button
     * again, so once queued the button is hidden again on every replay.
     */
    public class HideButtonCommand extends ViewCommand<VerificationMainView> {

        public HideButtonCommand() {
            super("hideButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VerificationMainView view) {
            view.hideButton();
        }

    }

    public class ChangeBodyTextOnTheNormalCommand extends ViewCommand<VerificationMainView> {

        public ChangeBodyTextOnTheNormalCommand() {
            super("changeBodyTextOnTheNormal", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VerificationMainView view) {
            view.changeBodyTextOnTheNormal();
        }

    }

    public class ChangeBodyTextOnTheErrorCommand extends ViewCommand<VerificationMainView> {

        public ChangeBodyTextOnTheErrorCommand() {
            super("changeBodyTextOnTheError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VerificationMainView view) {
            view.changeBodyTextOnTheError();
        }

    }

    public class SetUserCardDescriptionCommand extends ViewCommand<VerificationMainView> {

        public SetUserCardDescriptionCommand() {
            super("setUserCardDescription", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VerificationMainView view) {
            view.setUserCardDescription();
        }

    }

    public class SetUserCardNameCommand extends ViewCommand<VerificationMainView> {

        /**
         * Holds the name passed to setUserCardName for replay; it is not checked, so a null name
         * is forwarded unchanged to each view.
         */
        public final String userName;

        public SetUserCardNameCommand(String userName) {
            super("setUserCardName", AddToEndSingleStrategy.class);
            this.userName = userName;
        }

        @Override
        public void apply(VerificationMainView view) {
            view.setUserCardName(userName);
        }

    }

    public class GoToStartingPageRegistrationCommand extends ViewCommand<VerificationMainView> {

        public GoToStartingPageRegistrationCommand() {
            // Delivered once, so a re-attached view is not sent to the registration start page
            // again.
            super("goToStartingPageRegistration", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VerificationMainView view) {
            view.goToStartingPageRegistration();
        }

    }

    public class ShowNavigationCommand extends ViewCommand<VerificationMainView> {

        public ShowNavigationCommand() {
            super("showNavigation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VerificationMainView mvpView) {
            mvpView.showNavigation();
        }
    }

    public class HideNavigationCommand extends ViewCommand<VerificationMainView> {

        public HideNavigationCommand() {
            super("hideNavigation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VerificationMainView mvpView) {
            mvpView.hideNavigation();
        }
    }
}
