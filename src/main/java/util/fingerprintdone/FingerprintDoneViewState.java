/*
 * Relays the fingerprint-completion screen's UI calls to attached views and records them in the
 * inherited Moxy command queue for later replay. Each public method builds its nested ViewCommand,
 * registers it through beforeApply, returns early if no view is attached, and otherwise calls
 * every attached view before afterApply. The strategy given to each command decides replay:
 * AddToEndSingleStrategy keeps the latest entry of each class, the main-page jump runs once, and
 * fragment display is never queued.
 */
package util.fingerprintdone;

import androidx.fragment.app.Fragment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class FingerprintDoneViewState extends MvpViewState<FingerprintDoneView> implements FingerprintDoneView {
  public class ShowFingerprintFailureCommand extends ViewCommand<FingerprintDoneView> {
    public ShowFingerprintFailureCommand() {
      // AddToEndSingleStrategy drops an earlier queued command of this same class and appends this
      // one, so a view attached later sees the failure once, after anything queued since.
      super("showFingerprintFailure", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(FingerprintDoneView mvpView) {
      mvpView.showFingerprintFailure();
    }
  }

  @Override
  public void showFingerprintFailure() {
    ShowFingerprintFailureCommand command = new ShowFingerprintFailureCommand();
    // Queuing comes before the view check so a call made while detached is still kept for replay
    // on attach; moving it below the early return would lose such calls.
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (FingerprintDoneView view : this.views) {
      view.showFingerprintFailure();
    }

    this.viewCommands.afterApply(command);
  }
  public class ShowVerificationMainPageCommand extends ViewCommand<FingerprintDoneView> {
    public ShowVerificationMainPageCommand() {
      // OneExecutionStateStrategy keeps the command only until it has been delivered once, so the
      // main-page jump still happens if called while detached but is not repeated for a recreated
      // view.
      super("showVerificationMainPage", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(FingerprintDoneView mvpView) {
      mvpView.showVerificationMainPage();
    }
  }

  @Override
  public void showVerificationMainPage() {
    ShowVerificationMainPageCommand command = new ShowVerificationMainPageCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (FingerprintDoneView view : this.views) {
      view.showVerificationMainPage();
    }

    this.viewCommands.afterApply(command);
  }


  /**
   * Success and failure are different classes, so both can be queued at once: after success then
   * failure, a reattached view replays success and then failure, ending in the failure state.
   */
  public class ShowFingerprintSuccessCommand extends ViewCommand<FingerprintDoneView> {
    public ShowFingerprintSuccessCommand() {
      super("showFingerprintSuccess", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(FingerprintDoneView mvpView) {
      mvpView.showFingerprintSuccess();
    }
  }

  @Override
  public void showFingerprintSuccess() {
    ShowFingerprintSuccessCommand command = new ShowFingerprintSuccessCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (FingerprintDoneView view : this.views) {
      view.showFingerprintSuccess();
    }

    this.viewCommands.afterApply(command);
  }


  public class ChangeTitleCommand extends ViewCommand<FingerprintDoneView> {
    public ChangeTitleCommand() {
      super("changeTitle", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(FingerprintDoneView mvpView) {
      mvpView.changeTitle();
    }
  }

  @Override
  public void changeTitle() {
    ChangeTitleCommand command = new ChangeTitleCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (FingerprintDoneView view : this.views) {
      view.changeTitle();
    }

    this.viewCommands.afterApply(command);
  }

    /**
     * Show and hide are separate classes with one entry each; after show, hide, show the queue
     * holds hide then show, so a new view ends with navigation shown.
     */
    @Override
    public void showNavigation() {
        ShowNavigationCommand command = new ShowNavigationCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FingerprintDoneView view : views) {
            view.showNavigation();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideNavigation() {
        HideNavigationCommand command = new HideNavigationCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FingerprintDoneView view : views) {
            view.hideNavigation();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFragment(Fragment fragment) {
        ShowFragmentCommand command = new ShowFragmentCommand(fragment);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FingerprintDoneView view : views) {
            view.showFragment(fragment);
        }
        viewCommands.afterApply(command);
    }

    public class ShowNavigationCommand extends ViewCommand<FingerprintDoneView> {

        public ShowNavigationCommand() {
            super("showNavigation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FingerprintDoneView mvpView) {
            mvpView.showNavigation();
        }
    }

    public class HideNavigationCommand extends ViewCommand<FingerprintDoneView> {

        public HideNavigationCommand() {
            super("hideNavigation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FingerprintDoneView mvpView) {
            mvpView.hideNavigation();
        }
    }

    public class ShowFragmentCommand extends ViewCommand<FingerprintDoneView> {
        public final Fragment fragment;

        public ShowFragmentCommand(Fragment fragment) {
            // SkipStrategy leaves nothing in the queue, so a fragment requested while no view is
            // attached is dropped and a recreated view does not get it again.
            super("showFragment", SkipStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(FingerprintDoneView mvpView) {
            mvpView.showFragment(fragment);
        }
    }
}
