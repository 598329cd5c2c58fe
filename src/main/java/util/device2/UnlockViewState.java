/*
 * Records and forwards PinChangeView calls for Moxy. Each method wraps its call in a command
 * object, hands it to the shared viewCommands queue, and then invokes the same method on every
 * attached view. The command is recorded before the check for views, so calls made while no view
 * is attached are still kept and reach the next view that attaches. Every command uses
 * AddToEndSingleStrategy, which matches queued entries by command class: the queue keeps only the
 * latest command of each class, and different classes sit side by side in call order. The nested
 * command classes carry the call's arguments and replay the call in apply.
 */
package util.device2;

import androidx.fragment.app.Fragment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import prinera.hiq.ru.app.screens.general.unlock.UnlockDevicePageFragment;

/**
 * The inherited views collection and viewCommands queue are shared by every method below; no
 * fields of its own are declared.
 */
public class UnlockViewState extends MvpViewState<PinChangeView> implements PinChangeView {


    /**
     * Recorded as SendCancelToServerCommand, tag "sendCancelToServer", whose apply calls
     * onComplete, so a replay invokes onComplete on the new view.
     */
    @Override
    public void onComplete() {
        SendCancelToServerCommand command = new SendCancelToServerCommand();
        // beforeApply runs first so the strategy can drop any earlier command of the same class
        // and queue this one, whether or not a view is present.
        viewCommands.beforeApply(command);
        // With no view attached the call stops here; the command stays queued for the next view
        // that attaches, and afterApply is not reached.
        if(hasNotView()){
            return;
        }
        // The loop covers every attached view, so two attached views both receive onComplete.
        for(PinChangeView view : views){
            view.onComplete();
        }
        // afterApply lets the strategy act once the views have received the command; it runs only
        // when at least one view was present.
        viewCommands.afterApply(command);
    }

