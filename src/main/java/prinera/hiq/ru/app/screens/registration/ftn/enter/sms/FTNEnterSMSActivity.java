/*
 * Runs the registration screen where the user types the SMS one-time code. It reads "state" and
 * "transactionId" from the launching intent and puts the transaction id into the header text. A
 * text watcher enables the proceed button once six or more characters are entered, and proceed
 * sends the code with the intent's state to FTNEnterSMSPresenter.verifyOtp. Presenters call back
 * through the view interfaces (getAccessToken, getRootApis, deviceRegistration, proceed,
 * nextActivity and the error callbacks), and each of these either forwards to the matching
 * presenter or updates the UI. Cancelling goes through a confirmation dialog to onCancel, which
 * clears the task and restarts verification or registration.
 */
package prinera.hiq.ru.app.screens.registration.ftn.enter.sms;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fi.poppankki.avain.R;

import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.application.base.classes.BaseActivity;
import prinera.hiq.ru.app.network.errors.APIError;
import prinera.hiq.ru.app.network.errors.ApiSdraError;
import prinera.hiq.ru.app.screens.general.dialogs.RegistrationCancelDialog;
import prinera.hiq.ru.app.screens.general.errors.ErrorScreenFragment;
import prinera.hiq.ru.app.screens.general.errors.SmsErrorFragment;
import prinera.hiq.ru.app.screens.general.pin.FTNSetPinActivity;
import prinera.hiq.ru.app.screens.general.unlock.UnlockDevicePageFragment;
import prinera.hiq.ru.app.screens.registration.activity.RegistrationActivity;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;
import prinera.hiq.ru.app.services.GetAccessTokenService;
import prinera.hiq.ru.app.services.GetRootApisService;

import util.errors.AccessibilityHelper;
import util.mvp.AccessibilityAnnounceable;
import util.mvp.ApiErrorView;
import util.mvp.DeviceRegistrationView;
import util.unlock.SmsOtpView;
import util.unlock.UnlockDeviceView;

/**
 * Implements several view and listener interfaces, so one instance is the callback target for five
 * injected presenters, the cancel dialog and the SMS error fragment.
 */
