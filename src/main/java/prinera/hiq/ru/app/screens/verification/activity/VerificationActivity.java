/*
 * Runs the verification flow as one activity that stacks fragments in a single container, keeps a
 * three-value verification state and passes user and presenter events along. onCreate reads intent
 * extras to choose the starting state and to push a chain of fragments over the main page. The
 * static factory methods build the intents that carry those extras. Many callbacks (close, cancel,
 * polling timeout, time error, expired) lead to proceedIfNormal, which calls the presenter only
 * while the state is NORMAL and a verification fragment is current. Polling is stopped on pause
 * and on errors by disposing the presenter's subscriptions.
 */
package prinera.hiq.ru.app.screens.verification.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import fi.poppankki.avain.R;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.application.base.classes.BackButtonActivity;
import prinera.hiq.ru.app.application.base.classes.BaseActivity;
import prinera.hiq.ru.app.screens.general.dialogs.DialogPollingTimeout;
import prinera.hiq.ru.app.screens.general.dialogs.ExpiredDialog;
import prinera.hiq.ru.app.screens.general.dialogs.VerificationCancelDialog2;
import prinera.hiq.ru.app.screens.general.errors.ErrorScreenFragment;
import prinera.hiq.ru.app.screens.general.fingerprint.done.FingerprintActivationDoneFragment;
import prinera.hiq.ru.app.screens.general.pin.PinChangeOkd3Fragment;
import prinera.hiq.ru.app.screens.general.unlock.UnlockDevicePageFragment;
import prinera.hiq.ru.app.screens.menu.delete.profile.MenuChangeProfileFragment;
import prinera.hiq.ru.app.screens.menu.main.MainMenuFragment;
import prinera.hiq.ru.app.screens.verification.done.VerificationDoneFragment;
import prinera.hiq.ru.app.screens.verification.login.LoginVerificationFragment;
import prinera.hiq.ru.app.screens.verification.main.VerificationMainPageFragment;
import prinera.hiq.ru.app.screens.verification.payments.PaymentsVerificationFragment;

import util.device2.VerificationView;
import util.base.BaseFragment;

public class VerificationActivity extends BackButtonActivity implements VerificationView {

  /**
   * onCreate picks REGISTRATION_ERROR when the blockedOnRegistration extra is true and
   * user_blocked is 1, and ERROR when only user_blocked is 1; showVerificationError also sets
   * ERROR. NORMAL is the only state in which proceedIfNormal does anything.
   */
  public enum VerificationState {
    REGISTRATION_ERROR,
    ERROR,
    NORMAL
  }

  @InjectPresenter
  VerificationPresenter presenter;

  /**
   * May be null, so changeTitle checks it before use.
   */
  @BindView(R.id.small_text_title)
  ImageView titleView;

  /**
   * Starts as NORMAL; only resetState sets it back to NORMAL after an error.
   */
  public VerificationState state = VerificationState.NORMAL;

  @Override
  public void resetState() {
    // Acts only when the main page is current. The state is set to NORMAL before proceedIfNormal
    // so that its state check passes, and the fragment is told afterwards.
    MvpAppCompatFragment fragment = currentFragment.get();
    if (fragment instanceof VerificationMainPageFragment) {
      state = VerificationState.NORMAL;

      proceedIfNormal();

      ((VerificationMainPageFragment) fragment).onVerificationStateChanged(state);
    }
  }

  public VerificationState getState() {
    return state;
  }


  /**
   * Called from the delayed runnable in showCancelDialog.
   */
  public static void restartFromStatic(VerificationActivity activity) {

    activity.restartActivity();
  }

  /**
   * Cancels on the presenter and finishes this instance, then starts a new one with CLEAR_TOP.
   * When a package extra exists, the close flag is set to 1, and the new instance's onCreate
   * finishes at once. With no package the flag is 0, and the new instance builds the main page.
   */
  public final void restartActivity() {

    cancelVerification();

    finish();

    String packageName = getIntent().getStringExtra("package");
    boolean hasPackage = !TextUtils.isEmpty(packageName);

    startActivity(new Intent(this, VerificationActivity.class)
      .putExtra("close_activity_and_back_to_app", hasPackage ? 1 : 0)
      .putExtra("package", packageName)
      .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    );
  }

  @Override
  public void showErrorScreen() {

    showFragmentLegacy(ErrorScreenFragment.newInstance(4));
  }

