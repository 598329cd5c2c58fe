/*
 * Moxy view state for ApiErrorView. Each call wraps its arguments in a command, queues it with
 * beforeApply, forwards the call to every attached view and then hands the command to afterApply.
 * With no view attached, the method returns after queuing, and Moxy replays the queued command
 * when a view attaches. The error, server error and no-connection commands use
 * AddToEndSingleStrategy, which keeps only the latest command for each tag, while getRootApis is
 * one-shot.
 */
package util.mvp;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import prinera.hiq.ru.app.network.errors.APIError;

public class ApiErrorViewState extends MvpViewState<ApiErrorView> implements ApiErrorView {

    @Override
    public void getRootApis(String status) {
        GetRootApisCommand getRootApisCommand = new GetRootApisCommand(status);
        viewCommands.beforeApply(getRootApisCommand);

        // Returning before afterApply leaves the one-shot command in the queue, so it reaches the
        // next view that attaches exactly once.
        if (hasNotView()) {
            return;
        }

        for(ApiErrorView view : views) {
            view.getRootApis(status);
        }

        // For the one-shot strategy, afterApply removes the command, so later attaches do not
        // repeat the call.
        viewCommands.afterApply(getRootApisCommand);
    }

    @Override
    public void showServerError() {
        ShowServerErrorCommand showServerErrorCommand = new ShowServerErrorCommand();
        viewCommands.beforeApply(showServerErrorCommand);

        if (hasNotView()) {
            return;
        }

        for(ApiErrorView view : views) {
            view.showServerError();
        }

        viewCommands.afterApply(showServerErrorCommand);
    }

    @Override
    public void onApiError(APIError error) {
        ApiErrorCommand onApiErrorCommand = new ApiErrorCommand(error);
        viewCommands.beforeApply(onApiErrorCommand);

        if (hasNotView()) {
            return;
        }

        for(ApiErrorView view : views) {
            view.onApiError(error);
        }

        viewCommands.afterApply(onApiErrorCommand);
    }

    @Override
    public void showNoInternetDialog() {
        ShowNoConnectionDialogCommand command = new ShowNoConnectionDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(ApiErrorView view : views) {
            view.showNoInternetDialog();
        }

        viewCommands.afterApply(command);
    }

    public class ApiErrorCommand extends ViewCommand<ApiErrorView> {
        public final APIError error;
        public ApiErrorCommand(APIError error) {
            // Tagged onApiError with AddToEndSingle: a new error replaces any queued earlier one,
            // so a reattached view sees only the latest error.
            super("onApiError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ApiErrorView mvpView) {
            mvpView.onApiError(error);
        }
    }

    public class ShowServerErrorCommand extends ViewCommand<ApiErrorView> {
        public ShowServerErrorCommand() {
            // A second server error replaces the first in the queue rather than stacking on top of
            // it.
            super("showServerError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ApiErrorView mvpView) {
            mvpView.showServerError();
        }
    }

    public class GetRootApisCommand extends ViewCommand<ApiErrorView> {
        public final String url;
        public GetRootApisCommand(String url) {
            // The state method receives this value as status and stores it here as url; it is
            // passed back to the view unchanged.
            super("getRootApis", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(ApiErrorView mvpView) {
            mvpView.getRootApis(url);
        }
    }

    public class ShowNoConnectionDialogCommand extends ViewCommand<ApiErrorView> {
        public ShowNoConnectionDialogCommand() {
            // The tag showNoConnectionDialog differs from the method name; under AddToEndSingle,
            // only commands that share this tag replace each other.
            super("showNoConnectionDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ApiErrorView mvpView) {
            mvpView.showNoInternetDialog();
        }
    }
}
