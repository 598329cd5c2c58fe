/*
 * Moxy view-state proxy for SmsOtpView. Each interface call wraps its arguments in a ViewCommand,
 * records it in viewCommands, forwards the call to every attached view, and then lets the queue
 * react through afterApply. Recorded commands are what MvpViewState replays through apply when a
 * view attaches, so a screen recreated mid-flow gets the latest state back. Every command except
 * NextActivityCommand uses AddToEndSingleStrategy, which replaces an earlier command of the same
 * kind. NextActivityCommand uses OneExecutionStateStrategy, so it is dropped after one delivery.
 */
package util.unlock;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import prinera.hiq.ru.app.network.errors.APIError;

public class SmsOtpViewState extends MvpViewState<SmsOtpView> implements SmsOtpView {
    @Override
    public void getAccessToken(String smsOtp) {
        GetAccessTokenCommand command = new GetAccessTokenCommand(smsOtp);
        // Recorded before the view check, so the command survives even when no view is attached
        // and can be replayed later.
        viewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped and the recorded command stays queued for
        // the next view.
        if (hasNotView()) {
            return;
        }

        Iterator it;
        // The loop body is empty: the update clause casts the next attached view and calls it, so
        // every view gets the same argument.
        for (it = views.iterator(); it.hasNext(); ((SmsOtpView)it.next()).getAccessToken(smsOtp));
        viewCommands.afterApply(command);
    }

    @Override
    public void showServerError() {
        ShowServerErrorCommand command = new ShowServerErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator it;
        for (it = views.iterator(); it.hasNext(); ((SmsOtpView)it.next()).showServerError());
        viewCommands.afterApply(command);
    }

    @Override
    public void onApiError(APIError error) {
        // The error instance is kept in the command, so a view that attaches later receives the
        // same object.
        ApiErrorCommand command = new ApiErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator it;
        for (it = views.iterator(); it.hasNext(); ((SmsOtpView)it.next()).onApiError(error));
        viewCommands.afterApply(command);
    }

    @Override
    public void onMaxLimitDevices() {
        MaxLimitDevicesCommand command = new MaxLimitDevicesCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator it;
        for (it = views.iterator(); it.hasNext(); ((SmsOtpView)it.next()).onMaxLimitDevices());
        viewCommands.afterApply(command);
    }

    @Override
    public void showSmsOtpWrongTooManyTimes() {
        // The single queued entry for this kind means a reattached view shows the
        // too-many-attempts state at most once in its replay.
        ShowTooManyWrongOtpCommand command = new ShowTooManyWrongOtpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator it;
        for (it = views.iterator(); it.hasNext(); ((SmsOtpView)it.next()).showSmsOtpWrongTooManyTimes());
        viewCommands.afterApply(command);
    }

    @Override
    public void showSmsOtpWrong() {
        ShowWrongOtpCommand command = new ShowWrongOtpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator it;
        for (it = views.iterator(); it.hasNext(); ((SmsOtpView)it.next()).showSmsOtpWrong());
        viewCommands.afterApply(command);
    }

    @Override
    public void nextActivity(String phone, String accessToken, String cachePwd) {
        // Captures phone, access token and cached password, so any delivery uses exactly the
        // values passed here.
        NextActivityCommand command = new NextActivityCommand(phone, accessToken, cachePwd);
        viewCommands.beforeApply(command);

        // If no view is attached, the command stays queued and navigation still happens when a
        // view attaches.
        if (hasNotView()) {
            return;
        }

        Iterator it;
        for (it = views.iterator(); it.hasNext(); ((SmsOtpView)it.next()).nextActivity(phone, accessToken, cachePwd));
        // Under OneExecutionStateStrategy this removes the command after delivery, so a view that
        // attaches later does not navigate again.
        viewCommands.afterApply(command);
    }

    /**
     * Replays onApiError with the stored error; the tag passed to super matches the interface
     * method name.
     */
    public class ApiErrorCommand extends ViewCommand<SmsOtpView> {
        public final APIError error;

        public ApiErrorCommand(APIError error)
        {
            // AddToEndSingleStrategy keeps one command of this kind in the queue, so only the
            // latest error is replayed.
            super("onApiError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SmsOtpView viewController) {
            viewController.onApiError(error);
        }
    }

    /**
     * Replays getAccessToken with the code captured when the command was created.
     */
    public class GetAccessTokenCommand extends ViewCommand<SmsOtpView> {
        public final String smsOtp;

        public GetAccessTokenCommand(String smsOtp)
        {
            super("getAccessToken", AddToEndSingleStrategy.class);
            this.smsOtp = smsOtp;
        }

        @Override
        public void apply(SmsOtpView viewController) {
            viewController.getAccessToken(smsOtp);
        }
    }

    /**
     * Argument-free command, so a replay simply repeats the call on the newly attached view.
     */
    public class MaxLimitDevicesCommand extends ViewCommand<SmsOtpView> {
        public MaxLimitDevicesCommand()
        {
            super("onMaxLimitDevices", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SmsOtpView viewController) {
            viewController.onMaxLimitDevices();
        }
    }

    public class ShowServerErrorCommand extends ViewCommand<SmsOtpView> {
        public ShowServerErrorCommand()
        {
            super("showServerError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SmsOtpView viewController) {
            viewController.showServerError();
        }
    }

    public class ShowTooManyWrongOtpCommand extends ViewCommand<SmsOtpView> {
        public ShowTooManyWrongOtpCommand()
        {
            super("showSmsOtpWrongTooManyTimes", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SmsOtpView viewController) {
            viewController.showSmsOtpWrongTooManyTimes();
        }
    }

    public class ShowWrongOtpCommand extends ViewCommand<SmsOtpView> {
        public ShowWrongOtpCommand()
        {
            super("showSmsOtpWrong", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SmsOtpView viewController) {
            viewController.showSmsOtpWrong();
        }
    }

    /**
     * The only command here that uses OneExecutionStateStrategy, matching the annotation on
     * SmsOtpView.nextActivity.
     */
    public class NextActivityCommand extends ViewCommand<SmsOtpView> {
        public final String phone;
        public final String accessToken;
        public final String cachePwd;

        public NextActivityCommand(String phone, String accessToken, String cachePwd)
        {
            // Changing this strategy to AddToEndSingleStrategy would make every reattached view
            // navigate again.
            super("nextActivity", OneExecutionStateStrategy.class);
            this.phone = phone;
            this.accessToken = accessToken;
            this.cachePwd = cachePwd;
        }

        @Override
        public void apply(SmsOtpView viewController) {
            viewController.nextActivity(phone, accessToken, cachePwd);
        }
    }
}
