/*
 * Runs the registration step where the user types a code, asks the presenter to start a bank login
 * with it, and then opens the returned link in a Chrome Custom Tab or, if that fails, in an in-app
 * web view. The browser result comes back in one of two ways: as a VIEW intent to onNewIntent with
 * code, state and error query parameters, or as a "url" extra to onActivityResult from the web
 * view. Both routes pass code and state to presenter.confirmLogin. The presenter reports back
 * through the view callbacks such as startFTNflow, startOTPGeneration, onApiError and
 * serviceUnavailableError. Each failure path shows an ErrorScreenFragment and calls
 * presenter.onDestroy.
 */
package prinera.hiq.ru.app.screens.registration.ftn.username;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fi.poppankki.avain.R;

import moxy.presenter.InjectPresenter;

import okhttp3.HttpUrl;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.application.base.classes.BackButtonActivity;
import prinera.hiq.ru.app.entities.LinkEntity;
import prinera.hiq.ru.app.network.errors.APIError;
import prinera.hiq.ru.app.screens.general.dialogs.RegistrationCancelDialog;
import prinera.hiq.ru.app.screens.general.errors.ErrorScreenFragment;
import prinera.hiq.ru.app.screens.general.errors.SmsErrorFragment;
import prinera.hiq.ru.app.screens.registration.activity.RegistrationActivity;
import prinera.hiq.ru.app.screens.registration.ftn.ready.FTNReadyActivity;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;
import prinera.hiq.ru.app.utils.customview.WebViewActivity;

import util.errors.AccessibilityHelper;
import util.mvp.AccessibilityAnnounceable;
import util.resources.InputLimits;
import util.wb.EnterSmsView;

