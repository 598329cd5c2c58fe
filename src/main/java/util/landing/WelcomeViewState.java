/*
 * Passes each WelcomeView call on to every attached view and records it in Moxy's command queue,
 * so that a view attached later is replayed what it missed. Each method wraps its arguments in a
 * matching ViewCommand and hands it to beforeApply. It then forwards the call to the views and
 * ends with afterApply. The inner command classes hold the method name, the strategy class and the
 * arguments, and their apply method repeats the call on one view.
 */
package util.landing;

import androidx.fragment.app.Fragment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class WelcomeViewState extends MvpViewState<WelcomeView> implements WelcomeView {

    @Override
    public void showBottomPopupFragment(Fragment fragment) {
        ShowBottomPopupCommand nextFragment = new ShowBottomPopupCommand(fragment);
        // beforeApply runs before the view check, so the command is queued under its strategy even
        // when no view is attached.
        viewCommands.beforeApply(nextFragment);
        // Returning here skips afterApply, so a one-shot command stays queued and is delivered
        // when the next view attaches.
        if (hasNotView()) {
            return;
        }
        for (WelcomeView mvpView: views) {
            mvpView.showBottomPopupFragment(fragment);
        }
        // For OneExecutionStateStrategy this removes the popup command once it is shown, so a
        // recreated view does not show the popup again.
        viewCommands.afterApply(nextFragment);
    }

    @Override
    public void changeTitle() {
        ChangeTitleCommand nextFragment = new ChangeTitleCommand();
        // AddToEndSingleStrategy drops any earlier queued title change, so a reattached view
        // replays only the latest one.
        viewCommands.beforeApply(nextFragment);
        if (hasNotView()) {
            return;
        }
        for (WelcomeView mvpView: views) {
            mvpView.changeTitle();
        }
        viewCommands.afterApply(nextFragment);
    }

    @Override
    public void nextFragmentWithAnimation(Fragment fragment) {
        NextFragmentCommand nextFragment = new NextFragmentCommand(fragment);
        // The Skip strategy queues nothing, so this transition reaches only the views attached
        // right now.
        viewCommands.beforeApply(nextFragment);
        if (hasNotView()) {
            return;
        }
        for (WelcomeView mvpView: views) {
            mvpView.nextFragmentWithAnimation(fragment);
        }
        viewCommands.afterApply(nextFragment);
    }


    @Override
    public void showNavigation() {
        ShowNavigationCommand command = new ShowNavigationCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (WelcomeView view : views) {
            view.showNavigation();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideNavigation() {
        HideNavigationCommand command = new HideNavigationCommand();
        // Under AddToEndSingleStrategy this stays queued after delivery, so every newly attached
        // view hides its navigation again.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (WelcomeView view : views) {
            view.hideNavigation();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFragment(Fragment fragment) {
        // This uses the Skip strategy, so with no view attached the fragment is never shown.
        ShowFragmentCommand command = new ShowFragmentCommand(fragment);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (WelcomeView view : views) {
            view.showFragment(fragment);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The name string and strategy class passed to super tell the queue how to store this command.
     */
    public class NextFragmentCommand extends ViewCommand<WelcomeView> {

        /**
         * The fragment reference is kept so that replaying applies the same instance that was
         * passed in.
         */
        public final Fragment fragment;

        public NextFragmentCommand(Fragment fragment) {
            super("nextFragmentWithAnimation", SkipStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(WelcomeView mvpView) {
            mvpView.nextFragmentWithAnimation(fragment);
        }
    }

    public class ShowBottomPopupCommand extends ViewCommand<WelcomeView> {

        public final Fragment fragment;

        public ShowBottomPopupCommand(Fragment fragment) {
            // The one-shot strategy here must match the annotation on WelcomeView, so that queued
            // and direct calls behave alike.
            super("showBottomPopupFragment", OneExecutionStateStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(WelcomeView mvpView) {
            mvpView.showBottomPopupFragment(fragment);
        }
    }

    public class ChangeTitleCommand extends ViewCommand<WelcomeView> {

        public ChangeTitleCommand() {
            super("changeTitle", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WelcomeView mvpView) {
            mvpView.changeTitle();
        }
    }

    public class ShowNavigationCommand extends ViewCommand<WelcomeView> {

        public ShowNavigationCommand() {
            super("showNavigation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeView mvpView) {
            mvpView.showNavigation();
        }
    }

    public class HideNavigationCommand extends ViewCommand<WelcomeView> {

        public HideNavigationCommand() {
            super("hideNavigation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WelcomeView mvpView) {
            mvpView.hideNavigation();
        }
    }

    public class ShowFragmentCommand extends ViewCommand<WelcomeView> {
        public final Fragment fragment;

        public ShowFragmentCommand(Fragment fragment) {
            super("showFragment", SkipStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(WelcomeView mvpView) {
            mvpView.showFragment(fragment);
        }
    }
}
