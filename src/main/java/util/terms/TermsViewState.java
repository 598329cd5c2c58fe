/*
 * Queues and forwards TermsView calls for the Moxy view state: each interface method wraps its
 * arguments in a ViewCommand, registers it with viewCommands.beforeApply, calls the same method on
 * every attached view, then reports completion with afterApply. When no view is attached the
 * method returns right after beforeApply, so the strategy given to each command's constructor
 * decides what is replayed once a view attaches. The inner command classes carry the arguments and
 * re-run the matching view method during that replay.
 */
package util.terms;

import androidx.fragment.app.Fragment;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import okhttp3.ResponseBody;

public class TermsViewState extends MvpViewState<TermsView> implements TermsView {

    @Override
    public void showPdf(ResponseBody body) {
        ShowPdfCommand showPdfCommand = new ShowPdfCommand(body);
        // Registering before the no-view check is what lets a call made while detached still reach
        // a view later; under OneExecutionStateStrategy the command stays queued until it has run
        // once.
        this.viewCommands.beforeApply(showPdfCommand);

        // Returning here skips afterApply, so the command stays in the queue and is delivered when
        // a view attaches instead of being lost.
        if (this.hasNotView()) {
            return;
        }
        Iterator<TermsView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            TermsView view = iterator.next();
            view.showPdf(body);
        }

        this.viewCommands.afterApply(showPdfCommand);
    }

    @Override
    public void showNavigation() {
        // The command used here is tagged onError, yet its apply replays showNavigation, so queued
        // entries for this call appear under that tag.
        ShowErrorCommand onErrorCommand = new ShowErrorCommand();
        this.viewCommands.beforeApply(onErrorCommand);

        if (this.hasNotView()) {
            return;
        }
        Iterator<TermsView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            TermsView view = iterator.next();
            view.showNavigation();
        }

        this.viewCommands.afterApply(onErrorCommand);
    }

    @Override
    public void goBack() {
        GoBackCommand goBackCommand = new GoBackCommand();
        this.viewCommands.beforeApply(goBackCommand);

        if (this.hasNotView()) {
            return;
        }
        Iterator<TermsView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            TermsView view = iterator.next();
            view.goBack();
        }

        this.viewCommands.afterApply(goBackCommand);
    }


    @Override
    public void hideLoading() {
        // HideLoadingCommand and ShowLoadingCommand carry different tags, so
        // AddToEndSingleStrategy keeps one of each in the queue rather than letting one replace
        // the other.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (this.hasNotView()) {
            return;
        }
        Iterator<TermsView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            TermsView view = iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (this.hasNotView()) {
            return;
        }
        Iterator<TermsView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            TermsView view = iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }


    @Override
    public void hideNavigation() {
        // Same record, forward and complete sequence as the methods above, written with an
        // enhanced for loop over views.
        HideNavigationCommand command = new HideNavigationCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TermsView view : views) {
            view.hideNavigation();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFragment(Fragment fragment) {
        // SkipStrategy does not keep the command, so a fragment passed while no view is attached
        // is not shown when a view attaches later.
        ShowFragmentCommand command = new ShowFragmentCommand(fragment);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TermsView view : views) {
            view.showFragment(fragment);
        }
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy drops any earlier command with the tag showLoading and appends this
     * one, so repeated calls leave a single entry to replay.
     */
    public class ShowLoadingCommand extends ViewCommand<TermsView> {
        public ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TermsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<TermsView> {
        public HideLoadingCommand() {
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TermsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowPdfCommand extends ViewCommand<TermsView> {
        /**
         * Held so that a replay passes the same body object the caller gave to showPdf.
         */
        public final ResponseBody body;

        public ShowPdfCommand(ResponseBody body) {
            // OneExecutionStateStrategy removes the command after it has run once, so a reattached
            // view does not receive the same PDF twice.
            super("showPdf", OneExecutionStateStrategy.class);
            this.body = body;
        }

        @Override
        public void apply(TermsView mvpView) {
            mvpView.showPdf(this.body);
        }
    }

    public class GoBackCommand extends ViewCommand<TermsView> {
        public GoBackCommand() {
            // One-shot like showPdf, so navigating back is not repeated each time a view
            // reattaches.
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TermsView mvpView) {
            mvpView.goBack();
        }
    }

    public class ShowErrorCommand extends ViewCommand<TermsView> {
        public ShowErrorCommand() {
            super("onError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TermsView mvpView) {
            mvpView.showNavigation();
        }
    }

    public class HideNavigationCommand extends ViewCommand<TermsView> {

        public HideNavigationCommand() {
            // Only the latest hideNavigation is kept for replay; its tag differs from onError, so
            // it does not replace a queued showNavigation.
            super("hideNavigation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TermsView mvpView) {
            mvpView.hideNavigation();
        }
    }

    public class ShowFragmentCommand extends ViewCommand<TermsView> {
        /**
         * Stored only so apply can pass the same fragment, since SkipStrategy never keeps this
         * command for replay.
         */
        public final Fragment fragment;

        public ShowFragmentCommand(Fragment fragment) {
            super("showFragment", SkipStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(TermsView mvpView) {
            mvpView.showFragment(fragment);
        }
    }
}