public class FTNEnterSMSActivity extends BaseActivity implements UnlockDeviceView,
        DeviceRegistrationView, ApiErrorView, SmsOtpView, RegistrationCancelDialog.CancelDialogListener,
        SmsErrorFragment.SmsErrorListener, AccessibilityAnnounceable {

    @BindView(R.id.proceed_btn)
    Button proceedButton;

    @BindView(R.id.cancel_btn)
    View cancelBtn;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.small_text_title)
    ImageView titleView;

    @BindView(R.id.sms_header_body)
    TextView smsHeaderBody;

    @BindView(R.id.sms_container)
    View smsContainer;

    @BindView(R.id.error_container)
    View errorContainer;

    @BindView(R.id.registration_code)
    EditText registrationCode;


    @BindView(R.id.error_text_dialog)
    TextView errorText;

    @BindView(R.id.header)
    TextView headerText;

    public RegistrationCancelDialog cancelDialog;

    @InjectPresenter
    FTNEnterSMSPresenter presenter;

    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;

    @InjectPresenter
    RegisterDevicePresenter registerDevicePresenter;

    @InjectPresenter
    GetRootApisService rootApisPresenter;

    @InjectPresenter
    GetAccessTokenService accessTokenPresenter;

    /**
     * Holds the last code passed to proceed. onCreate declares a local of the same name that hides
     * this field inside that method.
     */
    public static String state = "";

    /**
     * The device ID of a registration in progress, read by AuthRepository.removeDevice while no
     * account is stored yet.
     */
    public static String deviceId = "";

    /**
     * Released in onDestroy.
     */
    public Unbinder unbinder;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);
        // Views must be bound before the error check and the listeners below touch them.
        unbinder = ButterKnife.bind(this);

        // Kept as final locals so the proceed click lambda can capture them.
        final String state;
        final String transactionId;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            state = bundle.getString("state");
            // transactionId falls back to "" when the extra is absent, but state can still be null
            // here.
            transactionId = bundle.getString("transactionId", "");
            bundle.getString("verificationCode");
        } else {
            state = "";
            transactionId = "";
        }

        // A null or empty value shows the error dialog, but setup below still runs.
        if (state == null || state.isEmpty() || transactionId == null || transactionId.isEmpty()){
            showServerError();
        }

        applyLocaleSettings();
        App.applyStatusBarStyle(this, Boolean.TRUE);
        cancelDialog = new RegistrationCancelDialog(this,this);
        registrationCode.setFocusable(true);
        registrationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Runs on every edit and re-evaluates the button and IME action for the new
                // length. The returned boolean is ignored.
                refreshProceedState(FTNEnterSMSActivity.this);
                // Only insertions are announced; the substring covers all inserted characters,
                // also when they replaced a selection.
                if (count > 0) {
                    AccessibilityHelper helper = App.getDiComponent().accessibilityHelper();
                    // The announcement is made only when accessibility is enabled and TalkBack is
                    // off.
                    if (helper.isEnabled()
                            && !helper.isTalkBackEnabled()) {
                        helper.announce(registrationCode.getClass().getName(), s.subSequence(start,start+count).toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Uses the intent's state captured above, not the static field set later by proceed.
        proceedButton.setOnClickListener(view -> onProceedClicked(state, view));
        cancelBtn.setOnClickListener(view -> onCancelClicked(view));

        progressBar.setVisibility(View.GONE);
        showKeyboard();
        registrationCode.requestFocus();
        registrationCode.setOnEditorActionListener((view, actionId, event) -> {
            return onEditorAction(view, actionId, event);
        });
        App.setStartIntent(getIntent());
        // String.replace swaps every literal "%@" for the transaction id, which is "" when the
        // extra was missing.
        smsHeaderBody.setText(getString(R.string.sms_header_body).replace("%@", transactionId));
    }

    public static boolean refreshProceedState(FTNEnterSMSActivity activity) {
        return activity.validateCodeLength();
    }

    private void onProceedClicked(String state, View view) {
        // Disabling the button blocks repeat taps until a callback calls hideProgress.
        showProgress();//show btn progress
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        // The outcome arrives later through callbacks such as proceed, onApiError or
        // showServerError.
        presenter.verifyOtp(state,registrationCode.getText().toString(),this);
    }

    private void onCancelClicked(View view) {
        showCancelDialog();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_ACTION_DONE is only set as the field's IME option once validateCodeLength sees at
        // least six characters. Returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onEnterSubmit();
            return true;
        }
        return false;
    }

    @Override
    public void getAccessToken(String code) {
        accessTokenPresenter.requestAccessToken(code,this);
    }


    @Override
    public void getRootApis(String accessToken) {
        rootApisPresenter.requestRootApis(accessToken,this);
    }

    @Override
    public void proceed(String code, String IDtype, String IDvalue, String provicerID) {
        // Writes the static state field, so the value outlives this instance.
        this.state = code;
        presenter.showOtpDetails(code,IDtype,IDvalue,provicerID);
    }

    @Override
    public void onCancel() {
        // finishAffinity removes this task's activities before the next screen is started.
        // VerificationActivity supplies a target when it can, otherwise registration restarts with
        // the original "package" extra.
        hideKeyboard();
        finishAffinity();
        App.setStartIntent(null);
        Intent intent = VerificationActivity.resolveIntentFromRegistration(this);
        if (intent != null) {
            launchAndFinish(intent);
        } else {
            Intent restartIntent = new Intent(this, RegistrationActivity.class);
            restartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            restartIntent.putExtra("package",getIntent().getStringExtra("package"));
            startActivity(restartIntent);
        }
    }

    public final void applyLocaleSettings() {
        // Depends on the "key_locale" preference being "sv" in any letter case.
        if (hasSwedishLocale()) {
            applySwedishLocale();
        }
    }

    public void applySwedishLocale() {

    }

    @Override
    public void showServerError() {
        // Re-enables proceed so the user can retry after the dialog.
        hideProgress();
        showNoInternetDialog();
    }

    @Override
    public void onSmsErrorProceed() {
        // Continuing from the SMS error screen is handled the same as a confirmed cancel.
        onCancel();
    }

    @Override
    public void announceViewTitle() {
        // Guarded because ButterKnife's unbind sets bound views back to null.
        if (smsHeaderBody != null) {
            smsHeaderBody.announceForAccessibility(smsHeaderBody.getText());
        }
    }

    @Override
    public void onApiError(APIError apiError) {
        hideProgress();
        // Index 0 picks the display mode and index 1 the error code. For example, code 16 clears
        // the field and shows the wrong-code text, and any other code swaps in the
        // SmsErrorFragment.
        int[] error = apiError.getApiError();
        if (error[0] == APIError.NEW_FRAGMENT_SHOW_ERROR) {
            showFragment(ErrorScreenFragment.newInstance(error[1],true));
            // Called after a full-screen error fragment is shown.
            presenter.onDestroy();
        } else {
            if(error[1] == 16){
                showSmsOtpWrong();
            } else {
                showSmsOtpWrongTooManyTimes();
            }
        }
    }

    @Override
    public void showCancelDialog() {
        hideKeyboard();
        cancelDialog.show();
    }


    public void showFragment(Fragment fragment){
        // If the container view or the intent is missing, the fragment is silently not shown.
        if (findViewById(R.id.fragment_container) != null && getIntent() != null) {
            addFragment(fragment, R.anim.enter_from_bottom,
                    R.anim.exit_to_bottom, R.anim.exit_to_bottom, R.anim.enter_from_bottom);
        }
    }

    @Override
    public void onMaxLimitDevices() {
        // Swaps the input area for the error area. commitAllowingStateLoss lets this run even
        // after the activity state has been saved.
        hideProgress();
        smsContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.error_dialog_container,
                ErrorScreenFragment.newInstance(9), "error_max_devises").commitAllowingStateLoss();
        registrationCode.setText("");
    }

    @Override
    public void openUnlockScreen(UnlockDevicePageFragment fragment) {
        if (findViewById(R.id.fragment_container) != null && getIntent() != null) {
            addFragment(fragment, R.anim.enter_from_bottom,
                    R.anim.exit_to_bottom, R.anim.exit_to_bottom, R.anim.enter_from_bottom);
        }
    }

    @Override
    public void deviceRegistration(String hash, String signature, String accessToken) {
        registerDevicePresenter.registerDevice(hash,signature,accessToken,this);
    }

    @Override
    public void onBackPressed() {
        // When the SMS error fragment is showing, back leaves at once. Otherwise the user is asked
        // to confirm.
        if (getSupportFragmentManager().findFragmentByTag("sms_error_fragment") != null){
            onCancel();
        } else {
            showCancelDialog();
        }
    }

    public void showProgress() {
        proceedButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        proceedButton.setEnabled(true);
        progressBar.setVisibility(View.GONE);
    }

    public final boolean hasSwedishLocale() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String locale = defaultSharedPreferences.getString("key_locale", null);
        return locale != null && locale.equalsIgnoreCase("sv");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelBtn = null;
        progressBar = null;
        // unbind also clears the remaining bound views, so later callbacks must not touch them.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void showSmsOtpWrongTooManyTimes() {
        hideProgress();
        smsContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
        // The "sms_error_fragment" tag is what onBackPressed looks up.
        getSupportFragmentManager().beginTransaction().replace(R.id.error_dialog_container, new SmsErrorFragment(),
                "sms_error_fragment").commitAllowingStateLoss();
        registrationCode.setText("");
    }


    @Override
    public void showSmsOtpWrong() {
        hideProgress();
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(R.string.sms_wrong_code);
        // Clearing the text fires the watcher with length 0, which disables proceed. The error
        // text stays until the first new character is typed.
        registrationCode.setText("");
    }

    /**
     *
     * Simple sms otp validation by code length 6
     */
    public final boolean validateCodeLength() {
        // For example, 5 characters disable proceed and set IME_ACTION_NONE, while 6 or more
        // enable it and set IME_ACTION_DONE. There is no upper bound.
        int length = registrationCode.getText().length();

        Boolean isCodeSet = length >= 6;

        proceedButton.setEnabled(isCodeSet);
        // Hides a wrong-code message when typing starts again in the field that showSmsOtpWrong
        // cleared.
        if (length == 1) errorText.setVisibility(View.INVISIBLE);

        registrationCode.setImeOptions(isCodeSet ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NONE);
        return isCodeSet;
    }

    public void showKeyboard() {
        try{
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Any exception is only printed, so the screen works without the keyboard.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ex){
            ex.printStackTrace();
        }

    }


    @Override
    public void nextActivity(String IDType, String IDValue, String providedID) {
        // Forwards IDType as "code_act", IDValue as "old_pin" and providedID as "providerid" along
        // with the original package. This activity is not finished here.
        App.setStartIntent(null);
        Intent intent = getIntent();
        String packageName = intent.getStringExtra("package");
        Intent nextActivity = new Intent(this, FTNSetPinActivity.class);
        nextActivity.putExtra("code_act",IDType);
        nextActivity.putExtra("providerid",providedID);
        nextActivity.putExtra("old_pin", IDValue);
        nextActivity.putExtra("package",packageName);
        startActivity(nextActivity);
    }


    public final void onEnterSubmit() {
        try {
            hideKeyboard();
        } catch (Exception ex){
            ex.printStackTrace();
        }
        // Checking isEnabled keeps Done from submitting while a request is running or the code is
        // too short.
        if (proceedButton.isEnabled()) {
            proceedButton.performClick();
        }
    }

    @Override
    public void onApiSdraError(ApiSdraError error) {
        hideProgress();
        // Always shows a full-screen error using index 1 of the error array, then calls
        // presenter.onDestroy as onApiError does.
        showFragment(ErrorScreenFragment.newInstance(error.getApiError()[1],true));
        presenter.onDestroy();
    }
}
