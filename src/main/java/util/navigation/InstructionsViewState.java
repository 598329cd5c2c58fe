/*
 * Buffers and dispatches commands for an InstructionsView under the Moxy MVP library, so presenter
 * calls reach views that attach later or reattach after being recreated. Each view method builds a
 * command object and hands it to viewCommands.beforeApply so that the command's strategy can queue
 * or drop it. It then returns early if no view is attached, or otherwise calls the same method on
 * every attached view before afterApply. The nested command classes carry each call's arguments
 * and pick a strategy: one-shot navigation actions, latest-only title and navigation bar state,
 * and a skipped fragment display.
 */
package util.navigation;

import androidx.fragment.app.Fragment;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class InstructionsViewState extends MvpViewState<InstructionsView> implements InstructionsView {

    @Override
    public void popFragment() {
        InstructionsViewState.PopFragmentCommand command = new InstructionsViewState.PopFragmentCommand();
        // beforeApply must run before the view check, otherwise a pop requested while no view is
        // attached would be lost instead of waiting for the next attach.
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InstructionsView view = (InstructionsView)iterator.next();
            view.popFragment();
        }

        // afterApply lets the one-execution strategy drop the command once views have run it, so a
        // later reattach does not pop again.
        this.viewCommands.afterApply(command);

    }

    @Override
    public void changeTitle() {

        InstructionsViewState.ChangeTitleCommand command = new InstructionsViewState.ChangeTitleCommand();
        // With the add-to-end-single strategy only the newest title change stays queued, and it is
        // replayed on every reattach.
        this.viewCommands.beforeApply(command);

        if(this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InstructionsView view = (InstructionsView)iterator.next();
            view.changeTitle();

        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void nextFragmentWithAnimation(Fragment fragment) {
        // The fragment instance is captured in the command, so it stays referenced while the
        // command waits in the queue.
        InstructionsViewState.NextFragmentCommand command = new InstructionsViewState.NextFragmentCommand(fragment);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InstructionsView view = (InstructionsView)iterator.next();
            view.nextFragmentWithAnimation(fragment);

        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void startFTNActivity() {
        InstructionsViewState.StartFtnActivityCommand command = new InstructionsViewState.StartFtnActivityCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();
        while(iterator.hasNext()) {
            InstructionsView view = (InstructionsView)iterator.next();
            view.startFTNActivity();
        }
        this.viewCommands.afterApply(command);

    }


    @Override
    public void showNavigation() {
        // Show and hide are separate command types, so each removes only its own earlier entry:
        // after show, hide, show the queue holds hide then show, and replay ends with the
        // navigation visible.
        ShowNavigationCommand command = new ShowNavigationCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InstructionsView view : views) {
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
        for (InstructionsView view : views) {
            view.hideNavigation();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFragment(Fragment fragment) {
        // Under the skip strategy the command is never queued, so a fragment shown while no view
        // is attached is dropped rather than shown on attach.
        ShowFragmentCommand command = new ShowFragmentCommand(fragment);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InstructionsView view : views) {
            view.showFragment(fragment);
        }
        viewCommands.afterApply(command);
    }

    /**
     * When a view attaches, the queued commands reach it through apply; the string passed to super
     * is the command's tag.
     */
    public class PopFragmentCommand extends ViewCommand<InstructionsView> {
        public PopFragmentCommand() {
            super("popFragment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InstructionsView view) {
            view.popFragment();
        }
    }

    public class StartFtnActivityCommand extends ViewCommand<InstructionsView> {
        public StartFtnActivityCommand() {
            super("startFTNActivity", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InstructionsView view) {
            view.startFTNActivity();
        }
    }

    public class NextFragmentCommand extends ViewCommand<InstructionsView> {
        public final Fragment fragment;

        public NextFragmentCommand(Fragment fragment) {
            super("nextFragmentWithAnimation", OneExecutionStateStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(InstructionsView view) {
            view.nextFragmentWithAnimation(this.fragment);
        }
    }

    public class ChangeTitleCommand extends ViewCommand<InstructionsView> {
        public ChangeTitleCommand() {
            // The command is kept in the queue after running, so a recreated view gets its title
            // set again.
            super("changeTitle", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(InstructionsView view) {
            view.changeTitle();
        }
    }

    public class ShowNavigationCommand extends ViewCommand<InstructionsView> {

        public ShowNavigationCommand() {
            super("showNavigation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(InstructionsView mvpView) {
            mvpView.showNavigation();
        }
    }

    public class HideNavigationCommand extends ViewCommand<InstructionsView> {

        public HideNavigationCommand() {
            super("hideNavigation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(InstructionsView mvpView) {
            mvpView.hideNavigation();
        }
    }

    public class ShowFragmentCommand extends ViewCommand<InstructionsView> {
        public final Fragment fragment;

        public ShowFragmentCommand(Fragment fragment) {
            super("showFragment", SkipStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(InstructionsView mvpView) {
            mvpView.showFragment(fragment);
        }
    }
}
