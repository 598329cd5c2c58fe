/*
 * Collects the code the user received by SMS, enables submission once it holds at least six
 * characters, and sends it through EnterSMSPresenter. On success it moves to SetPinActivity,
 * reusing the intent that started this screen. onCreate reads the state and transactionId extras,
 * wires the text watcher, buttons and keyboard Done action, and records the launching intent with
 * App.setStartIntent. onCancel and nextActivity clear that intent again. The presenter reports
 * outcomes through view callbacks (wrong code, too many wrong codes, expired code, unavailable
 * service, device limit, server error), and each one changes which container or fragment is
 * visible. Cancel and back go through RegistrationCancelDialog, except while the SMS error
 * fragment is shown.
 */
package prinera.hiq.ru.app.screens.registration.tan.enter.sms;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fi.poppankki.avain.R;

import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.application.base.classes.BaseActivity;
import prinera.hiq.ru.app.entities.LinkEntity;
import prinera.hiq.ru.app.network.errors.APIError;
import prinera.hiq.ru.app.screens.general.dialogs.RegistrationCancelDialog;
import prinera.hiq.ru.app.screens.general.errors.ErrorScreenFragment;
import prinera.hiq.ru.app.screens.general.errors.SmsErrorFragment;
import prinera.hiq.ru.app.screens.general.pin.SetPinActivity;
import prinera.hiq.ru.app.screens.registration.activity.RegistrationActivity;
import prinera.hiq.ru.app.screens.registration.ftn.enter.sms.FTNEnterSMSActivity;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;

import util.errors.AccessibilityHelper;
import util.mvp.AccessibilityAnnounceable;
import util.wb.EnterSmsView;

public class EnterSMSActivity extends BaseActivity implements EnterSmsView, RegistrationCancelDialog.CancelDialogListener, SmsErrorFragment.SmsErrorListener, AccessibilityAnnounceable {

    @InjectPresenter
    EnterSMSPresenter presenter;

    @BindView(R.id.registrationCode)
    EditText registrationCode;

    @BindView(R.id.loadingIndicator)
    ProgressBar progressBar;

    @BindView(R.id.headerText)
    TextView headerText;

    @BindView(R.id.enter_sms_container)
    View smsContainer;

    /**
     * Replaces smsContainer after too many wrong codes and hosts SmsErrorFragment.
     */
    @BindView(R.id.error_dialog_container)
    View errorContainer;

    /**
     * Holds the wrong-code message. onCodeChanged hides it again when the field is down to exactly
     * one character, that is, when the user starts retyping.
     */
    @BindView(R.id.errorText)
    TextView errorText;

    @BindView(R.id.proceedButton)
    Button proceedButton;

    @BindView(R.id.cancelButton)
    View cancelBtn;

    @BindView(R.id.headerBody)
    TextView smsHeaderBody;

    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;

    /**
     * Its confirmation arrives through onCancel, because this activity is passed as its listener.
     */
    public RegistrationCancelDialog cancelDialog;

    public Unbinder unbinder;

