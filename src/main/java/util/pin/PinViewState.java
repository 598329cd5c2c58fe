/*
 * Moxy view state for PinView: each interface method wraps its arguments in a command object,
 * hands it to the command queue and then, if any views are attached, calls the same method on each
 * of them. Queued commands are replayed onto a view that attaches later, so a recreated screen
 * gets its state back. Every command class uses AddToEndSingleStrategy, which drops an earlier
 * queued command of the same class and appends the new one, so the queue holds at most one command
 * per class, ordered by their latest calls.
 */
package util.pin;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class PinViewState extends MvpViewState<PinView> implements PinView {

    @Override
    public void showSecondPinActive() {
        ShowSecondPinActiveCommand command = new ShowSecondPinActiveCommand();
        viewCommands.beforeApply(command);
        // With no view attached the method returns here, skipping both the loop and afterApply;
        // the queued command still reaches the next view that attaches.
        if (hasNotView()) return;
        for (PinView view : views) {
            view.showSecondPinActive();
        }
        // afterApply runs only after every attached view has handled the call, letting the
        // strategy revise the queue afterwards.
        viewCommands.afterApply(command);
    }

    /**
     * Replay form of showSecondPinActive; it carries no data, so all queued copies are
     * interchangeable and only one is kept.
     */
    public class ShowSecondPinActiveCommand extends ViewCommand<PinView> {

        public ShowSecondPinActiveCommand() {
            // The string is the command's tag; AddToEndSingleStrategy matches earlier commands by
            // class rather than by this tag.
            super("showSecondPinActive", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinView view) {
            // Runs when the queue is replayed onto a view attached after the original call.
            view.showSecondPinActive();
        }
    }

    @Override
    public void selectInputField() {
        // SelectInputFieldCommand is its own class, so calling this never removes a queued
        // ShowSecondPinActiveCommand; both replay in the order of their latest calls.
        SelectInputFieldCommand command = new SelectInputFieldCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PinView view : views) {
            view.selectInputField();
        }
        viewCommands.afterApply(command);
    }

    public class SelectInputFieldCommand extends ViewCommand<PinView> {

        public SelectInputFieldCommand() {
            super("selectInputFiled", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinView view) {
            view.selectInputField();
        }
    }

    @Override
    public void unknownError() {
        // Comes from ValidationView; errors are queued like everything else, so a view attached
        // after an unknown error still receives it.
        UnknownErrorCommand command = new UnknownErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PinView view : views) {
            view.unknownError();
        }
        viewCommands.afterApply(command);
    }

    public class UnknownErrorCommand extends ViewCommand<PinView> {

        public UnknownErrorCommand() {
            super("unknownError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinView view) {
            view.unknownError();
        }
    }

    @Override
    public void nextScreenAccountName() {
        // Navigation commands stay in the queue under this strategy, so each view attaching later,
        // for example after recreation, is sent to the account name screen again.
        NextScreenAccountNameCommand command = new NextScreenAccountNameCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PinView view : views) {
            view.nextScreenAccountName();
        }
        viewCommands.afterApply(command);
    }

    public class NextScreenAccountNameCommand extends ViewCommand<PinView> {

        public NextScreenAccountNameCommand() {
            super("nextScreenAccountName", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinView view) {
            view.nextScreenAccountName();
        }
    }


    @Override
    public void showIdentical() {
        // The five validation message commands, IdenticalCommand, PalindromCommand,
        // UniformCommand, SeriesCommand and LengthCommand, are separate classes, so they can sit
        // in the queue together, at most one of each.
        IdenticalCommand command = new IdenticalCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PinView view : views) {
            view.showIdentical();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPalindrom() {
        PalindromCommand command = new PalindromCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PinView view : views) {
            view.showPalindrom();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void drawPinRepeat(int pin) {
        // The value travels inside the command so replay draws the same one; drawPinRepeat(1) then
        // drawPinRepeat(2) while detached leaves only the command holding 2.
        PinRepeatDrawCommand command = new PinRepeatDrawCommand(pin);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PinView view : views) {
            view.drawPinRepeat(pin);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showUniform() {
        UniformCommand command = new UniformCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PinView view : views) {
            view.showUniform();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void changeTitle() {
        // Two calls still leave one ChangeTitleCommand queued, so a later view runs changeTitle
        // once.
        ChangeTitleCommand command = new ChangeTitleCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PinView view : views) {
            view.changeTitle();
        }
        viewCommands.afterApply(command);
    }

    public class ChangeTitleCommand extends ViewCommand<PinView> {

        public ChangeTitleCommand() {
            super("changeTitle", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinView view) {
            view.changeTitle();
        }
    }

    @Override
    public void showNoInternetDialog() {
        // Queued as ShowNoConnectionDialogCommand, whose apply calls showNoInternetDialog, so a
        // view attaching later shows the dialog too.
        ShowNoConnectionDialogCommand command = new ShowNoConnectionDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PinView view : views) {
            view.showNoInternetDialog();
        }
        viewCommands.afterApply(command);
    }

    public class ShowNoConnectionDialogCommand extends ViewCommand<PinView> {

        public ShowNoConnectionDialogCommand() {
            super("showNoConnectionDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinView view) {
            view.showNoInternetDialog();
        }
    }

    @Override
    public void nextScreenMenu() {
        // Like nextScreenAccountName, this stays queued and is replayed to each view that attaches
        // afterwards.
        NextScreenMenuCommand command = new NextScreenMenuCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PinView view : views) {
            view.nextScreenMenu();
        }
        viewCommands.afterApply(command);
    }

    public class NextScreenMenuCommand extends ViewCommand<PinView> {

        public NextScreenMenuCommand() {
            super("nextScreenMenu", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinView view) {
            view.nextScreenMenu();
        }
    }

    @Override
    public void showSeries() {
        SeriesCommand command = new SeriesCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PinView view : views) {
            view.showSeries();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void drawPin(int pin) {
        // Only the newest value survives in the queue: drawPin(1), drawPin(2) and drawPin(3) while
        // detached replay as a single drawPin(3).
        PinDrawCommand command = new PinDrawCommand(pin);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PinView view : views) {
            view.drawPin(pin);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void length() {
        LengthCommand command = new LengthCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PinView view : views) {
            view.length();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onBackToMenu() {
        // onBackToMenu is queued and replayed like the other navigation calls.
        OnBackToMenuCommand command = new OnBackToMenuCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PinView view : views) {
            view.onBackToMenu();
        }
        viewCommands.afterApply(command);
    }

    public class OnBackToMenuCommand extends ViewCommand<PinView> {

        public OnBackToMenuCommand() {
            super("onBackToMenu", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinView view) {
            view.onBackToMenu();
        }
    }


    @Override
    public void showProgress() {
        // Show and hide use two classes, so both can be queued; showProgress, hideProgress,
        // showProgress leaves hide then show, and replay ends with the progress shown.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PinView view : views) {
            view.showProgress();
        }
        viewCommands.afterApply(command);
    }

    public class ShowProgressCommand extends ViewCommand<PinView> {

        public ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinView view) {
            view.showProgress();
        }
    }


    @Override
    public void hideProgress() {
        // A hide call moves HideProgressCommand behind any queued ShowProgressCommand, so replay
        // then ends with progress hidden.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PinView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    public class HideProgressCommand extends ViewCommand<PinView> {

        public HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinView view) {
            view.hideProgress();
        }
    }


    @Override
    public void showFirstPinActive(boolean show) {
        // The flag is stored in the command; showFirstPinActive(true) then
        // showFirstPinActive(false) leaves only the false one to replay.
        ShowFirstPinActiveCommand command = new ShowFirstPinActiveCommand(show);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PinView view : views) {
            view.showFirstPinActive(show);
        }
        viewCommands.afterApply(command);
    }


    public class ShowFirstPinActiveCommand extends ViewCommand<PinView> {

        /**
         * Argument captured at call time and passed back unchanged on replay.
         */
        public final boolean show;

        public ShowFirstPinActiveCommand(boolean show) {
            super("showFirstPinActive", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(PinView view) {
            view.showFirstPinActive(show);
        }
    }

    @Override
    public void showDialogError(String text) {
        // A new call replaces any queued ShowDialogErrorCommand, so a view attached later shows
        // only the latest error text.
        ShowDialogErrorCommand command = new ShowDialogErrorCommand(text);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PinView view : views) {
            view.showDialogError(text);
        }
        viewCommands.afterApply(command);
    }

    public class ShowDialogErrorCommand extends ViewCommand<PinView> {

        /**
         * Holds the text given to showDialogError; apply passes it on as is, null included.
         */
        public final String errorText;


        public ShowDialogErrorCommand(String text) {
            super("showDialogError", AddToEndSingleStrategy.class);
            this.errorText = text;
        }

        @Override
        public void apply(PinView view) {
            view.showDialogError(errorText);
        }
    }

    public class IdenticalCommand extends ViewCommand<PinView> {

        public IdenticalCommand() {
            // Tag text as given; it does not affect which queued command this one replaces.
            super("indentical", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinView view) {
            view.showIdentical();
        }
    }

    public class PalindromCommand extends ViewCommand<PinView> {

        public PalindromCommand() {
            super("palindrom", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinView view) {
            view.showPalindrom();
        }
    }

    public class PinRepeatDrawCommand extends ViewCommand<PinView> {

        /**
         * Kept so a replayed drawPinRepeat gets the argument of the latest call.
         */
        public final int pin;

        public PinRepeatDrawCommand(int pin) {
            super("pinRepeatDraw", AddToEndSingleStrategy.class);
            this.pin = pin;
        }

        @Override
        public void apply(PinView view) {
            view.drawPinRepeat(pin);
        }
    }


    /**
     * No-argument replay of showUniform; like the other validation commands it keeps at most one
     * queued copy.
     */
    public class UniformCommand extends ViewCommand<PinView> {

        public UniformCommand() {
            super("uniform", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinView view) {
            view.showUniform();
        }
    }

    public class SeriesCommand extends ViewCommand<PinView> {

        public SeriesCommand() {
            super("series", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinView view) {
            view.showSeries();
        }
    }

    public class PinDrawCommand extends ViewCommand<PinView> {

        /**
         * Kept so a replayed drawPin gets the argument of the latest call.
         */
        public final int pin;

        public PinDrawCommand(int pin) {
            super("pinDraw", AddToEndSingleStrategy.class);
            this.pin = pin;
        }

        @Override
        public void apply(PinView view) {
            view.drawPin(pin);
        }
    }

    public class LengthCommand extends ViewCommand<PinView> {

        public LengthCommand() {
            super("length", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinView view) {
            view.length();
        }
    }

    @Override
    public void cancelSettingPin() {
        // Cancelling is queued like navigation, so it replays onto each view that attaches after
        // the call.
        CancelSettingPinCommand command = new CancelSettingPinCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PinView view : views) {
            view.cancelSettingPin();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Carries no data; one queued instance stands for any number of cancelSettingPin calls.
     */
    public class CancelSettingPinCommand extends ViewCommand<PinView> {

        public CancelSettingPinCommand() {
            super("cancelSettingPin", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinView view) {
            view.cancelSettingPin();
        }
    }
}