    /**
     * Worked example: showWaitIndicator, hideWaitIndicator, showWaitIndicator leaves the queue as
     * hide then show, because the second show removes the first; a view attaching now receives
     * hide and then show.
     */
    @Override
    public void hideWaitIndicator() {
        HideWaitIndicatorCommand command = new HideWaitIndicatorCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()){
            return;
        }
        for(PinChangeView view : views){
            view.hideWaitIndicator();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Follows the same record-then-forward steps as onComplete; the latest call stays queued until
     * a later call of this same method replaces it.
     */
    @Override
    public void displayServiceUnavailable() {
        DisplayServiceUnavailableCommand command = new DisplayServiceUnavailableCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()){
            return;
        }
        for(PinChangeView view : views){
            view.displayServiceUnavailable();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queued independently of the other error commands, so expiredTransaction and
     * onErrorDeactivated can both be replayed to a new view, in the order they were last called.
     */
    @Override
    public void expiredTransaction() {
        ExpiredTransactionCommand command = new ExpiredTransactionCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()){
            return;
        }
        for(PinChangeView view : views){
            view.expiredTransaction();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onErrorDeactivated() {
        OnErrorDeactivatedCommand command = new OnErrorDeactivatedCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()){
            return;
        }
        for(PinChangeView view : views){
            view.onErrorDeactivated();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Takes no argument, so every replay of the queued command calls changeTitle in exactly the
     * same way.
     */
    @Override
    public void changeTitle() {
        ChangeTitleCommand command = new ChangeTitleCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()){
            return;
        }
        for(PinChangeView view : views){
            view.changeTitle();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void successfulOtp() {
        SuccessfulOtpCommand command = new SuccessfulOtpCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()){
            return;
        }
        for(PinChangeView view : views){
            view.successfulOtp();
        }
        viewCommands.afterApply(command);
    }

    /**
     * successfulOtp and wrongOtp use separate command classes, so the queue may hold both;
     * whichever was called last sits nearer the end and is applied later on replay.
     */
    @Override
    public void wrongOtp() {
        WrongOtpCommand command = new WrongOtpCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()){
            return;
        }
        for(PinChangeView view : views){
            view.wrongOtp();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showWaitIndicator() {
        ShowWaitIndicatorCommand command = new ShowWaitIndicatorCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()){
            return;
        }
        for(PinChangeView view : views){
            view.showWaitIndicator();
        }
        viewCommands.afterApply(command);
    }

    /**
     * showNoInternetDialog is recorded as ShowNoConnectionDialogCommand, tag "showNoConnectionDialog". Its
     * apply calls showNoInternetDialog.
     */
    @Override
    public void showNoInternetDialog() {
        // The tag differs from this method's name, but AddToEndSingleStrategy matches by command
        // class alone, so only an earlier ShowNoConnectionDialogCommand is replaced.
        ShowNoConnectionDialogCommand command = new ShowNoConnectionDialogCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()){
            return;
        }
        for(PinChangeView view : views){
            view.showNoInternetDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy leaves the command queued after it is applied, so a view attached
     * later receives cancel again.
     */
    @Override
    public void cancel() {
        CancelCommand command = new CancelCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()){
            return;
        }
        for(PinChangeView view : views){
            view.cancel();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The fragment is captured in the command, so the queue keeps a reference to the last fragment
     * passed here until another call replaces it, and it can hand that same instance to a later
     * view.
     */
    @Override
    public void nextFragmentWithAnimation(UnlockDevicePageFragment fragment) {
        NextFragmentWithAnimationCommand command = new NextFragmentWithAnimationCommand(fragment);
        viewCommands.beforeApply(command);
        if(hasNotView()){
            return;
        }
        for(PinChangeView view : views){
            view.nextFragmentWithAnimation(fragment);
        }
        viewCommands.afterApply(command);
    }

    /**
     * nextScreen has its own command class, separate from nextFragmentWithAnimation, so the last
     * plain target and the last animated target can sit in the queue together.
     */
    @Override
    public void nextScreen(Fragment fragment) {
        NextScreenCommand command = new NextScreenCommand(fragment);
        viewCommands.beforeApply(command);
        if(hasNotView()){
            return;
        }
        for(PinChangeView view : views){
            view.nextScreen(fragment);
        }
        viewCommands.afterApply(command);
    }

    /**
     * With no view attached, this call only queues the request; the view method is not invoked
     * until a view attaches.
     */
    @Override
    public void showFingerprintVerificationDialog() {
        ShowFingerprintVerificationDialogCommand command = new ShowFingerprintVerificationDialogCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()){
            return;
        }
        for(PinChangeView view : views){
            view.showFingerprintVerificationDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideFullScreenSpinner() {
        HideFullScreenSpinnerCommand command = new HideFullScreenSpinnerCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()){
            return;
        }
        for(PinChangeView view : views){
            view.hideFullScreenSpinner();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onNormalActivated() {
        OnNormalActivatedCommand command = new OnNormalActivatedCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()){
            return;
        }
        for(PinChangeView view : views){
            view.onNormalActivated();
        }
        viewCommands.afterApply(command);
    }

    /**
     * onNormalActivated and onErrorAppOld are separate command classes, so recording one does not
     * remove the other from the queue.
     */
    @Override
    public void onErrorAppOld() {
        OnErrorAppOldCommand command = new OnErrorAppOldCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()){
            return;
        }
        for(PinChangeView view : views){
            view.onErrorAppOld();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queued with tag "fetchMessage"; each view that later receives the queued command has
     * fetchMessage called on it again.
     */
    @Override
    public void fetchMessage() {
        FetchMessageCommand command = new FetchMessageCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()){
            return;
        }
        for(PinChangeView view : views){
            view.fetchMessage();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Inner rather than static, so every queued command also keeps the enclosing view state
     * reachable.
     */
    public class ShowNoConnectionDialogCommand extends ViewCommand<PinChangeView>{

        public ShowNoConnectionDialogCommand(){
            super("showNoConnectionDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.showNoInternetDialog();
        }
    }

    /**
     * Within this class it is created only by onComplete; replaying it calls onComplete, not a
     * method named after its tag.
     */
    public class SendCancelToServerCommand extends ViewCommand<PinChangeView>{

        public SendCancelToServerCommand(){
            super("sendCancelToServer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.onComplete();
        }
    }

    public class DisplayServiceUnavailableCommand extends ViewCommand<PinChangeView>{

        public DisplayServiceUnavailableCommand(){
            super("displayServiceUnavailable", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.displayServiceUnavailable();
        }
    }

    /**
     * The fragment field is final, so the argument recorded at call time is exactly the one
     * replayed later.
     */
    public class NextFragmentWithAnimationCommand extends ViewCommand<PinChangeView>{

        public final UnlockDevicePageFragment fragment;

        public NextFragmentWithAnimationCommand(UnlockDevicePageFragment fragment){
            super("nextFragmentWithAnimation", AddToEndSingleStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.nextFragmentWithAnimation(fragment);
        }
    }

    public class HideFullScreenSpinnerCommand extends ViewCommand<PinChangeView>{

        public HideFullScreenSpinnerCommand(){
            super("hideFullScreenSpinner", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.hideFullScreenSpinner();
        }
    }

    public class ChangeTitleCommand extends ViewCommand<PinChangeView>{

        public ChangeTitleCommand(){
            super("changeTitle", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.changeTitle();
        }
    }

    public class ShowFingerprintVerificationDialogCommand extends ViewCommand<PinChangeView>{

        public ShowFingerprintVerificationDialogCommand(){
            super("showFingerprintVerificationDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.showFingerprintVerificationDialog();
        }
    }

    public class OnErrorAppOldCommand extends ViewCommand<PinChangeView>{

        public OnErrorAppOldCommand(){
            super("onErrorAppOld", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.onErrorAppOld();
        }
    }

    public class OnNormalActivatedCommand extends ViewCommand<PinChangeView>{

        public OnNormalActivatedCommand(){
            super("onNormalActivated", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.onNormalActivated();
        }
    }

    public class FetchMessageCommand extends ViewCommand<PinChangeView>{

        public FetchMessageCommand(){
            super("fetchMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.fetchMessage();
        }
    }

    /**
     * Hide and show wait-indicator commands do not remove each other; only their order in the
     * queue decides which is applied last on replay.
     */
    public class HideWaitIndicatorCommand extends ViewCommand<PinChangeView>{

        public HideWaitIndicatorCommand(){
            super("hideWaitIndicator", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.hideWaitIndicator();
        }
    }

    public class ShowWaitIndicatorCommand extends ViewCommand<PinChangeView>{

        public ShowWaitIndicatorCommand(){
            super("showWaitIndicator", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.showWaitIndicator();
        }
    }

    public class ExpiredTransactionCommand extends ViewCommand<PinChangeView>{

        public ExpiredTransactionCommand(){
            super("expiredTransaction", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.expiredTransaction();
        }
    }

    public class OnErrorDeactivatedCommand extends ViewCommand<PinChangeView>{

        public OnErrorDeactivatedCommand(){
            super("onErrorDeactivated", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.onErrorDeactivated();
        }
    }

    public class CancelCommand extends ViewCommand<PinChangeView>{

        public CancelCommand(){
            super("cancel", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.cancel();
        }
    }

    /**
     * Holds a general Fragment, unlike NextFragmentWithAnimationCommand, which is typed to the
     * page fragment.
     */
    public class NextScreenCommand extends ViewCommand<PinChangeView>{

        public final Fragment fragment;

        public NextScreenCommand(Fragment fragment){
            super("nextScreen", AddToEndSingleStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.nextScreen(fragment);
        }
    }

    /**
     * apply is what the queue runs when replaying to a view attached after wrongOtp was called.
     */
    public class WrongOtpCommand extends ViewCommand<PinChangeView>{

        public WrongOtpCommand(){
            super("wrongOtp", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.wrongOtp();
        }
    }

    /**
     * Like every command here, apply only forwards the call and keeps no result.
     */
    public class SuccessfulOtpCommand extends ViewCommand<PinChangeView>{

        public SuccessfulOtpCommand(){
            super("successfulOtp", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.successfulOtp();
        }
    }
}
