/*
 * Records each call the presenter makes on the login verification view as a Moxy command, so that
 * views attaching later receive the current screen state. Each public method follows the same
 * order. It wraps its arguments in a command and hands it to viewCommands.beforeApply. If views
 * are attached, it forwards the call to each of them and then calls afterApply. Commands carry a
 * string tag and a strategy class, and the strategy decides what stays queued for replay.
 */
package util.verification;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoginVerificationViewState extends MvpViewState<LoginVerificationView> implements LoginVerificationView {

    @Override
    public void setHeader(int stringId) {
        SetHeaderCommand command = new SetHeaderCommand(stringId);
        // The command is queued before the view check, so a call made while no view is attached is
        // not lost and is replayed when a view attaches.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so the queue keeps the command exactly as beforeApply
        // left it.
        if (hasNotView()) return;

        for (LoginVerificationView controller : views) {
            controller.setHeader(stringId);
        }

        // Runs only after every attached view has handled the call, so the strategy can drop
        // commands that must not be replayed.
        viewCommands.afterApply(command);
    }

    public class SetButtonTextCommand extends ViewCommand<LoginVerificationView> {

        public final int textRes;

        public SetButtonTextCommand(int textRes) {
            // Under AddToEndSingleStrategy, a newer command with the same tag replaces the queued
            // one. Calling this method twice therefore replays only the last text resource.
            super("setButtonText", AddToEndSingleStrategy.class);
            this.textRes = textRes;
        }

        @Override
        public void apply(LoginVerificationView mvpView) {
            mvpView.setButtonText(textRes);
        }
    }

    @Override
    public void setButtonText(int textRes) {
        SetButtonTextCommand command = new SetButtonTextCommand(textRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LoginVerificationView controller : views) {
            controller.setButtonText(textRes);
        }

        viewCommands.afterApply(command);
    }

    public class SetAccessibilityTitleCommand extends ViewCommand<LoginVerificationView> {

        public final int titleRes;

        public SetAccessibilityTitleCommand(int titleRes) {
            super("setAccessibilityTitle", AddToEndSingleStrategy.class);
            this.titleRes = titleRes;
        }

        @Override
        public void apply(LoginVerificationView mvpView) {
            mvpView.setAccessibilityTitle(titleRes);
        }
    }

    @Override
    public void setAccessibilityTitle(int titleRes) {
        SetAccessibilityTitleCommand command = new SetAccessibilityTitleCommand(titleRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LoginVerificationView controller : views) {
            controller.setAccessibilityTitle(titleRes);
        }

        viewCommands.afterApply(command);
    }

    public class ChangeTitleCommand extends ViewCommand<LoginVerificationView> {

        public ChangeTitleCommand() {
            // The command carries no arguments, so repeated calls collapse to a single queued
            // entry under its tag.
            super("changeTitle", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LoginVerificationView mvpView) {
            mvpView.changeTitle();
        }
    }

    @Override
    public void changeTitle() {
        ChangeTitleCommand command = new ChangeTitleCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LoginVerificationView controller : views) {
            controller.changeTitle();
        }

        viewCommands.afterApply(command);
    }

    public class NextActivityCommand extends ViewCommand<LoginVerificationView> {

        public NextActivityCommand() {
            // The tag is "nextActivity" rather than the method name. With
            // OneExecutionStateStrategy, the screen opens once on a view and is not replayed when
            // a view reattaches, so the navigation does not repeat.
            super("nextActivity", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginVerificationView mvpView) {
            mvpView.openPinCodeScreen();
        }
    }

    @Override
    public void openPinCodeScreen() {
        NextActivityCommand command = new NextActivityCommand();
        viewCommands.beforeApply(command);

        // If no view is attached, the command stays queued, and the first view to attach performs
        // the navigation.
        if (hasNotView()) return;

        for (LoginVerificationView controller : views) {
            controller.openPinCodeScreen();
        }

        viewCommands.afterApply(command);
    }

    public class SetHeaderCommand extends ViewCommand<LoginVerificationView> {

        public final int headerRes;

        public SetHeaderCommand(int headerRes) {
            super("setHeader", AddToEndSingleStrategy.class);
            this.headerRes = headerRes;
        }

        @Override
        public void apply(LoginVerificationView mvpView) {
            mvpView.setHeader(headerRes);
        }
    }

    public class PutNameTextCommand extends ViewCommand<LoginVerificationView> {

        public final String name;

        public PutNameTextCommand(String name) {
            // The latest name replaces any earlier queued name, including a null one, because the
            // command passes it through unchanged.
            super("putNameText", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(LoginVerificationView mvpView) {
            mvpView.putNameText(name);
        }
    }

    @Override
    public void putNameText(String name) {
        PutNameTextCommand command = new PutNameTextCommand(name);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LoginVerificationView controller : views) {
            controller.putNameText(name);
        }

        viewCommands.afterApply(command);
    }
}