public class EnterNetbankIdActivity extends BackButtonActivity implements EnterSmsView,
                                                                          RegistrationCancelDialog.CancelDialogListener,
                                                                          SmsErrorFragment.SmsErrorListener, AccessibilityAnnounceable {

    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;

    @InjectPresenter
    EnterNetbankIdPresenter presenter;

    public static String packageName = "";

    /**
     * The user ID of a registration in progress, read by AuthRepository.removeDevice while no
     * account is stored yet.
     */
    public static String userId = "";

    @BindView(R.id.registrationCode)
    EditText registrationCode;
    @BindView(R.id.headerText)
    TextView headerText;
    @BindView(R.id.loadingIndicator)
    ProgressBar progressBar;
    @BindView(R.id.proceedButton)
    Button proceedButton;
    @BindView(R.id.cancelButton)
    View cancelButton;
    @BindView(R.id.errorText)
    TextView errorText;
    @BindView(R.id.enter_sms_container)
    View smsContainer;
    @BindView(R.id.error_dialog_container)
    View errorContainer;
    @BindView(R.id.small_text_title)
    ImageView titleView;
    @BindView(R.id.progressBarHolder)
    FrameLayout progressBarHolder;

    /**
     * Holds the ButterKnife binding made in onCreate, which onDestroy releases.
     */
    public Unbinder unbinder;
    /**
     * Set to TRUE only after the custom tab has launched. onNewIntent sets it back to FALSE, and
     * Android calls that before onResume, so the reset in onResume runs only when the user returns
     * without a redirect.
     */
    public Boolean awaitingBrowserReturn = Boolean.FALSE;

    public RegistrationCancelDialog registrationCancelDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netbank_id);
        // Binding has to happen before any of the @BindView fields used below are touched.
        unbinder = ButterKnife.bind(this);

        applyLocaleIfSwedish();

        App.applyStatusBarStyle(this, Boolean.TRUE);

        registrationCancelDialog = new RegistrationCancelDialog(this, this);

        // progressBarHolder is the faded overlay driven by showProgress and hideProgress;
        // progressBar is a separate spinner driven by showLoading and resetViews.
        progressBarHolder.setVisibility(View.GONE);
        cancelButton.setOnClickListener(this::onCancelClicked);

        registrationCode.setFocusable(true);
        // With the field still empty, this disables the button and sets the IME action to NONE,
        // unless InputLimits.minLength is zero or less.
        updateProceedButton();

        registrationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                updateProceedButton();

                // The check passes only when the text grew, so deletions and same-length
                // replacements announce nothing.
                if (count > before) {
                    AccessibilityHelper accessibilityHelper = App.getDiComponent().accessibilityHelper();

                    // Announce the newly typed characters
                    if (accessibilityHelper.isEnabled() && !accessibilityHelper.isTalkBackEnabled()) {
                        // The announced slice is only the net gain, e.g. replacing 1 character
                        // with 3 at start 4 announces s[5..7].
                        accessibilityHelper.announce(registrationCode.getClass().getName(),
                            s.subSequence(start + before, start + count).toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        proceedButton.setOnClickListener(this::onProceedClick);

        progressBar.setVisibility(View.GONE);
        registrationCode.requestFocus();
        showKeyboard();

        // Force upper-case input
        InputFilter[] oldFilters = registrationCode.getFilters();
        InputFilter[] newFilters = new InputFilter[oldFilters.length + 1];
        System.arraycopy(oldFilters, 0, newFilters, 0, oldFilters.length);
        newFilters[oldFilters.length] = new InputFilter.AllCaps();
        registrationCode.setFilters(newFilters);

        registrationCode.setOnEditorActionListener(this::onImeSubmit);
    }

    /**
     * Returns true only when it actually submits, so other editor actions fall through to the
     * default handling.
     */
    @SuppressWarnings("unused")
    private boolean onImeSubmit(TextView textView, int id, KeyEvent keyEvent) {
        // The keyboard may still show DONE after the code got shorter, so the length is checked
        // again here (see updateProceedButton) before submitting.
        if (id == EditorInfo.IME_ACTION_DONE && updateProceedButton()) {
            submitCode();
            return true;
        }
        return false;
    }

    public static void openInChrome(Activity activity, CustomTabsIntent customTabsIntent, Uri uri) {
        // Pinning the Chrome package makes launchUrl throw ActivityNotFoundException when Chrome
        // is missing; startFTNflow catches that and falls back to the web view.
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(activity, uri);
    }

    public static void launch(Context context, String packageName) {
        Intent intent = new Intent(context, EnterNetbankIdActivity.class);
        // The "package" extra is passed on to RegistrationActivity when onCancel falls back
        // to it.
        intent.putExtra("package", packageName);
        context.startActivity(intent);
    }

    @SuppressWarnings("unused")
    private void applyHeaderStyle(AccessibilityHelper accessibilityHelper) {
        accessibilityHelper.focusView(headerText);
    }

    @Override
    public void announceViewTitle() {
        AccessibilityHelper accessibilityHelper = App.getDiComponent().accessibilityHelper();
        Handler handler = new Handler();

        // onResume calls this, so accessibility focus goes back to the header every time the
        // screen returns, 250 ms after resuming.
        handler.postDelayed(() -> applyHeaderStyle(accessibilityHelper), 250);
    }

    @Override
    public void showServerError() {
    }

    @Override
    public void onSmsErrorProceed() {
        // Proceeding from the SMS error leaves registration entirely through onCancel, not just
        // this screen.
        onCancel();
    }

    @Override
    public void showSmsOtpWrong() {

    }

    @Override
    public void showSmsOtpWrongTooManyTimes() {

    }

    private void onCancelClicked(View view) {
        // The cancel button acts as Back: it hides the keyboard and finishes only this activity,
        // unlike onCancel, which clears the task.
        onBackPressed();
    }

    private void onProceedClick(View view) {
        submitCode();
    }

    public final boolean updateProceedButton() {
        // If minLength were 6, a five-character code would disable the button and a six-character
        // one would enable it.
        boolean enable = registrationCode.getText().length() >= InputLimits.minLength;

        proceedButton.setEnabled(enable);
        // The keyboard offers DONE only while submitting is allowed, which keeps the editor action
        // in step with the button.
        registrationCode.setImeOptions(
            enable ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NONE
        );

        return enable;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result from the web view gets the same error screen as an explicit "cancel" code.
        if(data == null)
        {
            nextFragmentWithAnimation(ErrorScreenFragment.newInstance(13, true));
            presenter.onDestroy();
        }
        else
        {
            String result = data.getStringExtra("url");

            resetViews();

            HttpUrl httpUrl = HttpUrl.parse("https://" + result);

            if (httpUrl != null) {
                String code = httpUrl.queryParameter("code");
                String state = httpUrl.queryParameter("state");

                if (code != null && state != null) {
                    // Only code "cancel" is checked on this path; onNewIntent also accepts
                    // "access_denied" and looks at the error parameter.
                    if (code.equals("cancel")) {
                        nextFragmentWithAnimation(ErrorScreenFragment.newInstance(13, true));
                        presenter.onDestroy();
                    } else {
                        try {
                            // Exceptions thrown synchronously by confirmLogin turn into the
                            // service-unavailable screen.
                            presenter.confirmLogin(code, state, this);
                        } catch (Exception ex) {
                            serviceUnavailableError();
                            ex.printStackTrace();
                        }
                    }
                } else {
                    serviceUnavailableError();
                }
            } else {
                serviceUnavailableError();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before finishing so that it does not stay open over the previous
        // screen.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        finish();
    }

    @Override
    public void onCancel() {
        {
            hideKeyboard();
            // finishAffinity closes this task's activities before routing either to verification
            // or back to the start of registration.
            finishAffinity();

            App.setStartIntent(null);

            Intent verificationIntent = VerificationActivity.resolveIntentFromRegistration(this);

            if (verificationIntent != null) {
                launchAndFinish(verificationIntent);
            } else {
                Intent registrationIntent = new Intent(this, RegistrationActivity.class);
                registrationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Passes on the "package" extra that launch put on this activity's intent.
                registrationIntent.putExtra("package", getIntent().getStringExtra("package"));
                startActivity(registrationIntent);
            }
        }
    }

    public final void submitCode() {
        try {
            // Hiding the keyboard and calling showLoading before the request disables the button,
            // so the code cannot be submitted twice while the request runs. An exception is only
            // logged.
            hideKeyboard();
            showLoading();
            presenter.startNetbankLogin(registrationCode.getText().toString(), this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void showProgress() {
        // The overlay fades in from transparent to opaque over 200 ms.
        AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
        animation1.setDuration(200);
        progressBarHolder.setAnimation(animation1);
        progressBarHolder.setVisibility(View.VISIBLE);
    }

    public final void hideProgress() {
        AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
        animation1.setDuration(200);
        progressBarHolder.setAnimation(animation1);
        // The visibility becomes GONE as soon as the fade-out is attached.
        progressBarHolder.setVisibility(View.GONE);
    }

    public final void applyLocaleIfSwedish() {
        if (isSwedishLocale()) {
            applySwedishLocale();
        }
    }

    public void applySwedishLocale() {
    }

    public final boolean isSwedishLocale() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The locale comes from the "key_locale" preference and is compared without regard to
        // case, so "SV" also matches; a missing key gives null and false.
        String locale = sharedPreferences.getString("key_locale", null);

        return (locale != null) && locale.equalsIgnoreCase("sv");
    }

    public void showKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput toggles rather than only showing, so its effect depends on whether
            // the keyboard is already open; onCreate calls it once.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        progressBar = null;

        unbinder.unbind();
    }

    public final void openFtnReady(String phonenumber, String state)
    {
        // FTNReadyActivity receives the phone number and state as extras under the keys
        // "phonenumber" and "state".
        Intent intent = new Intent(this, FTNReadyActivity.class);

        Bundle b = new Bundle();
        b.putString("phonenumber", phonenumber);
        b.putString("state", state);
        intent.putExtras(b);

        startActivity(intent);
    }

    // Handles the redirect back from the browser login
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clearing the flag here keeps onResume from hiding the overlay and clearing the code
        // while confirmLogin is still running.
        awaitingBrowserReturn = Boolean.FALSE;

        showProgress();
        resetViews();

        if(Intent.ACTION_VIEW.equals(intent.getAction())) {
            // getData is dereferenced without a check, since a VIEW intent is expected to carry
            // the redirect URI.
            String code = intent.getData().getQueryParameter("code");
            String error = intent.getData().getQueryParameter("error");
            String state = intent.getData().getQueryParameter("state");

            if (state != null) {
                // For example, "?state=s&error=access_denied" takes the second branch and
                // "?state=s&code=abc" reaches confirmLogin. A redirect with a state but neither a
                // code nor a cancel error also reaches confirmLogin, with a null code.
                if (code != null && (code.equals("cancel") || code.equals("access_denied"))) {
                    nextFragmentWithAnimation(ErrorScreenFragment.newInstance(13, true));
                    presenter.onDestroy();
                    hideProgress();
                } else if (error != null && (error.equals("cancel") || error.equals("access_denied"))) {
                    nextFragmentWithAnimation(ErrorScreenFragment.newInstance(13, true));
                    presenter.onDestroy();
                    hideProgress();
                } else {

                    try {
                        presenter.confirmLogin(code, state, this);
                    } catch (Exception ex) {
                        hideProgress();
                        serviceUnavailableError();
                        ex.printStackTrace();
                    }
                }
            } else {
                // A redirect without a state, or any intent that is not a VIEW intent, shows the
                // service-unavailable screen.
                hideProgress();
                serviceUnavailableError();
            }
        }
        else
        {
            hideProgress();
            serviceUnavailableError();
        }
    }

    @Override
    public void onMaxLimitDevices() {
        // Hides the entry form, puts error screen 9 into the dialog container under the tag
        // "error_max_devises", and clears the typed code. This path does not use
        // nextFragmentWithAnimation.
        smsContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.error_dialog_container,
            ErrorScreenFragment.newInstance(9),
            "error_max_devises").commit();
        registrationCode.setText("");
        return;
    }

    @Override
    public void hideError() {
        // INVISIBLE rather than GONE keeps the space of the error text in the layout.
        errorText.setVisibility(View.INVISIBLE);
        errorText.setText("");
    }

    public void showLoading() {
        proceedButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void resetViews() {
        // The button state is recomputed from the current text instead of simply being enabled, so
        // a too-short code stays blocked.
        updateProceedButton();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void serviceUnavailableError() {
        resetViews();
        nextFragmentWithAnimation(ErrorScreenFragment.newInstance(7, true));
        presenter.onDestroy();
        return;
    }

    @Override
    public void otpExpired() {
    }

    @Override
    public void showCancelDialog() {
        hideKeyboard();
        registrationCancelDialog.show();
    }

    @Override
    public void nextActivity(String phonenumber, String state, String bankId, String method) {

    }

    @Override
    public void startOTPGeneration(String state, String phoneNumber, String userName) {
        // A non-null user name is the success path here: it becomes the app title and the FTN
        // ready screen opens; null means failure.
        if(userName != null)
        {
            App.setTitle(userName);
            openFtnReady(phoneNumber, state);
            finish();
        }
        else
        {
            App.setTitle(null);
            serviceUnavailableError();
        }
        // Finishes only on success, so after a failure the error fragment stays visible.
    }

    @Override
    public void nextFragmentWithAnimation(Fragment fragment) {
        // The fragment is added only when the layout has fragment_container and the activity has
        // an intent; otherwise the call shows nothing.
        if (findViewById(R.id.fragment_container) != null && getIntent() != null) {

            addFragment(fragment, R.anim.enter_from_bottom,
                R.anim.exit_to_bottom,
                R.anim.exit_to_bottom,
                R.anim.enter_from_bottom);
        }
    }

    @Override
    public void onApiError(APIError apiError) {
        resetViews();
        // error[0] selects the kind of error; error[1] is used as the screen id only for
        // NEW_FRAGMENT_SHOW_ERROR, and any other kind shows screen 7.
        int[] error = apiError.getApiError();

        if(error[0] == APIError.NEW_FRAGMENT_SHOW_ERROR)
        {
            nextFragmentWithAnimation(ErrorScreenFragment.newInstance(error[1], true));
            presenter.onDestroy();
        }
        else
        {
            nextFragmentWithAnimation(ErrorScreenFragment.newInstance(7));
            presenter.onDestroy();
        }
    }

    @Override
    public void startFTNflow(LinkEntity link, String schemeCode) {
        proceedButton.clearFocus();
        // The overlay stays up while the browser is open and is removed by onResume, onNewIntent
        // or a failure path.
        showProgress();

        String result = link.getHref();

        // Try Chrome Custom Tabs first, fall back to the in-app web view
        try
        {
            openInChrome(this, new CustomTabsIntent.Builder().setColorScheme(2).build(), Uri.parse(result));
            // The flag is set only once launchUrl has returned without throwing, so the web-view
            // fallback never sets it.
            awaitingBrowserReturn = Boolean.TRUE;
        }
        catch (ActivityNotFoundException ex)
        {
            ex.printStackTrace();
            try
            {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", result);

                // onActivityResult does not check request code 1, so it parses any result that
                // comes back.
                startActivityForResult(intent, 1);
            }
            catch(Exception ex_inner)
            {
                hideProgress();
                serviceUnavailableError();
                ex_inner.printStackTrace();
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        announceViewTitle();

        if(awaitingBrowserReturn == true)
        {
            resetViews();
            hideProgress();
            // Returning from the browser without a redirect clears the code, so the user has to
            // type it again before retrying.
            registrationCode.getText().clear();
            awaitingBrowserReturn = Boolean.FALSE;
        }
    }
}
