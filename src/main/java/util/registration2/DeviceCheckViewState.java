/*
 * Records each DeviceCheckView call as a Moxy command in viewCommands, forwards it to every
 * attached view, then runs the strategy's after-apply step; a view that attaches later is replayed
 * the recorded commands. All three commands use AddToEndSingleStrategy, which drops an older
 * queued command of the same class before adding the new one at the end.
 */
package util.registration2;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class DeviceCheckViewState extends MvpViewState<DeviceCheckView>
        implements DeviceCheckView {

    @Override
    public void showNoInternetDialog() {
        ShowNoConnectionDialogCommand command = new ShowNoConnectionDialogCommand();
        // Recording happens before the no-view check, so a call made while no view is attached is
        // still queued and reaches the next view when it attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (DeviceCheckView view : views) {
            view.showNoInternetDialog();
        }

        // For AddToEndSingleStrategy afterApply leaves the queue as is, so skipping it on the
        // early return changes nothing here.
        viewCommands.afterApply(command);
    }

    @Override
    public void showServiceUnavailable() {
        ServiceUnavailableCommand command = new ServiceUnavailableCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (DeviceCheckView view : views) {
            view.showServiceUnavailable();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void checkDeviceBlocked() {
        CheckDeviceBlockedCommand command = new CheckDeviceBlockedCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (DeviceCheckView view : views) {
            view.checkDeviceBlocked();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Command classes are non-static inner classes, so each instance holds a reference to this
     * view state; apply is what replay uses to repeat the call on a newly attached view.
     */
    public class ShowNoConnectionDialogCommand
            extends ViewCommand<DeviceCheckView> {
        public ShowNoConnectionDialogCommand() {
            super("showNoConnectionDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DeviceCheckView mvpView) {
            mvpView.showNoInternetDialog();
        }
    }

    public class CheckDeviceBlockedCommand
            extends ViewCommand<DeviceCheckView> {
        public CheckDeviceBlockedCommand() {
            super("checkDeviceBlocked", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DeviceCheckView mvpView) {
            mvpView.checkDeviceBlocked();
        }
    }

    public class ServiceUnavailableCommand
            extends ViewCommand<DeviceCheckView> {
        public ServiceUnavailableCommand() {
            super("onServiceUnavailable", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DeviceCheckView mvpView) {
            mvpView.showServiceUnavailable();
        }
    }
}
