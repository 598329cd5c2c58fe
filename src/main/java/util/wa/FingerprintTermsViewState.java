/*
 * Moxy view state for FingerprintTermsView. Each method wraps the call in a ViewCommand and lets
 * the command's strategy update the replay queue through beforeApply. It then forwards the call to
 * every attached view and calls afterApply. Views that attach later receive what the queue still
 * holds, so each strategy decides whether a call is replayed.
 */
package util.wa;

import androidx.fragment.app.Fragment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class FingerprintTermsViewState extends MvpViewState<FingerprintTermsView> implements FingerprintTermsView {


    /**
     * Declared by the parent view contract; its command uses OneExecutionStateStrategy, so it is
     * queued, run once on the attached views, then removed.
     */
    @Override
    public void showNavigation() {
        ShowNavigationCommand command = new ShowNavigationCommand();
        viewCommands.beforeApply(command);
        // Without views, afterApply is skipped, so the command stays queued and is applied when a
        // view attaches; a one-shot command then runs once there.
        if (hasNotView()) {
            return;
        }
        for (FingerprintTermsView view : views) {
            view.showNavigation();
        }
        // For one-shot commands this removes them from the queue, so they are not replayed to
        // views that attach later.
        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy, unlike showNavigation, so the last hideNavigation call stays
     * queued and is reapplied to each view that attaches.
     */
    @Override
    public void hideNavigation() {
        HideNavigationCommand command = new HideNavigationCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FingerprintTermsView view : views) {
            view.hideNavigation();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFragment(Fragment fragment) {
        // SkipStrategy keeps nothing in the queue, so a fragment passed while no view is attached
        // is never shown.
        ShowFragmentCommand command = new ShowFragmentCommand(fragment);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FingerprintTermsView view : views) {
            view.showFragment(fragment);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Matches the interface annotation: kept queued only until a view has run it once.
     */
    public class ShowCheckPinCommand extends ViewCommand<FingerprintTermsView> {

        public ShowCheckPinCommand() {
            super("showCheckPin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FingerprintTermsView mvpView) {
            mvpView.showCheckPin();
        }
    }

    @Override
    public void showCheckPin() {
        ShowCheckPinCommand showCheckPinCommand = new ShowCheckPinCommand();
        viewCommands.beforeApply(showCheckPinCommand);

        if (hasNotView()) {
            return;
        }

        for (FingerprintTermsView view : views) {
            view.showCheckPin();
        }

        viewCommands.afterApply(showCheckPinCommand);
    }

    /**
     * changeTitle has no annotation on the interface but gets AddToEndSingleStrategy here; a later
     * call replaces the queued one.
     */
    public class ChangeTitleCommand extends ViewCommand<FingerprintTermsView> {

        public ChangeTitleCommand() {
            super("changeTitle", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FingerprintTermsView mvpView) {
            mvpView.changeTitle();
        }
    }

    @Override
    public void changeTitle() {
        ChangeTitleCommand changeTitleCommand = new ChangeTitleCommand();
        viewCommands.beforeApply(changeTitleCommand);

        if (hasNotView()) {
            return;
        }

        for (FingerprintTermsView view : views) {
            view.changeTitle();
        }

        viewCommands.afterApply(changeTitleCommand);
    }

    public class ShowNavigationCommand extends ViewCommand<FingerprintTermsView> {

        public ShowNavigationCommand() {
            super("showNavigation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FingerprintTermsView mvpView) {
            mvpView.showNavigation();
        }
    }

    public class HideNavigationCommand extends ViewCommand<FingerprintTermsView> {

        public HideNavigationCommand() {
            super("hideNavigation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FingerprintTermsView mvpView) {
            mvpView.hideNavigation();
        }
    }

    public class ShowFragmentCommand extends ViewCommand<FingerprintTermsView> {
        public final Fragment fragment;

        public ShowFragmentCommand(Fragment fragment) {
            super("showFragment", SkipStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(FingerprintTermsView mvpView) {
            mvpView.showFragment(fragment);
        }
    }
}
