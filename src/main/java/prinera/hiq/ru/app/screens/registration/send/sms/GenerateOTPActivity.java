/*
 * Shows the screen that asks the user to send a one-time code to a phone number, asks
 * GenerateOTPPresenter for that code and then hands over to EnterSMSActivity. onCreate reads the
 * phone number and user id from the intent extras, and openEnterSms forwards them with the package
 * extra once the presenter succeeds. Failures reach showGenericError or showApiError. An API error
 * slides an ErrorScreenFragment over the screen and disposes the presenter's pending request. The
 * cancel button and back both open RegistrationCancelDialog, whose confirmation comes back through
 * onCancel and restarts verification or registration.
 */
package prinera.hiq.ru.app.screens.registration.send.sms;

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
import prinera.hiq.ru.app.screens.registration.tan.enter.sms.EnterSMSActivity;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;

import util.errors.AccessibilityHelper;
import util.mvp.AccessibilityAnnounceable;
import util.ftnready.FTNReadyView;

public class GenerateOTPActivity extends BaseActivity implements FTNReadyView, RegistrationCancelDialog.CancelDialogListener, AccessibilityAnnounceable {

    @Inject
    public AccessibilityHelper viewHelper;

    /**
     * Both start empty, but onCreate overwrites them with whatever the extras hold, which is null
     * for a missing key. That is why the header text guards phoneNumber against null.
     */
    public String phoneNumber = "";
    public String userId = "";

    @BindView(R.id.loadingIndicator)
    ProgressBar progressBar;
    @BindView(R.id.cancelButton)
    View cancelButton;
    @BindView(R.id.headerText)
    TextView header1;
    @BindView(R.id.proceedButton)
    Button proceedButton;
    @BindView(R.id.headerBody2)
    TextView headerBody2;
    @InjectPresenter
    GenerateOTPPresenter presenter;

    @BindView(R.id.small_text_title)
    ImageView titleView;

    public Unbinder unbinder;
    public RegistrationCancelDialog cancelDialog;

    @Override
    public void announceViewTitle() {
        // Moves accessibility focus to the header 250 ms later rather than during this call.
        new Handler().postDelayed(this::styleHeader, 250);
    }

    private void styleHeader() {
        viewHelper.focusView(header1);
    }

    /**
     * Sends the request to generate an OTP
     */
    private void onProceedClick(View view) {
        // The presenter answers asynchronously, with openEnterSms on success or showGenericError
        // on any failure.
        presenter.requestOtp();
    }

    private void onCancelClick(View view) {
        showCancelDialog();
    }

    @Override
    public void openEnterSms(String state, String tranID, String verificationCode) {

        // phone_number, user_id and package are put as single extras, and the presenter's values
        // go in a bundle. putExtras merges both into one extras map, so EnterSMSActivity reads
        // them all from getExtras.
        Intent enterTanIntent = new Intent(this, EnterSMSActivity.class);
        Bundle bundle = new Bundle();

        enterTanIntent.putExtra("phone_number", phoneNumber);
        enterTanIntent.putExtra("user_id", userId);
        enterTanIntent.putExtra("package", getIntent().getStringExtra("package"));

        bundle.putString("transactionId", tranID);
        bundle.putString("state", state);
        bundle.putString("verificationCode", verificationCode);

        enterTanIntent.putExtras(bundle);

        startActivity(enterTanIntent);
        // Finishing drops this screen from the back stack, so leaving the SMS screen does not
        // return here.
        finish();
    }

    @Override
    public void onCancel() {
        // finishAffinity closes this activity and those below it in the task. The start intent
        // that EnterSMSActivity stores is then cleared.
        hideKeyboard();
        finishAffinity();
        App.setStartIntent(null);

        // A non-null intent from VerificationActivity wins. Otherwise registration restarts with
        // the package extra carried over.
        Intent intent = VerificationActivity.resolveIntentFromRegistration(this);
        if( intent != null ) {
            launchAndFinish(intent);
        } else {
            Intent intentToRegistration = new Intent(GenerateOTPActivity.this, RegistrationActivity.class);
            intentToRegistration.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentToRegistration.putExtra("package", getIntent().getStringExtra("package"));
            startActivity(intentToRegistration);
        }
    }

    @Override
    public void showGenericError() {
        // Generic failures, including a missing phone number, appear as the no-internet dialog.
        showNoInternetDialog();
    }

    @Override
    public void showApiError(APIError error) {
        // Stop loading
        hideLoading();

        // errCodes[0] picks the branch and errCodes[1] the screen. For example,
        // {NEW_FRAGMENT_SHOW_ERROR, 5} shows screen 5 with the flag true, while any other first
        // code shows the fixed screen 7.
        int[] errCodes = error.getApiError();

        // Go to error page
        if (errCodes[0] == APIError.NEW_FRAGMENT_SHOW_ERROR) {
            // Show error
            Fragment registrationError = ErrorScreenFragment.newInstance(errCodes[1], true);
            showFragment(registrationError);
            // Disposing the running OTP request stops a later callback from acting behind the
            // error screen.
            presenter.onDestroy();
        } else {
            // Show error
            Fragment registrationError = ErrorScreenFragment.newInstance(7);
            showFragment(registrationError);
            presenter.onDestroy();
        }
    }

    @Override
    public void showCancelDialog() {
        hideKeyboard();
        cancelDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ftn_ready);
        App.applyStatusBarStyle(this, true);

        Bundle extras = getIntent().getExtras();
        if( extras != null) {
            phoneNumber = extras.getString("phone_number");
            userId = extras.getString("user_id");
        }

        // Only a missing or empty number shows the dialog; the screen is still built and proceed
        // still works.
        if( phoneNumber == null || phoneNumber.isEmpty() ) {
            showGenericError();
        }

        // Binding must come before the listener setup, because the @BindView fields are null until
        // then.
        unbinder = ButterKnife.bind(this);
        proceedButton.setOnClickListener(this::onProceedClick);

        // The dialog reports confirmation to onCancel. The next line replaces the %@ placeholder
        // of netbank_ready_text2 with the phone number, or with nothing when it is null.
        cancelDialog = new RegistrationCancelDialog(this, this);

        ((TextView)findViewById(R.id.headerBody2)).setText(getString(R.string.netbank_ready_text2).replace("%@", phoneNumber == null ? "" : phoneNumber));

        findViewById(R.id.cancelButton).setOnClickListener(this::onCancelClick);
    }

    @Override
    public void onBackPressed() {
        // Back opens the cancel dialog instead of leaving the screen.
        showCancelDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelButton = null;
        progressBar = null;
        // unbinder is assigned only in onCreate, after setContentView and the extras read.
        unbinder.unbind();
    }

    public void hideLoading() {
        // Re-enables proceed and hides the spinner before an error screen is shown.
        proceedButton.setEnabled(true);
        progressBar.setVisibility(View.GONE);
    }

    public void showFragment(Fragment fragment) {
        // When the layout has no fragment_container, nothing is added and the error does not
        // appear.
        if (findViewById(R.id.fragment_container) != null && getIntent() != null) {
            addFragment(fragment, R.anim.enter_from_bottom, R.anim.exit_to_bottom, R.anim.exit_to_bottom, R.anim.enter_from_bottom);
        }
    }

}
