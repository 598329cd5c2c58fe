/*
 * Sits between the presenter and the customer service views. Each of its two methods builds a
 * command, forwards the call to every attached view, and brackets that call with the queue's
 * beforeApply and afterApply hooks. The command's strategy then decides whether the command stays
 * queued.
 */
package util.customerservice;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each MenuCustomerServiceView command before passing it to the attached views, so a view that
 * attaches later gets it replayed by the command's strategy.
 */
public class MenuCustomerServiceViewState extends MvpViewState<MenuCustomerServiceView> implements MenuCustomerServiceView {

    @Override
    public void displayPhoneNumber(String phoneNumber) {
        DisplayPhoneNumberCommand command = new DisplayPhoneNumberCommand(phoneNumber);
        // The command is recorded before the no-view check, so a call made while no view is
        // attached is still kept for replay.
        viewCommands.beforeApply(command);

        // With no view attached, the method returns here, and afterApply is never called for this
        // command.
        if (hasNotView()) {
            return;
        }

        for (MenuCustomerServiceView view : views) {
            view.displayPhoneNumber(phoneNumber);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateBack() {
        NavigateBackCommand command = new NavigateBackCommand();
        viewCommands.beforeApply(command);

        // If no view is attached, navigateBack stays queued and runs once, when a view attaches.
        if (hasNotView()) {
            return;
        }

        for (MenuCustomerServiceView view : views) {
            view.navigateBack();
        }

        viewCommands.afterApply(command);
    }

    public class DisplayPhoneNumberCommand extends ViewCommand<MenuCustomerServiceView> {
        public final String phoneNumber;

        public DisplayPhoneNumberCommand(String phoneNumber) {
            // AddToEndSingleStrategy keeps only the latest displayPhoneNumber command, so a view
            // that attaches later sees just the last number.
            super("displayPhoneNumber", AddToEndSingleStrategy.class);
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void apply(MenuCustomerServiceView mvpView) {
            mvpView.displayPhoneNumber(phoneNumber);
        }
    }

    public class NavigateBackCommand extends ViewCommand<MenuCustomerServiceView> {
        public NavigateBackCommand() {
            // OneExecutionStateStrategy removes the command once it has run, so a view that
            // attaches afterward does not navigate back again.
            super("navigateBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MenuCustomerServiceView mvpView) {
            mvpView.navigateBack();
        }
    }
}