    @BindView(R.id.small_text_title)
    ImageView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sms);

        // Must run before applyLocaleLayout and every view access below, because the bound fields
        // are null until then.
        unbinder = ButterKnife.bind(this);

        applyLocaleLayout();

        App.applyStatusBarStyle(this, true);

        cancelDialog = new RegistrationCancelDialog(this, this);


        // Both start empty. getString("state") can still return null, while transactionId defaults
        // to empty, so the check below tests for null and for empty.
        String state = "";
        String tranID = "";

        Bundle extras = getIntent().getExtras();
        if( extras != null) {
            state = extras.getString("state");
            tranID = extras.getString("transactionId", "");
            String verCode = extras.getString("verificationCode");
        }

        // A missing state or transaction id shows the no-internet dialog, but setup continues.
        if( state == null || state.isEmpty() || tranID == null || tranID.isEmpty() ) {
            showServerError();
        }

        registrationCode.setFocusable(true);
        registrationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onCodeChanged();
                // count is the number of characters just inserted, so deletions are never
                // announced. Insertions are spoken only when accessibility is on and TalkBack is
                // off. For example, pasting "123" at start 0 announces "123".
                if( count > 0) {
                    AccessibilityHelper iCareAccessibilityHelper = App.getDiComponent().accessibilityHelper();
                    if(iCareAccessibilityHelper.isEnabled() && !iCareAccessibilityHelper.isTalkBackEnabled()) {
                        iCareAccessibilityHelper.announce(registrationCode.getClass().getName(), s.subSequence(start, start + count).toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        proceedButton.setOnClickListener(this::onProceedClick);
        cancelBtn.setOnClickListener(this::onCancelClick);

        // The spinner starts hidden; showProgress and hideProgress toggle it for the presenter.
        progressBar.setVisibility(View.GONE);

        // Show keyboard and request focus on TAN text box
        showKeyboard();
        registrationCode.requestFocus();
        // The keyboard's Done action goes to onEditorAction, which submits only a code of full
        // length.
        registrationCode.setOnEditorActionListener(this::onEditorAction);

        // Records this intent as the app's start intent. onCancel and nextActivity reset it to
        // null.
        App.setStartIntent(getIntent());

        // The %@ in sms_header_body is filled with the transaction id, not the phone number. For
        // example, an id "A1" gives "... A1 ...".
        smsHeaderBody.setText(getString(R.string.sms_header_body).replace("%@", tranID));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        cancelBtn = null;
        progressBar = null;
        // Unbinding clears the bound fields, which is why announceViewTitle checks for null.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Calls the Swedish locale hook if the Swedish locale is applied
     */
    public final void applyLocaleLayout() {
        if (isSwedishLocale()) {
            onSwedishLocale();
        }
    }

    /**
     * Empty hook, called from applyLocaleLayout only when the stored locale is Swedish.
     */
    public void onSwedishLocale() {}

    /**
     * Checks currently applied locale
     * @return true if Swedish locale is used, false otherwise
     */
    public final boolean isSwedishLocale() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key_locale yields null and counts as not Swedish. The match ignores case, so
        // "SV" also counts.
        String defLocale = sharedPreferences.getString("key_locale", null);
        return defLocale != null && defLocale.equalsIgnoreCase("sv");
    }


    @Override
    public void startFTNflow(LinkEntity linkEntity, String session)
    {
    }

    @Override
    public void showProgress()
    {
        progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideProgress()
    {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showSmsOtpWrongTooManyTimes() {
        // Hides the entry form and shows the error container. Its content is replaced with
        // SmsErrorFragment under the tag that onBackPressed looks for, and the typed code is then
        // cleared.
        smsContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.error_dialog_container, new SmsErrorFragment(), "sms_error_fragment");
        transaction.commit();

        registrationCode.setText("");
    }

    @Override
    public void showSmsOtpWrong() {
        // The message stays until onCodeChanged sees a length of exactly one.
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(R.string.sms_wrong_code);
        registrationCode.setText("");
    }

    @Override
    public void announceViewTitle() {
        // Guarded because the bound view is null once onDestroy has unbound it.
        if(smsHeaderBody != null) {
            smsHeaderBody.announceForAccessibility(smsHeaderBody.getText());
        }
    }

    @Override
    public void hideError() {
        // Not implemented
    }

    @Override
    public void serviceUnavailableError() {
        // Each presenter error callback shows a fixed ErrorScreenFragment number (7 here, 17 and 9
        // below) and then disposes the presenter's work through onDestroy.
        Fragment registrationError = ErrorScreenFragment.newInstance(7,true);
        nextFragmentWithAnimation(registrationError);
        presenter.onDestroy();
    }

    @Override
    public void otpExpired() {
        Fragment registrationError = ErrorScreenFragment.newInstance(17,true);
        nextFragmentWithAnimation(registrationError);
        presenter.onDestroy();
    }

    /**
     * Manages behavior of enabling proceed button
     */
    public final boolean onCodeChanged() {

        // With 5 characters, proceed stays disabled and the IME action is NONE. Typing the sixth
        // enables proceed and switches the action to DONE, and longer input stays enabled.
        boolean isCodeFull = registrationCode.getText().length() >= 6;
        proceedButton.setEnabled(isCodeFull);
        int registrationCodeLength = registrationCode.getText().length();
        if ( registrationCodeLength == 1)
        {
            errorText.setVisibility(View.INVISIBLE);
        }
        registrationCode.setImeOptions( isCodeFull ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NONE);

        return isCodeFull;
    }

    /**
     * Sends request for verification
     */
    private void onProceedClick(View view) {
        submitCode();
    }

    private void onCancelClick(View view) {
        showCancelDialog();
    }

    @Override
    public void onCancel() {
        hideKeyboard();
        finishAffinity();
        App.setStartIntent(null);

        Intent intent = VerificationActivity.resolveIntentFromRegistration(this);
        if( intent != null ) {
            launchAndFinish(intent);
        } else {
            Intent intentToRegistration = new Intent(EnterSMSActivity.this, RegistrationActivity.class);
            intentToRegistration.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentToRegistration.putExtra("package", getIntent().getStringExtra("package"));
            startActivity(intentToRegistration);
        }
    }

    /**
     * Hides keyboard and submits the entered code
     */
    public final void submitCode()
    {
        // Exceptions from the presenter call are printed and swallowed, so the screen stays as it
        // was.
        try {
            hideKeyboard();
            presenter.submitCode(registrationCode.getText().toString());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Submits the code when the keyboard's Done action is triggered
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard may still show Done after the code got shorter, so the length is checked
        // again here (see onCodeChanged) before submitting.
        if (actionId == EditorInfo.IME_ACTION_DONE && onCodeChanged()) {
            submitCode();
            return true;
        }
        return false;
    }

    @Override
    public void onApiError(APIError error) {
    }

    @Override
    public void nextActivity(String code, String otp, String providerId, String state) {
        // The verify state is stored in a static field of FTNEnterSMSActivity rather than in the
        // intent.
        FTNEnterSMSActivity.state = state;


        // Reusing the incoming intent carries every extra this screen was started with on to
        // SetPinActivity, alongside the new ones.
        Intent intent = getIntent();
        intent.setClass(this, SetPinActivity.class);
        intent.putExtra("AfterSMS", true);
        intent.putExtra("code_act", code).putExtra("old_pin", otp).putExtra("providerid", providerId);
        // new_reg is rewritten with its own int value only when present, and the next line re-puts
        // package the same way, so existing values are kept.
        if( intent.hasExtra("new_reg")) intent.putExtra("new_reg", intent.getIntExtra("new_reg", 0));
        intent.putExtra("package", intent.getStringExtra("package"));
        startActivity(intent);
        finish();

        // The start intent is cleared only after the next screen has been launched.
        App.setStartIntent(null);
    }

    @Override
    public void showServerError() {
        // Server errors appear as the same no-internet dialog.
        showNoInternetDialog();
    }

    public void showKeyboard() {
        try
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Toggles the soft keyboard; any failure is printed and ignored.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        catch (Exception e)
        {e.printStackTrace();}
    }

    @Override
    public void showCancelDialog() {
        hideKeyboard();
        cancelDialog.show();
    }

    @Override
    public void nextFragmentWithAnimation(Fragment fragment) {
        // When the layout has no fragment_container, the error screen is not added.
        if (findViewById(R.id.fragment_container) != null && getIntent() != null) {
            addFragment(fragment, R.anim.enter_from_bottom, R.anim.exit_to_bottom, R.anim.exit_to_bottom, R.anim.enter_from_bottom);
        }
    }

    @Override
    public void onMaxLimitDevices() {
        Fragment registrationError = ErrorScreenFragment.newInstance(9, true);
        nextFragmentWithAnimation(registrationError);
        presenter.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // While SmsErrorFragment is shown, back cancels at once without the dialog.
        Fragment errorsFragment = getSupportFragmentManager().findFragmentByTag("sms_error_fragment");
        if (errorsFragment != null) {
            onCancel();
        } else {
            showCancelDialog();
        }
    }

    @Override
    public void startOTPGeneration( String state, String phoneNumber, String userName)
    {

    }

    @Override
    public void onSmsErrorProceed() {
        // Proceeding from the SMS error fragment also leaves registration through onCancel.
        onCancel();
    }
}
