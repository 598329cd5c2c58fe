/*
 * Records each call made on the unlock-device view as a Moxy command object, forwards it to every
 * attached view, and keeps it in the viewCommands queue so views that attach later can be brought
 * to the same state. Each public method builds its matching inner command and passes it to
 * viewCommands.beforeApply so its strategy can update the queue. It then returns early when no
 * view is attached, calls the same method on each view, and finally calls afterApply. Commands
 * using AddToEndSingleStrategy keep only their latest instance for replay, while
 * OneExecutionStateStrategy commands are removed once delivered.
 */
package prinera.hiq.ru.app.screens.general.unlock;

import androidx.fragment.app.Fragment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class UnlockDeviceViewState extends MvpViewState<UnlockDeviceView> implements UnlockDeviceView {

  @Override
  public void startWebBrowser(String url) {
    // beforeApply must run before the hasNotView check, because the early return skips afterApply
    // and leaves the command queued, so Moxy replays it when a view attaches instead of losing it.
    StartWebBrowserCommand startWebBrowserCommand = new StartWebBrowserCommand(url);
    viewCommands.beforeApply(startWebBrowserCommand);

    if (hasNotView()) return;


    // Every attached view receives the same URL, so with two views attached the browser is started
    // twice.
    for (UnlockDeviceView view : views) {
      view.startWebBrowser(url);
    }

    viewCommands.afterApply(startWebBrowserCommand);
  }

  /**
   * Carries no data, and AddToEndSingleStrategy removes any earlier queued command of this class
   * before adding the new one, so repeated calls leave a single entry to replay.
   */
  public class ShowTokenExpiredCommand extends ViewCommand<UnlockDeviceView> {
    public ShowTokenExpiredCommand() {
      super("showTokenExpired", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(UnlockDeviceView mvpView) {
      mvpView.showTokenExpired();
    }
  }

  @Override
  public void showTokenExpired() {
    // Unlike the one-shot commands, this one stays queued after it is applied, so a view that
    // attaches later also shows the expired-token state.
    ShowTokenExpiredCommand showTokenExpiredCommand = new ShowTokenExpiredCommand();
    viewCommands.beforeApply(showTokenExpiredCommand);

    if (hasNotView()) return;


    for (UnlockDeviceView view : views) {
      view.showTokenExpired();
    }

    viewCommands.afterApply(showTokenExpiredCommand);
  }

  @Override
  public void makeCall(String number) {
    MakeCallCommand makeCallCommand = new MakeCallCommand(number);
    viewCommands.beforeApply(makeCallCommand);

    if (hasNotView()) return;


    for (UnlockDeviceView view : views) {
      view.makeCall(number);
    }

    viewCommands.afterApply(makeCallCommand);
  }

  @Override
  public void showRefreshButton() {
    // Show and hide use different command classes, so AddToEndSingleStrategy never removes one for
    // the other; calling show then hide leaves both queued, and replay applies them in that order,
    // leaving the button hidden.
    ShowRefreshButtonCommand showRefreshButtonCommand = new ShowRefreshButtonCommand();
    viewCommands.beforeApply(showRefreshButtonCommand);

    if (hasNotView()) return;


    for (UnlockDeviceView view : views) {
      view.showRefreshButton();
    }

    viewCommands.afterApply(showRefreshButtonCommand);
  }

  @Override
  public void registerDevice() {
    // One-shot action: with no view attached it waits in the queue and is delivered to the next
    // view that attaches.
    RegisterDeviceCommand registerDeviceCommand = new RegisterDeviceCommand();
    viewCommands.beforeApply(registerDeviceCommand);

    if (hasNotView()) return;


    for (UnlockDeviceView view : views) {
      view.registerDevice();
    }

    viewCommands.afterApply(registerDeviceCommand);
  }

  @Override
  public void setContent(UnlockDevicePageFragment.ContentType mode) {
    // Each call replaces the queued SetContentCommand, so calling with mode A and then mode B
    // replays only B to a newly attached view.
    SetContentCommand setContentCommand = new SetContentCommand(mode);
    viewCommands.beforeApply(setContentCommand);

    if (hasNotView()) return;


    for (UnlockDeviceView view : views) {
      view.setContent(mode);
    }

    viewCommands.afterApply(setContentCommand);
  }

  @Override
  public void hideNavigation() {
    // hideNavigation is recorded as a ChangeTitleCommand, whose apply calls hideNavigation, so
    // replay hides navigation even though the tag reads changeTitle.
    ChangeTitleCommand changeTitleCommand = new ChangeTitleCommand();
    viewCommands.beforeApply(changeTitleCommand);

    if (hasNotView()) return;


    for (UnlockDeviceView view : views) {
      view.hideNavigation();
    }

    viewCommands.afterApply(changeTitleCommand);
  }

  public class StartWebBrowserCommand extends ViewCommand<UnlockDeviceView> {
    /**
     * Stored on the command so a deferred delivery opens the same address that was passed to
     * startWebBrowser.
     */
    public final String url;

    public StartWebBrowserCommand(String url) {
      // OneExecutionStateStrategy delivers the browser command once and then drops it, so a
      // reattached view does not open the page a second time.
      super("startWebBrowser", OneExecutionStateStrategy.class);

      this.url = url;
    }

    @Override
    public void apply(UnlockDeviceView mvpView) {
      mvpView.startWebBrowser(url);
    }
  }

  public class HideRefreshButtonCommand extends ViewCommand<UnlockDeviceView> {
    public HideRefreshButtonCommand() {
      super("hideRefreshButton", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(UnlockDeviceView mvpView) {
      mvpView.hideRefreshButton();
    }
  }

  /**
   * Backs showNoInternetDialog, although the class name and tag use the no-connection wording.
   */
  public class ShowNoConnectionDialogCommand extends ViewCommand<UnlockDeviceView> {
    public ShowNoConnectionDialogCommand() {
      super("showNoConnectionDialog", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(UnlockDeviceView mvpView) {
      mvpView.showNoInternetDialog();
    }
  }

  public class ChangeTitleCommand extends ViewCommand<UnlockDeviceView> {
    public ChangeTitleCommand() {
      super("changeTitle", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(UnlockDeviceView mvpView) {
      mvpView.hideNavigation();
    }
  }

  @Override
  public void showFragment(Fragment fragment) {
    // The command holds the Fragment instance itself until it is delivered, so the object handed
    // in here is the one shown.
    NextFragmentCommand nextFragmentCommand = new NextFragmentCommand(fragment);
    viewCommands.beforeApply(nextFragmentCommand);

    if (hasNotView()) return;


    for (UnlockDeviceView view : views) {
      view.showFragment(fragment);
    }

    viewCommands.afterApply(nextFragmentCommand);
  }

  @Override
  public void showServiceUnavailable() {
    ShowServiceUnavailableCommand showServiceUnavailableCommand = new ShowServiceUnavailableCommand();
    viewCommands.beforeApply(showServiceUnavailableCommand);

    if (hasNotView()) return;


    for (UnlockDeviceView view : views) {
      view.showServiceUnavailable();
    }

    viewCommands.afterApply(showServiceUnavailableCommand);
  }

  @Override
  public void hideRefreshButton() {
    HideRefreshButtonCommand hideRefreshButtonCommand = new HideRefreshButtonCommand();
    viewCommands.beforeApply(hideRefreshButtonCommand);

    if (hasNotView()) return;


    for (UnlockDeviceView view : views) {
      view.hideRefreshButton();
    }

    viewCommands.afterApply(hideRefreshButtonCommand);
  }

  @Override
  public void showNoInternetDialog() {
    ShowNoConnectionDialogCommand showNoConnectionDialogCommand = new ShowNoConnectionDialogCommand();
    viewCommands.beforeApply(showNoConnectionDialogCommand);

    if (hasNotView()) return;


    for (UnlockDeviceView view : views) {
      view.showNoInternetDialog();
    }

    viewCommands.afterApply(showNoConnectionDialogCommand);
  }

  public class NextFragmentCommand extends ViewCommand<UnlockDeviceView> {
    /**
     * Held by reference, so a deferred delivery shows the same Fragment object the caller built,
     * not a new one.
     */
    public final Fragment fragment;

    public NextFragmentCommand(Fragment fragment) {
      // OneExecutionStateStrategy holds this command until a view attaches and applies it once, so
      // a navigation that fires while no view is attached is not lost.
      super("nextFragmentWithAnimation", OneExecutionStateStrategy.class);

      this.fragment = fragment;
    }

    @Override
    public void apply(UnlockDeviceView mvpView) {
      mvpView.showFragment(fragment);
    }
  }

  public class ShowServiceUnavailableCommand extends ViewCommand<UnlockDeviceView> {
    public ShowServiceUnavailableCommand() {
      super("showServiceUnavailable", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(UnlockDeviceView mvpView) {
      mvpView.showServiceUnavailable();
    }
  }

  public class MakeCallCommand extends ViewCommand<UnlockDeviceView> {
    /**
     * Kept so that a queued call, delivered after a view attaches, dials the number originally
     * requested.
     */
    public final String number;

    public MakeCallCommand(String number) {
      // The call is delivered once and then dropped, so it is not replayed to a view that attaches again.
      super("makeCall", OneExecutionStateStrategy.class);

      this.number = number;
    }

    @Override
    public void apply(UnlockDeviceView mvpView) {
      mvpView.makeCall(number);
    }
  }

  public class RegisterDeviceCommand extends ViewCommand<UnlockDeviceView> {
    public RegisterDeviceCommand() {
      super("registerDevice", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(UnlockDeviceView mvpView) {
      mvpView.registerDevice();
    }
  }

  public class SetContentCommand extends ViewCommand<UnlockDeviceView> {
    /**
     * Only the latest mode survives in the queue, because each new SetContentCommand removes the
     * previous one of its class.
     */
    public final UnlockDevicePageFragment.ContentType mode;

    public SetContentCommand(UnlockDevicePageFragment.ContentType mode) {
      super("setContent", AddToEndSingleStrategy.class);

      this.mode = mode;
    }

    @Override
    public void apply(UnlockDeviceView mvpView) {
      mvpView.setContent(mode);
    }
  }

  public class ShowRefreshButtonCommand extends ViewCommand<UnlockDeviceView> {
    public ShowRefreshButtonCommand() {
      super("showRefreshButton", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(UnlockDeviceView mvpView) {
      mvpView.showRefreshButton();
    }
  }

  @Override
  public void showNavigation() {
    // showNavigation is one-shot, while the ChangeTitleCommand behind hideNavigation stays queued,
    // so after hide and then show have both reached a view, a view attaching later replays only
    // the hide.
    ShowNavigationCommand command = new ShowNavigationCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (UnlockDeviceView view : views) {
      view.showNavigation();
    }
    viewCommands.afterApply(command);
  }

  public class ShowNavigationCommand extends ViewCommand<UnlockDeviceView> {
    public ShowNavigationCommand() {
      // Removed from the queue by afterApply once delivered, so only a call made while no view was
      // attached is ever replayed.
      super("showNavigation", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(UnlockDeviceView mvpView) {
      mvpView.showNavigation();
    }
  }
}
