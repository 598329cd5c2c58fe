/*
 * Screen shown before SMS verification. It reads "state" and "phonenumber" from the intent extras
 * and puts the phone number into the subheader. Proceed asks the presenter to request an OTP for
 * that state. The openEnterSms view callback then starts the SMS entry screen and finishes this
 * one. Cancel and back both open a confirmation dialog. Confirming it clears the task and starts
 * either the verification flow or registration again. API errors reset the button and spinner,
 * show an error fragment and destroy the presenter.
 */
package prinera.hiq.ru.app.screens.registration.ftn.ready;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fi.poppankki.avain.R;

import javax.inject.Inject;

import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.application.base.classes.BaseActivity;
import prinera.hiq.ru.app.network.errors.APIError;
import prinera.hiq.ru.app.screens.general.dialogs.RegistrationCancelDialog;
import prinera.hiq.ru.app.screens.general.errors.ErrorScreenFragment;
import prinera.hiq.ru.app.screens.registration.activity.RegistrationActivity;
import prinera.hiq.ru.app.screens.registration.ftn.enter.sms.FTNEnterSMSActivity;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;

import util.errors.AccessibilityHelper;
import util.mvp.AccessibilityAnnounceable;
import util.ftnready.FTNReadyView;

public class FTNReadyActivity extends BaseActivity implements FTNReadyView, RegistrationCancelDialog.CancelDialogListener, AccessibilityAnnounceable {

  /**
   * Injected rather than set here; used only to move accessibility focus to the header.
   */
  @Inject public AccessibilityHelper viewHelper;

  @BindView(R.id.headerText) TextView header1;
  @BindView(R.id.headerBody2) TextView headerBody2;
  @BindView(R.id.loadingIndicator) ProgressBar progressBar;
  @BindView(R.id.small_text_title) ImageView titleView;
  @BindView(R.id.proceedButton) Button proceedButton;
  @BindView(R.id.cancelButton) View cancelButton;

  @InjectPresenter
  FTNReadyPresenter presenter;

  public RegistrationCancelDialog cancelDialog;
  public Unbinder unbinder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ftn_ready);
    App.applyStatusBarStyle(this, Boolean.TRUE);

    // Empty defaults make a missing extras bundle fall into the error check below.
    String state = "";
    String phoneNumber = "";
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // getString without a default returns null for an absent key, which is why the check below
      // also tests for null.
      state = bundle.getString("state");
      phoneNumber = bundle.getString("phonenumber", "");
    }

    // The error is shown, but onCreate carries on and lays out the screen with whatever values
    // were read.
    if (state == null || state.isEmpty() || phoneNumber == null || phoneNumber.isEmpty()) {
      showGenericError();
    }

    unbinder = ButterKnife.bind(this);

    // An effectively final copy is needed because the lambda cannot capture state, which is
    // reassigned above.
    String finalState = state;
    Button nextBtn = findViewById(R.id.proceedButton);
    nextBtn.setOnClickListener(view -> onProceedClicked(finalState, view));
    RegistrationCancelDialog ftnStartCancelDialog = new RegistrationCancelDialog(this, this);
    cancelDialog = ftnStartCancelDialog;

    TextView subheaderBody = findViewById(R.id.headerBody2);
    // Every "%@" placeholder in the resource text is replaced with the phone number; an empty
    // number simply removes the placeholder.
    subheaderBody.setText(getString(R.string.netbank_ready_text2).replace("%@", phoneNumber));
    View cancelButton = findViewById(R.id.cancelButton);
    cancelButton.setOnClickListener(view -> onCancelClicked(view));
  }

  private void onProceedClicked(String state, View view) {
    presenter.requestOtp(state, this);
  }

  private void onCancelClicked(View view) {
    showCancelDialog();
  }

  public void resetViews() {
    proceedButton.setEnabled(true);
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void openEnterSms(String state, String transactionId, String verificationCode) {
    // The extras pass on state, transaction id and verification code; finish() removes this
    // screen, so back from SMS entry does not return here.
    Intent intent = new Intent(FTNReadyActivity.this, FTNEnterSMSActivity.class);
    Bundle extras = new Bundle();
    extras.putString("transactionId", transactionId);
    extras.putString("state", state);
    extras.putString("verificationCode", verificationCode);
    intent.putExtras(extras);
    startActivity(intent);
    finish();
  }

  @Override
  public void onCancel() {
    hideKeyboard();
    // Closes this activity and those below it in the same task before the next screen is started.
    finishAffinity();

    App.setStartIntent(null);
    Intent startIntent = VerificationActivity.resolveIntentFromRegistration(FTNReadyActivity.this);
    // When the verification flow yields no intent, registration restarts with CLEAR_TOP and keeps
    // the "package" extra from this screen's intent.
    if (startIntent != null) {
      startActivity(startIntent);
    } else {
      Intent intent = new Intent(FTNReadyActivity.this, RegistrationActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("package", getIntent().getStringExtra("package"));
      startActivity(intent);
    }
  }

  @Override
  public void showGenericError() {
    showNoInternetDialog();
  }

  @Override
  public void announceViewTitle() {
    // new Handler() binds to the calling thread's Looper, so animateHeader runs on that thread 250
    // ms later.
    new Handler().postDelayed(this::animateHeader, 250);
  }

  private void animateHeader() {
    viewHelper.focusView(header1);
  }

  @Override
  public void showApiError(APIError apiErr) {
    resetViews();

    // Index 0 holds the display kind; only NEW_FRAGMENT_SHOW_ERROR uses index 1 as the error
    // screen argument, and every other kind falls back to screen 7.
    int[] errorType = apiErr.getApiError();
    if (errorType[0] == APIError.NEW_FRAGMENT_SHOW_ERROR) {
      showFragment(ErrorScreenFragment.newInstance(errorType[1], true));
      // Both branches destroy the presenter right after the error fragment is added.
      presenter.onDestroy();
    } else {
      showFragment(ErrorScreenFragment.newInstance(7));
      presenter.onDestroy();
    }
  }

  @Override
  public void showCancelDialog() {
    hideKeyboard();
    cancelDialog.show();
  }

  public void showFragment(Fragment fragment) {
    // The fragment is added only when the layout has fragment_container and an intent exists;
    // otherwise the call does nothing.
    if (findViewById(R.id.fragment_container) != null) {
      if (getIntent() != null) {
        addFragment(fragment, R.anim.enter_from_bottom, R.anim.exit_to_bottom, R.anim.exit_to_bottom, R.anim.enter_from_bottom);
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Back never finishes the screen directly; it only opens the cancel confirmation.
    showCancelDialog();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    cancelButton = null;
    progressBar = null;
    // unbinder is set by ButterKnife.bind in onCreate; unbinding here releases the bound views.
    unbinder.unbind();
  }
}