  /**
   * new_reg 1 gives a change intent, which opens the menu in onCreate, and new_reg 2 gives a plain
   * verification intent. Any other value, or a null intent, returns null, which the caller must
   * handle.
   */
  public static Intent resolveIntentFromRegistration(BaseActivity activity) {

    Intent intent = activity.getIntent();
    if (intent != null && intent.getIntExtra("new_reg", 0) == 1) {
      return createChangeIntent(activity, intent);
    }
    if (intent != null && intent.getIntExtra("new_reg", 0) == 2) {
      return createVerificationIntent(activity, intent);
    }

    return null;
  }

  /**
   * Only the package extra is copied. pendingIntent is dereferenced, so it must not be null.
   */
  public static Intent createVerificationIntent(BaseActivity activity, Intent pendingIntent) {

    Intent i = new Intent(activity, VerificationActivity.class);
    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    if (pendingIntent.hasExtra("package")) {
      i.putExtra(
        "package",
        pendingIntent.getStringExtra("package")
      );
    }
    return i;
  }

  public static Intent createRegistrationIntent(BaseActivity activity, Intent pendingIntent) {

    Intent i = createVerificationIntent(activity, pendingIntent);
    i.putExtra("from_registration", 1);
    return i;
  }

  /**
   * The change extra makes onCreate push MainMenuFragment over the main page.
   */
  public static Intent createChangeIntent(BaseActivity activity, Intent pendingIntent) {

    Intent i = createVerificationIntent(activity, pendingIntent);
    i.putExtra("change", 1);
    return i;
  }

  /**
   * Builds on createChangeIntent because onCreate reads change_profile only inside the change
   * branch; without change set, the profile page would not open.
   */
  public static Intent createChangeProfileIntent(BaseActivity activity, Intent pendingIntent) {

    Intent i = createChangeIntent(activity, pendingIntent);
    i.putExtra("change_profile", 1);
    return i;
  }

  @Override
  public void close() {

    // Here the close flag defaults to 1, so a package intent with no flag still finishes. onCreate
    // uses a default of 0 for the same extra.
    boolean hasPackage = !TextUtils.isEmpty(getIntent().getStringExtra("package"));
    if (hasPackage) {
      finishIfPackageClosed(
        getIntent().getIntExtra("close_activity_and_back_to_app", 1)
      );
    } else {
      proceedIfNormal();
    }
  }

  @Override
  public void resetNavigation() {

    proceedIfNormal();
  }

  public void proceedIfNormal() {

    MvpAppCompatFragment fragment = currentFragment.get();
    // Runs only in NORMAL state and only when one of the three verification fragments is current.
    // The presenter first fetches a message and then gets the current network availability.
    if (state == VerificationState.NORMAL && (fragment instanceof VerificationMainPageFragment || fragment instanceof LoginVerificationFragment || fragment instanceof PaymentsVerificationFragment)) {
      presenter.fetchMessage();
      presenter.onCheckFinished(isNetworkAvailable());
    }
  }

