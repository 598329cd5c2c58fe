/*
 * Sits between a Moxy presenter and its attached EnterSmsView instances, turning each view call
 * into a command object that is both recorded in the viewCommands queue and forwarded to the
 * current views. Every method follows the same order: build the command, let
 * viewCommands.beforeApply record it under the command's strategy, stop if no view is attached,
 * otherwise call the method on each attached view, then let afterApply run the strategy's
 * post-delivery step. Recorded commands are replayed through their apply methods when a view
 * attaches later, so screen state survives re-creation.
 */
package util.wb;

import androidx.fragment.app.Fragment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import prinera.hiq.ru.app.entities.LinkEntity;
import prinera.hiq.ru.app.network.errors.APIError;

/**
 * Each inner command stores the call's arguments in final fields so the same call can be replayed
 * unchanged on a later view; the tag and strategy class passed to super decide how the queue
 * treats repeats.
 */
public class EnterSmsViewState extends MvpViewState<EnterSmsView> implements EnterSmsView {

    @Override
    public void showNoInternetDialog() {
        // This method is declared by an inherited interface rather than in EnterSmsView, yet it is
        // queued and replayed exactly like the others.
        ShowNoConnectionDialogCommand command = new ShowNoConnectionDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EnterSmsView view : views) {
            view.showNoInternetDialog();
        }
        viewCommands.afterApply(command);
    }


    public class ServiceUnavailableErrorCommand extends ViewCommand<EnterSmsView> {

        public ServiceUnavailableErrorCommand() {
            // AddToEndSingleStrategy drops any earlier queued command of this kind and appends the
            // new one, so repeated calls replay once instead of stacking up.
            super("serviceUnavailableError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnterSmsView mvpView) {
            mvpView.serviceUnavailableError();
        }
    }

    @Override
    public void serviceUnavailableError() {
        ServiceUnavailableErrorCommand serviceUnavailableErrorCommand = new ServiceUnavailableErrorCommand();
        // Recording comes before the no-view check, so a call made while the screen is detached is
        // kept and delivered once a view attaches.
        viewCommands.beforeApply(serviceUnavailableErrorCommand);

        // hasNotView is true when no view is attached; afterApply is skipped too, leaving the
        // command queued for the next attach.
        if (hasNotView()) {
            return;
        }

        for (EnterSmsView view : views) {
            view.serviceUnavailableError();
        }

        // For AddToEndSingleStrategy this step leaves the command in the queue, so it is replayed
        // again if the view is recreated.
        viewCommands.afterApply(serviceUnavailableErrorCommand);
    }

    public class ShowServerErrorCommand extends ViewCommand<EnterSmsView> {

        public ShowServerErrorCommand() {
            super("showServerError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnterSmsView mvpView) {
            mvpView.showServerError();
        }
    }

    @Override
    public void showServerError() {
        ShowServerErrorCommand showServerErrorCommand = new ShowServerErrorCommand();
        viewCommands.beforeApply(showServerErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (EnterSmsView view : views) {
            view.showServerError();
        }

        viewCommands.afterApply(showServerErrorCommand);
    }

    public class OtpExpiredCommand extends ViewCommand<EnterSmsView> {

        public OtpExpiredCommand() {
            super("otpExpired", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnterSmsView mvpView) {
            mvpView.otpExpired();
        }
    }

    @Override
    public void otpExpired() {
        OtpExpiredCommand otpExpiredCommand = new OtpExpiredCommand();
        viewCommands.beforeApply(otpExpiredCommand);

        if (hasNotView()) {
            return;
        }

        for (EnterSmsView view : views) {
            view.otpExpired();
        }

        viewCommands.afterApply(otpExpiredCommand);
    }

    public class ApiErrorCommand extends ViewCommand<EnterSmsView> {

        /**
         * Passed unchanged to onApiError on replay; a null error is stored and forwarded as is.
         */
        public final APIError error;

        public ApiErrorCommand(APIError error) {
            super("onApiError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(EnterSmsView mvpView) {
            mvpView.onApiError(error);
        }
    }

    @Override
    public void onApiError(APIError error) {
        ApiErrorCommand apiErrorCommand = new ApiErrorCommand(error);
        viewCommands.beforeApply(apiErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (EnterSmsView view : views) {
            view.onApiError(error);
        }

        viewCommands.afterApply(apiErrorCommand);
    }

    public class NextActivityCommand extends ViewCommand<EnterSmsView> {

        public final String firstValue;

        public final String secondValue;

        public final String thirdValue;

        public final String fourthValue;

        public NextActivityCommand(String firstValue, String secondValue, String thirdValue, String fourthValue) {
            // OneExecutionStateStrategy adds the command in beforeApply and removes it in
            // afterApply, so the navigation reaches a view once: at once if a view is attached,
            // otherwise on the next attach.
            super("nextActivity", OneExecutionStateStrategy.class);
            this.firstValue = firstValue;
            this.secondValue = secondValue;
            this.thirdValue = thirdValue;
            this.fourthValue = fourthValue;
        }

        @Override
        public void apply(EnterSmsView mvpView) {
            mvpView.nextActivity(firstValue, secondValue, thirdValue, fourthValue);
        }
    }

    @Override
    public void nextActivity(String firstValue, String secondValue, String thirdValue, String fourthValue) {
        // Example: with a view attached, the four values go straight to nextActivity and the
        // command leaves the queue at afterApply; with none attached, they wait inside the command
        // until a view attaches, then run once.
        NextActivityCommand nextActivityCommand = new NextActivityCommand(firstValue, secondValue, thirdValue, fourthValue);
        viewCommands.beforeApply(nextActivityCommand);

        if (hasNotView()) {
            return;
        }

        for (EnterSmsView view : views) {
            view.nextActivity(firstValue, secondValue, thirdValue, fourthValue);
        }

        // Removes the one-shot command; without this step a recreated screen would repeat the
        // navigation.
        viewCommands.afterApply(nextActivityCommand);
    }

    public class NextFragmentCommand extends ViewCommand<EnterSmsView> {

        public final Fragment fragment;

        public NextFragmentCommand(Fragment fragment) {
            super("nextFragmentWithAnimation", AddToEndSingleStrategy.class);
            // Holds a reference to the Fragment, so a replay after re-creation hands that same
            // object to nextFragmentWithAnimation again.
            this.fragment = fragment;
        }

        @Override
        public void apply(EnterSmsView mvpView) {
            mvpView.nextFragmentWithAnimation(fragment);
        }
    }

    @Override
    public void nextFragmentWithAnimation(Fragment fragment) {
        NextFragmentCommand nextFragmentCommand = new NextFragmentCommand(fragment);
        viewCommands.beforeApply(nextFragmentCommand);

        if (hasNotView()) {
            return;
        }

        for (EnterSmsView view : views) {
            view.nextFragmentWithAnimation(fragment);
        }

        viewCommands.afterApply(nextFragmentCommand);
    }

    public class MaxLimitDevicesCommand extends ViewCommand<EnterSmsView> {

        public MaxLimitDevicesCommand() {
            super("onMaxLimitDevices", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnterSmsView mvpView) {
            mvpView.onMaxLimitDevices();
        }
    }

    @Override
    public void onMaxLimitDevices() {
        MaxLimitDevicesCommand maxLimitDevicesCommand = new MaxLimitDevicesCommand();
        viewCommands.beforeApply(maxLimitDevicesCommand);

        if (hasNotView()) {
            return;
        }

        for (EnterSmsView view : views) {
            view.onMaxLimitDevices();
        }

        viewCommands.afterApply(maxLimitDevicesCommand);
    }

    public class HideErrorCommand extends ViewCommand<EnterSmsView> {

        public HideErrorCommand() {
            super("hideError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnterSmsView mvpView) {
            mvpView.hideError();
        }
    }

    @Override
    public void hideError() {
        HideErrorCommand hideErrorCommand = new HideErrorCommand();
        // Example: showSmsOtpWrong followed by hideError leaves both commands queued in that
        // order, so a re-attached view shows and then clears the message; they are different kinds
        // of command, so neither removes the other.
        viewCommands.beforeApply(hideErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (EnterSmsView view : views) {
            view.hideError();
        }

        viewCommands.afterApply(hideErrorCommand);
    }

    public class ShowProgressCommand extends ViewCommand<EnterSmsView> {

        public ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnterSmsView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (EnterSmsView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    public class HideProgressCommand extends ViewCommand<EnterSmsView> {

        public HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnterSmsView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        // Example: showProgress then hideProgress leaves both queued in that order, so a recreated
        // view shows then hides progress; a later showProgress moves its command behind this one
        // and the replay ends with progress shown.
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (EnterSmsView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    public class ShowSmsOtpWrongTooManyTimesCommand extends ViewCommand<EnterSmsView> {

        public ShowSmsOtpWrongTooManyTimesCommand() {
            super("showSmsOtpWrongTooManyTimes", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnterSmsView mvpView) {
            mvpView.showSmsOtpWrongTooManyTimes();
        }
    }

    @Override
    public void showSmsOtpWrongTooManyTimes() {
        ShowSmsOtpWrongTooManyTimesCommand showSmsOtpWrongTooManyTimesCommand = new ShowSmsOtpWrongTooManyTimesCommand();
        viewCommands.beforeApply(showSmsOtpWrongTooManyTimesCommand);

        if (hasNotView()) {
            return;
        }

        for (EnterSmsView view : views) {
            view.showSmsOtpWrongTooManyTimes();
        }

        viewCommands.afterApply(showSmsOtpWrongTooManyTimesCommand);
    }

    public class ShowSmsOtpWrongCommand extends ViewCommand<EnterSmsView> {

        public ShowSmsOtpWrongCommand() {
            super("showSmsOtpWrong", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnterSmsView mvpView) {
            mvpView.showSmsOtpWrong();
        }
    }

    @Override
    public void showSmsOtpWrong() {
        ShowSmsOtpWrongCommand showSmsOtpWrongCommand = new ShowSmsOtpWrongCommand();
        viewCommands.beforeApply(showSmsOtpWrongCommand);

        if (hasNotView()) {
            return;
        }

        for (EnterSmsView view : views) {
            view.showSmsOtpWrong();
        }

        viewCommands.afterApply(showSmsOtpWrongCommand);
    }

    public class StartOtpGenerationCommand extends ViewCommand<EnterSmsView> {

        public final String state;

        public final String phoneNumber;

        public final String userName;

        public StartOtpGenerationCommand(String state, String phoneNumber, String userName) {
            // Same one-shot strategy as nextActivity: a restart of code generation with the given
            // state, phone number and user name is delivered a single time and not replayed after
            // that.
            super("startOTPGeneration", OneExecutionStateStrategy.class);
            this.state = state;
            this.phoneNumber = phoneNumber;
            this.userName = userName;
        }

        @Override
        public void apply(EnterSmsView mvpView) {
            mvpView.startOTPGeneration(state, phoneNumber, userName);
        }
    }

    @Override
    public void startOTPGeneration(String state, String phoneNumber, String userName) {
        StartOtpGenerationCommand startOtpGenerationCommand = new StartOtpGenerationCommand(state, phoneNumber, userName);
        viewCommands.beforeApply(startOtpGenerationCommand);

        if (hasNotView()) {
            return;
        }

        for (EnterSmsView view : views) {
            view.startOTPGeneration(state, phoneNumber, userName);
        }

        viewCommands.afterApply(startOtpGenerationCommand);
    }

    public class StartFtnFlowCommand extends ViewCommand<EnterSmsView> {

        public final LinkEntity entity;

        public final String flowName;

        public StartFtnFlowCommand(LinkEntity entity, String flowName) {
            // Unlike startOTPGeneration, this flow start uses AddToEndSingleStrategy, so the
            // latest entity and flowName stay queued and are sent again to any view that attaches
            // later.
            super("startFTNflow", AddToEndSingleStrategy.class);
            this.entity = entity;
            this.flowName = flowName;
        }

        @Override
        public void apply(EnterSmsView mvpView) {
            mvpView.startFTNflow(entity, flowName);
        }
    }

    @Override
    public void startFTNflow(LinkEntity entity, String flowName) {
        StartFtnFlowCommand startFtnFlowCommand = new StartFtnFlowCommand(entity, flowName);
        viewCommands.beforeApply(startFtnFlowCommand);

        if (hasNotView()) {
            return;
        }

        for (EnterSmsView view : views) {
            view.startFTNflow(entity, flowName);
        }

        viewCommands.afterApply(startFtnFlowCommand);
    }

    /**
     * Command for showNoInternetDialog; with AddToEndSingleStrategy repeated no-connection calls
     * collapse into one queued dialog request, which is replayed on each view attach.
     */
    public class ShowNoConnectionDialogCommand extends ViewCommand<EnterSmsView> {
        public ShowNoConnectionDialogCommand() {
            super("showNoConnectionDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnterSmsView mvpView) {
            mvpView.showNoInternetDialog();
        }
    }
}
