/*
 * Moxy view state that records each DeviceRegistrationView call as a ViewCommand, so views that
 * attach later can still receive it. Every method follows the same steps: wrap the arguments in a
 * command, register it with viewCommands, stop if no view is attached, call each attached view,
 * then report completion with afterApply. Error and dialog commands are kept for replay, while the
 * registration command is meant to run once.
 */
package util.mvp;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import prinera.hiq.ru.app.network.errors.ApiSdraError;

public class DeviceRegistrationViewState extends MvpViewState<DeviceRegistrationView> implements DeviceRegistrationView {

    @Override
    public void showServerError() {
        ShowServerErrorCommand showServerErrorCommand = new ShowServerErrorCommand();
        // Registering before the view check keeps the command even when no view is attached, so it
        // can be replayed later.
        viewCommands.beforeApply(showServerErrorCommand);

        // With no views attached, the method returns before afterApply, leaving the command queued
        // for the next view to attach.
        if (hasNotView()) {
            return;
        }

        for(DeviceRegistrationView view : views) {
            view.showServerError();
        }

        viewCommands.afterApply(showServerErrorCommand);
    }

    @Override
    public void deviceRegistration(String hash, String signature, String accessToken) {
        DeviceRegistrationCommand deviceRegistrationCommand = new DeviceRegistrationCommand(hash, signature, accessToken);
        viewCommands.beforeApply(deviceRegistrationCommand);

        if (hasNotView()) {
            return;
        }

        for(DeviceRegistrationView view : views) {
            view.deviceRegistration(hash, signature, accessToken);
        }

        // For this one-execution command, afterApply is where it leaves the queue once the
        // attached views have handled it.
        viewCommands.afterApply(deviceRegistrationCommand);
    }

    @Override
    public void onApiSdraError(ApiSdraError error) {
        ApiSdraErrorCommand onApiErrorCommand = new ApiSdraErrorCommand(error);
        viewCommands.beforeApply(onApiErrorCommand);

        if (hasNotView()) {
            return;
        }

        for(DeviceRegistrationView view : views) {
            view.onApiSdraError(error);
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

        for(DeviceRegistrationView view : views) {
            view.showNoInternetDialog();
        }

        viewCommands.afterApply(command);
    }

    public class ApiSdraErrorCommand extends ViewCommand<DeviceRegistrationView> {
        public final ApiSdraError error;
        public ApiSdraErrorCommand(ApiSdraError error) {
            // AddToEndSingleStrategy drops any earlier queued command of the same kind before
            // adding this one, so reattaching views see only the latest error.
            super("onApiSdraError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(DeviceRegistrationView mvpView) {
            // Runs when the state replays queued commands to a view that attaches after the error
            // was issued.
            mvpView.onApiSdraError(error);
        }
    }

    public class ShowServerErrorCommand extends ViewCommand<DeviceRegistrationView> {
        public ShowServerErrorCommand() {
            super("showServerError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DeviceRegistrationView mvpView) {
            mvpView.showServerError();
        }
    }

    public class DeviceRegistrationCommand extends ViewCommand<DeviceRegistrationView> {
        public final String hash;
        public final String signature;
        public final String accessToken;

        public DeviceRegistrationCommand(String hash, String signature, String accessToken) {
            // OneExecutionStateStrategy keeps this command only until it has been applied once, so
            // the hash, signature and token are not sent again on later reattaches.
            super("deviceRegistration", OneExecutionStateStrategy.class);
            this.hash = hash;
            this.signature = signature;
            this.accessToken = accessToken;
        }

        @Override
        public void apply(DeviceRegistrationView mvpView) {
            mvpView.deviceRegistration(hash, signature, accessToken);
        }
    }

    public class ShowNoConnectionDialogCommand extends ViewCommand<DeviceRegistrationView> {
        public ShowNoConnectionDialogCommand() {
            // This dialog request is kept for replay, so a newly attached view is shown the
            // no-connection dialog again.
            super("showNoConnectionDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DeviceRegistrationView mvpView) {
            mvpView.showNoInternetDialog();
        }
    }
}