  @Override
  public void cancel() {

    MvpAppCompatFragment fragment = currentFragment.get();

    // onCreate adds the main page to the back stack, so a count of 1 means only the main page is
    // left. In that case nothing is popped and the flow re-checks instead.
    if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
      getSupportFragmentManager().popBackStack();
      if (fragment != null && (fragment instanceof BaseFragment)) {
        BaseFragment baseFragment = (BaseFragment) fragment;
        // popBackStack is asynchronous, so the current fragment is set by hand to the one the
        // popped fragment records as its previous.
        setCurrentFragment(baseFragment.getPreviousFragment(), false);
      }
      return;
    }
    proceedIfNormal();
  }

  @Override
  public void onPollingTimeout() {

    // Polling stops before the dialog shows. The dialog's timeout callback re-enters the normal
    // check.
    stopPolling();

    new DialogPollingTimeout(this, new DialogPollingTimeout.PollingTimeoutListener() {
      @Override
      public void onTimeout() {

        proceedIfNormal();
      }
    }).show();
  }

  @Override
  public void onNoPendingVerification() {

  }

  @Override
  public void showCancelDialog() {

    VerificationCancelDialog2 verificationCancelDialog2 = new VerificationCancelDialog2(this, new VerificationCancelDialog2.CancelListener() {
      @Override
      public void onCancelConfirmed() {

        // A zero delay still posts the restart to a later pass of the main looper, so the dialog
        // callback returns before the activity finishes.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
          public void run() {
            restartFromStatic(VerificationActivity.this);
          }
        }, 0);
      }
    });
    verificationCancelDialog2.show();
  }

  @Override
  public void showUnlockPage(UnlockDevicePageFragment unlockPageFragment) {

    // Adds nothing when the layout has no fragment container.
    if (findViewById(R.id.fragment_container) != null && getIntent() != null) {
      addFragment(
        unlockPageFragment,
        R.anim.enter_from_bottom,
        R.anim.exit_to_bottom,
        R.anim.exit_to_bottom,
        R.anim.enter_from_bottom
      );
    }
  }

  @Override
  public void onBackPressed() {

    MvpAppCompatFragment fragment = currentFragment.get();
    // A null or non-BaseFragment current fragment closes the activity.
    if (fragment == null || !(fragment instanceof BaseFragment)) {
      finish();
      return;
    }

    BaseFragment baseFragment = (BaseFragment) fragment;
    // If the fragment handles back navigation, the activity tries its own back handling and
    // finishes when that returns false. Otherwise the fragment closes its session.
    if (baseFragment.isBackNavigationHandled()) {
      if (!handleBackNavigation()) {
        finish();
      }
    } else {
      baseFragment.closeSession();
    }
  }

  public void launchIntent(Intent i) {

    startActivity(i);
  }

  @Override
  public void showProgress() {

  }

  @Override
  public void showInfo() {

  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    Log.wtf("LOGGER", "onConfigurationChanged" + newConfig.toString() + " " + newConfig.locale + " ");
  }

  @Override
  public void showTimeErrorDialog() {

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.A_10_heading);
    builder.setMessage(R.string.A_10_body);
    // A null listener means the button only dismisses the dialog.
    builder.setPositiveButton(R.string.device_time_button,
      null);

    AlertDialog dialog = builder.create();
    dialog.show();
    // Runs right after show, not when the dialog is dismissed.
    proceedIfNormal();
  }

  @Override
  public void showExpiredDialog() {

    MvpAppCompatFragment fragment = currentFragment.get();
    // Only the payments and login fragments get the dialog; every other fragment just re-runs the
    // normal check.
    if (!(fragment instanceof PaymentsVerificationFragment) && !(fragment instanceof LoginVerificationFragment)) {
      proceedIfNormal();
      return;
    }

    ExpiredDialog expiredDialog = new ExpiredDialog(this,
      getResources().getString(R.string.C_2_expired_body),
      getResources().getString(R.string.C_2_expired_heading),
      getResources().getString(R.string.X_return));
    expiredDialog.show();
    // Set after show; touches outside the dialog will not dismiss it.
    expiredDialog.setCanceledOnTouchOutside(false);
  }

  @Override
  public void showVerificationError() {

    MvpAppCompatFragment fragment = currentFragment.get();
    if (fragment instanceof VerificationMainPageFragment) {
      // ERROR blocks proceedIfNormal until resetState sets NORMAL again.
      state = VerificationState.ERROR;
      stopPolling();
      ((VerificationMainPageFragment) fragment).onVerificationStateChanged(state);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_verification);
    boolean hasPackage = !TextUtils.isEmpty(getIntent().getStringExtra("package"));
    int closeExtra = getIntent().getIntExtra("close_activity_and_back_to_app", 0);
    // Finishes the new instance started by restartActivity when a package is present, so control
    // returns to the calling app.
    if (hasPackage && closeExtra == 1) {
      finish();
      return;
    }
    if (findViewById(R.id.fragment_container) != null) {
      // On recreation the fragment manager restores the fragments. This return also skips
      // checkVerificationNeeded at the end of onCreate.
      if (savedInstanceState != null) {
        return;
      }
      if (getIntent().getBooleanExtra("blockedOnRegistration", false) && getIntent().getIntExtra("user_blocked", 0) == 1) {
        state = VerificationState.REGISTRATION_ERROR;
      } else if (getIntent().getIntExtra("user_blocked", 0) == 1) {
        state = VerificationState.ERROR;
      }

      // The main page uses replace, so it clears the container. Each later push goes on the back
      // stack and becomes the current fragment. Several extras can stack: changefragment=1 plus
      // verification_done=1 gives main, PIN change, done, and done is current.
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      VerificationMainPageFragment firstFragment = new VerificationMainPageFragment();
      setCurrentFragment(firstFragment, true);
      ft.setCustomAnimations(R.anim.enter_from_right,
        R.anim.exit_to_left);
      ft.replace(R.id.fragment_container, firstFragment);
      ft.addToBackStack(null);
      ft.commitAllowingStateLoss();
      if (getIntent() != null && getIntent().getIntExtra("changefragment", 0) == 1) {
        PinChangeOkd3Fragment fragment = new PinChangeOkd3Fragment();
        setCurrentFragment(fragment, true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_right,
          R.anim.exit_to_left);
        transaction.add(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
      }
      if (getIntent() != null && getIntent().getIntExtra("verification_done", 0) == 1) {
        VerificationDoneFragment fragment = new VerificationDoneFragment();
        setCurrentFragment(fragment, true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_right,
          R.anim.exit_to_left);
        transaction.add(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();

      }
      // Menu and profile pages use replace, not add, and have no custom animations.
      if (getIntent() != null && (getIntent().getIntExtra("change", 0) == 1 || getIntent().getIntExtra("lang_to_menu", 0) == 1)) {
        MainMenuFragment fragment = new MainMenuFragment();
        setCurrentFragment(fragment, true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        if (getIntent().getIntExtra("change_profile", 0) == 1) {
          MenuChangeProfileFragment profileFragment = new MenuChangeProfileFragment();
          setCurrentFragment(profileFragment, true);
          FragmentTransaction profileTransaction = getSupportFragmentManager().beginTransaction();
          profileTransaction.replace(R.id.fragment_container, profileFragment);
          profileTransaction.addToBackStack(null);
          profileTransaction.commitAllowingStateLoss();
        }
      }
      if (getIntent() != null && getIntent().getIntExtra("fingerprint_activation_done", 0) == 1) {
        FingerprintActivationDoneFragment fragment = new FingerprintActivationDoneFragment();
        setCurrentFragment(fragment, true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_right,
          R.anim.exit_to_left);
        transaction.add(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
      }
    }
    // Runs even when the layout has no fragment container, but not after the two early returns
    // above.
    presenter.checkVerificationNeeded();


  }

  @Override
  public void changeTitle() {

    if (titleView != null) {
      titleView.setImageResource(R.drawable.small_horizantal_text_swedish);
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Stores the new intent so that close and finishIfPackageClosed read its extras. onCreate does
    // not run again, so the fragments are not rebuilt.
    setIntent(intent);
  }

  @Override
  public void onPause() {

    super.onPause();

    // onResume does not restart polling; only the presenter's checks start it again.
    stopPolling();
  }

  @Override
  public void onResume() {

    super.onResume();
    App.applyStatusBarStyle(this, true);

  }

  @Override
  public void onSaveInstanceState(Bundle outState) {

    super.onSaveInstanceState(outState);
  }

  public final void finishIfPackageClosed(int code) {

    // Two separate checks: a package with code 1 finishes, and stored launch data in App also
    // finishes. Both can call finish.
    boolean hasPackage = !TextUtils.isEmpty(getIntent().getStringExtra("package"));
    if (hasPackage && code == 1) {
      finish();
    }

    if (App.hasLaunchData()) finish();
  }

  @Override
  public void showFragmentFromLeft(Fragment fragment) {

    // Enters from the left and exits to the right; the pop animations are the reverse.
    addFragment(
      fragment,
      R.anim.enter_from_left,
      R.anim.exit_to_right,
      R.anim.exit_to_left,
      R.anim.enter_from_right
    );
  }

  public void openLanding() {

    // The presenter decides the next step after checking whether the device is blocked.
    presenter.checkBlockedDevice();
  }


  @Override
  public void hideProgress() {

    MvpAppCompatFragment fragment = currentFragment.get();
    // Only the main page has a progress indicator to hide; other fragments are ignored.
    if (fragment != null && fragment instanceof VerificationMainPageFragment) {
      ((VerificationMainPageFragment) fragment).hideProgress();
    }
  }

  public void stopPolling() {

    // Disposing the presenter's subscriptions is what stops polling.
    presenter.disposeSubscriptions();
  }

  public void cancelVerification() {

    presenter.cancelVerification();
  }
}
