/*
 * Relays the OTP generation screen's UI calls (loading, button visibility, many error states,
 * header text, navigation and fragments) to attached views while recording them in the inherited
 * Moxy queue for replay. Each public method builds its matching nested ViewCommand, hands it to
 * the queue via beforeApply, stops if no view is attached, and otherwise calls every attached view
 * before afterApply. Strategies set the replay rules: AddToEndSingleStrategy keeps the latest
 * command of each class, OneExecutionStateStrategy for onError and nextActivity delivers once then
 * drops it, and SkipStrategy for onServiceUnavailable and showFragment never queues.
 */
package util.otp;

import androidx.fragment.app.Fragment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class GenerateOtpViewState extends MvpViewState<GenerateOtpView> implements GenerateOtpView {
  public class ShowPhoneNumberInvalidCommand extends ViewCommand<GenerateOtpView> {
    public ShowPhoneNumberInvalidCommand() {
      // Kept at the queue end as the single latest instance of its class; repeated invalid-number
      // calls while detached collapse to one replay when a view attaches.
      super("showPhoneNumberInvalid", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(GenerateOtpView mvpView) {
      mvpView.showPhoneNumberInvalid();
    }
  }

  @Override
  public void showPhoneNumberInvalid() {
    ShowPhoneNumberInvalidCommand command = new ShowPhoneNumberInvalidCommand();
    // Registering first is what lets a call made while detached survive: the command sits in the
    // queue and Moxy applies it when a view attaches.
    this.viewCommands.beforeApply(command);

    // With no attached view there is no direct call and no afterApply; what happens next rests
    // only on what beforeApply left in the queue.
    if (this.hasNotView()) {
      return;
    }

    for (GenerateOtpView view : this.views) {
      view.showPhoneNumberInvalid();
    }

    this.viewCommands.afterApply(command);
  }


  public class OnPasswordNeedsToBeChangedErrorCommand extends ViewCommand<GenerateOtpView> {
    public OnPasswordNeedsToBeChangedErrorCommand() {
      // Each error has its own command class, so errors do not replace one another: after
      // onPasswordNeedsToBeChangedError then onAccountLockedError, a reattached view replays both,
      // password first.
      super("onPasswordNeedsToBeChangedError", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(GenerateOtpView mvpView) {
      mvpView.onPasswordNeedsToBeChangedError();
    }
  }

  @Override
  public void onPasswordNeedsToBeChangedError() {
    OnPasswordNeedsToBeChangedErrorCommand command = new OnPasswordNeedsToBeChangedErrorCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (GenerateOtpView view : this.views) {
      view.onPasswordNeedsToBeChangedError();
    }

    this.viewCommands.afterApply(command);
  }


  public class OnAccountLockedErrorCommand extends ViewCommand<GenerateOtpView> {
    public OnAccountLockedErrorCommand() {
      super("onAccountLockedError", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(GenerateOtpView mvpView) {
      mvpView.onAccountLockedError();
    }
  }

  @Override
  public void onAccountLockedError() {
    OnAccountLockedErrorCommand command = new OnAccountLockedErrorCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (GenerateOtpView view : this.views) {
      view.onAccountLockedError();
    }

    this.viewCommands.afterApply(command);
  }


  public class NextActivityCommand extends ViewCommand<GenerateOtpView> {

    /**
     * Stored so the queued copy can pass the same name to a view that attaches after the call.
     */
    public final String activityName;

    @SuppressWarnings("WeakerAccess")
    public NextActivityCommand(String activityName) {
      // One execution: if nextActivity is called while no view is attached, the first view to
      // attach performs it and the command is then removed, so recreating that view does not
      // navigate twice.
      super("nextActivity", OneExecutionStateStrategy.class);
      this.activityName = activityName;

    }

    @Override
    public void apply(GenerateOtpView mvpView) {
      mvpView.nextActivity(this.activityName);
    }
  }

  @Override
  public void nextActivity(String activityName) {

    NextActivityCommand command = new NextActivityCommand(activityName);
    this.viewCommands.beforeApply(command);

    // When called while detached, execution stops here and the command waits in the queue for the
    // first view to attach.
    if (this.hasNotView()) {
      return;
    }

    for (GenerateOtpView view : this.views) {
      view.nextActivity(activityName);
    }

    // For the one-execution strategy this is where the delivered navigation command leaves the
    // queue; returning before it keeps the command pending.
    this.viewCommands.afterApply(command);
  }


  public class OnTimeOutErrorCommand extends ViewCommand<GenerateOtpView> {
    public OnTimeOutErrorCommand() {
      super("onTimeOutError", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(GenerateOtpView mvpView) {
      mvpView.onTimeOutError();
    }
  }

  @Override
  public void onTimeOutError() {
    OnTimeOutErrorCommand command = new OnTimeOutErrorCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (GenerateOtpView view : this.views) {
      view.onTimeOutError();
    }

    this.viewCommands.afterApply(command);
  }


  public class NoConnectionErrorCommand extends ViewCommand<GenerateOtpView> {
    public NoConnectionErrorCommand() {
      // A different class from ShowNoConnectionDialogCommand, so calling both while detached
      // queues two entries, replayed in call order.
      super("noConnectionError", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(GenerateOtpView mvpView) {
      mvpView.noConnectionError();
    }
  }

  @Override
  public void noConnectionError() {
    NoConnectionErrorCommand command = new NoConnectionErrorCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (GenerateOtpView view : this.views) {
      view.noConnectionError();
    }

    this.viewCommands.afterApply(command);
  }


  public class OnErrorCommand extends ViewCommand<GenerateOtpView> {
    public OnErrorCommand() {
      // Unlike the specific error commands, the generic error runs once and is then dropped, so it
      // is not shown again to a recreated view.
      super("onError", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(GenerateOtpView mvpView) {
      mvpView.onError();
    }
  }

  @Override
  public void onError() {
    OnErrorCommand command = new OnErrorCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (GenerateOtpView view : this.views) {
      view.onError();
    }

    this.viewCommands.afterApply(command);
  }


  public class ChangeTitleCommand extends ViewCommand<GenerateOtpView> {
    public ChangeTitleCommand() {
      super("changeTitle", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(GenerateOtpView mvpView) {
      mvpView.changeTitle();
    }
  }

  @Override
  public void changeTitle() {
    ChangeTitleCommand command = new ChangeTitleCommand();
    // Takes no arguments, so a replay on a new view repeats the same call; at most one such entry
    // is queued at a time.
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (GenerateOtpView view : this.views) {
      view.changeTitle();
    }

    this.viewCommands.afterApply(command);
  }


  public class OnErrorBadUserCommand extends ViewCommand<GenerateOtpView> {
    public OnErrorBadUserCommand() {
      super("onErrorBadUser", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(GenerateOtpView mvpView) {
      mvpView.onErrorBadUser();
    }
  }

  @Override
  public void onErrorBadUser() {
    OnErrorBadUserCommand command = new OnErrorBadUserCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (GenerateOtpView view : this.views) {
      view.onErrorBadUser();
    }

    this.viewCommands.afterApply(command);
  }


  public class ShowNoConnectionDialogCommand extends ViewCommand<GenerateOtpView> {
    public ShowNoConnectionDialogCommand() {
      super("showNoConnectionDialog", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(GenerateOtpView mvpView) {
      mvpView.showNoConnectionDialog();
    }
  }

  @Override
  public void showNoConnectionDialog() {
    ShowNoConnectionDialogCommand command = new ShowNoConnectionDialogCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (GenerateOtpView view : this.views) {
      view.showNoConnectionDialog();
    }

    this.viewCommands.afterApply(command);
  }


  public class ShowLoadingCommand extends ViewCommand<GenerateOtpView> {
    public ShowLoadingCommand() {
      // Loading is its own class, so a later error does not clear it: after showLoading then
      // onErrorServer while detached, a new view gets loading and then the server error.
      super("showLoading", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(GenerateOtpView mvpView) {
      mvpView.showLoading();
    }
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand command = new ShowLoadingCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (GenerateOtpView view : this.views) {
      view.showLoading();
    }

    this.viewCommands.afterApply(command);
  }


  public class OnErrorServerCommand extends ViewCommand<GenerateOtpView> {
    public OnErrorServerCommand() {
      super("onErrorServer", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(GenerateOtpView mvpView) {
      mvpView.onErrorServer();
    }
  }

  @Override
  public void onErrorServer() {
    OnErrorServerCommand command = new OnErrorServerCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (GenerateOtpView view : this.views) {
      view.onErrorServer();
    }

    this.viewCommands.afterApply(command);
  }


  public class OnMaxLimitDevicesCommand extends ViewCommand<GenerateOtpView> {
    public OnMaxLimitDevicesCommand() {
      super("onMaxLimitDevices", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(GenerateOtpView mvpView) {
      mvpView.onMaxLimitDevices();
    }
  }

  @Override
  public void onMaxLimitDevices() {
    OnMaxLimitDevicesCommand command = new OnMaxLimitDevicesCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (GenerateOtpView view : this.views) {
      view.onMaxLimitDevices();
    }

    this.viewCommands.afterApply(command);
  }


  public class ShowPhoneNumberMissingCommand extends ViewCommand<GenerateOtpView> {
    public ShowPhoneNumberMissingCommand() {
      super("showPhoneNumberMissing", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(GenerateOtpView mvpView) {
      mvpView.showPhoneNumberMissing();
    }
  }

  @Override
  public void showPhoneNumberMissing() {
    ShowPhoneNumberMissingCommand command = new ShowPhoneNumberMissingCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (GenerateOtpView view : this.views) {
      view.showPhoneNumberMissing();
    }

    this.viewCommands.afterApply(command);
  }


  public class HideButtonCommand extends ViewCommand<GenerateOtpView> {
    public HideButtonCommand() {
      // Show and hide button keep one entry each; after hideButton, showButton, hideButton the
      // queue holds showButton then hideButton, so a reattached view ends with the button hidden.
      super("hideButton", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(GenerateOtpView mvpView) {
      mvpView.hideButton();
    }
  }

  @Override
  public void hideButton() {
    HideButtonCommand command = new HideButtonCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (GenerateOtpView view : this.views) {
      view.hideButton();
    }

    this.viewCommands.afterApply(command);
  }


  public class OnServiceUnavailableCommand extends ViewCommand<GenerateOtpView> {
    public OnServiceUnavailableCommand() {
      // SkipStrategy keeps nothing, so this state reaches only views attached at call time and is
      // lost to any view attached afterwards.
      super("onServiceUnavailable", SkipStrategy.class);
    }

    @Override
    public void apply(GenerateOtpView mvpView) {
      mvpView.onServiceUnavailable();
    }
  }

  @Override
  public void onServiceUnavailable() {
    OnServiceUnavailableCommand command = new OnServiceUnavailableCommand();
    this.viewCommands.beforeApply(command);

    // Under SkipStrategy, returning here means the call has no lasting effect at all.
    if (this.hasNotView()) {
      return;
    }

    for (GenerateOtpView view : this.views) {
      view.onServiceUnavailable();
    }

    this.viewCommands.afterApply(command);
  }


  public class ShowKeyErrorCommand extends ViewCommand<GenerateOtpView> {
    public ShowKeyErrorCommand() {
      super("showKeyError", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(GenerateOtpView mvpView) {
      mvpView.showKeyError();
    }
  }

  @Override
  public void showKeyError() {
    ShowKeyErrorCommand command = new ShowKeyErrorCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (GenerateOtpView view : this.views) {
      view.showKeyError();
    }

    this.viewCommands.afterApply(command);
  }


  public class ContractNotFoundCommand extends ViewCommand<GenerateOtpView> {
    public ContractNotFoundCommand() {
      super("contractNotFound", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(GenerateOtpView mvpView) {
      mvpView.contractNotFound();
    }
  }

  @Override
  public void contractNotFound() {
    ContractNotFoundCommand command = new ContractNotFoundCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (GenerateOtpView view : this.views) {
      view.contractNotFound();
    }

    this.viewCommands.afterApply(command);
  }


  public class OnErrorAppOldCommand extends ViewCommand<GenerateOtpView> {
    public OnErrorAppOldCommand() {
      super("onErrorAppOld", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(GenerateOtpView mvpView) {
      mvpView.onErrorAppOld();
    }
  }

  @Override
  public void onErrorAppOld() {
    OnErrorAppOldCommand command = new OnErrorAppOldCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (GenerateOtpView view : this.views) {
      view.onErrorAppOld();
    }

    this.viewCommands.afterApply(command);
  }


  public class ShowButtonCommand extends ViewCommand<GenerateOtpView> {
    public ShowButtonCommand() {
      super("showButton", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(GenerateOtpView mvpView) {
      mvpView.showButton();
    }
  }

  @Override
  public void showButton() {
    ShowButtonCommand command = new ShowButtonCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (GenerateOtpView view : this.views) {
      view.showButton();
    }

    this.viewCommands.afterApply(command);
  }


  public class SetHeaderTextCommand extends ViewCommand<GenerateOtpView> {

    /**
     * Carried in the command so the replayed call on a later view uses the text from the most
     * recent setHeaderText.
     */
    public final String text;

    @SuppressWarnings("WeakerAccess")
    public SetHeaderTextCommand(String text) {
      // Only the last header text survives: setHeaderText("A") then setHeaderText("B") leaves one
      // queued command holding "B".
      super("setHeaderText", AddToEndSingleStrategy.class);
      this.text = text;

    }

    @Override
    public void apply(GenerateOtpView mvpView) {
      mvpView.setHeaderText(this.text);
    }
  }

  @Override
  public void setHeaderText(String text) {

    SetHeaderTextCommand command = new SetHeaderTextCommand(text);
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (GenerateOtpView view : this.views) {
      view.setHeaderText(text);
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public void showNavigation() {
    // These navigation calls follow the rules of the nested command classes declared near the end
    // of the class; show and hide each keep their own latest entry.
    ShowNavigationCommand command = new ShowNavigationCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (GenerateOtpView view : this.views) {
      view.showNavigation();
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public void hideNavigation() {
    HideNavigationCommand command = new HideNavigationCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (GenerateOtpView view : this.views) {
      view.hideNavigation();
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public void showFragment(Fragment fragment) {
    // The fragment goes only to views already attached, and it is passed on as given with no check
    // here, including null.
    ShowFragmentCommand command = new ShowFragmentCommand(fragment);
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (GenerateOtpView view : this.views) {
      view.showFragment(fragment);
    }

    this.viewCommands.afterApply(command);
  }

  public class ShowNavigationCommand extends ViewCommand<GenerateOtpView> {
    public ShowNavigationCommand() {
      super("showNavigation", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(GenerateOtpView mvpView) {
      mvpView.showNavigation();
    }
  }

  public class HideNavigationCommand extends ViewCommand<GenerateOtpView> {
    public HideNavigationCommand() {
      super("hideNavigation", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(GenerateOtpView mvpView) {
      mvpView.hideNavigation();
    }
  }

  public class ShowFragmentCommand extends ViewCommand<GenerateOtpView> {
    public final Fragment fragment;

    public ShowFragmentCommand(Fragment fragment) {
      // SkipStrategy: the command is never queued, so a view attached later will not receive this
      // fragment.
      super("showFragment", SkipStrategy.class);
      this.fragment = fragment;
    }

    @Override
    public void apply(GenerateOtpView mvpView) {
      mvpView.showFragment(fragment);
    }
  }
}
