/*
 * Drives the screen where a user either creates a first PIN during registration or replaces an
 * existing PIN, with change mode chosen in init() when the intent's int extra "key_padS" equals 1.
 * Keypad callbacks (onSizeChanged, onProgress, onRangeChanged) are forwarded to
 * KeyPadChangePresenter, which calls back view methods such as drawPin, showSecondPinActive, the
 * PIN-rule error dialogs and the nextScreen* navigation. onCreate reads the activation extras,
 * binds views and then calls init(). The keypad fragment is attached in onStart and detached in
 * onStop, except while the info fragment is shown, which the infoShown flag tracks.
 */
package prinera.hiq.ru.app.screens.general.pin;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import fi.poppankki.avain.R;

import java.util.UUID;

import javax.inject.Inject;

import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.screens.general.dialogs.DialogNoConnection;
import prinera.hiq.ru.app.screens.general.dialogs.DialogPinError;
import prinera.hiq.ru.app.screens.general.dialogs.RegistrationCancelDialog;
import prinera.hiq.ru.app.screens.general.errors.ErrorScreenFragment;
import prinera.hiq.ru.app.screens.registration.activity.RegistrationActivity;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;
import prinera.hiq.ru.app.utils.customview.LoginEditText;

import util.errors.AccessibilityHelper;
import util.resources.InputLimits;
import util.dialog2.KeypadView.OkButtonBehavior;
import util.auth8.ActivityModel;
import util.model.CopyableKey;
import util.auth7.AccountStoreApi;
import util.pin.PinView;

public class FTNSetPinActivity extends CheckPinPadBase implements PinView, RegistrationCancelDialog.CancelDialogListener {
    /**
     * Read only on the no-connection path, to look up the selected account's client ID.
     */
    @Inject
    public AccountStoreApi secureStorage;

    /**
     * Receives that client ID, which may be null, before the error screen is shown.
     */
    @Inject
    public ActivityModel clientIdSaver;

    /**
     * Moves accessibility focus to the header and decides in onStart whether the first field also
     * takes input focus.
     */
    @Inject
    public AccessibilityHelper accessibilityHelper;

    @BindView(R.id.info)
    View info;
    @BindView(R.id.info_fragment_container)
    FrameLayout infoFragmentContainer;
    @BindView(R.id.loginEditTextLayout)
    LinearLayout loginEditText;
    @BindView(R.id.pinpad_container)
    RelativeLayout pinpadContainer;
    @BindView(R.id.set_pin_back)
    TextView setPinBack;
    @BindView(R.id.change_pin_back)
    ImageView changePinBack;
    @BindView(R.id.loadingIndicator)
    ProgressBar progressBar;
    @BindView(R.id.textView)
    TextView header1;
    @BindView(R.id.textView2)
    TextView header2;
    @BindView(R.id.change_pin_title)
    View changePinTitle;
    @BindView(R.id.set_pin_title)
    View setPinTitle;

    @InjectPresenter
    KeyPadChangePresenter presenter;

    /**
     * True while the repeat field (index 1) is current: onProgress sets it for field 1, and
     * onSizeChanged sets it only when field 1 is still empty.
     */
    public boolean secondFieldActive = false;

    public RegistrationCancelDialog registrationCancelDialog;
    /**
     * These three default to empty but are overwritten from extras in onCreate, where a missing
     * key yields null; onCreate treats null or empty as the same case.
     */
    public String activationCode = "";
    public String providerId = "";
    public String oldPin = "";

    /**
     * Replaced with a random UUID by showSetPinLayout, so only set mode sends a fresh token to
     * presenter.setPinCode.
     */
    public String nameToken = "nameTokenDefault";
    public boolean changePinMode = false;

    /**
     * After the base handling, if the repeat field was current, both keypad and presenter are
     * moved back to field 0 so their notion of the active field stays the same.
     */
    @Override
    public void onProceed() {
        super.onProceed();
        if (secondFieldActive) {
            if (keypadHolder != null)
                keypadHolder.selectInputField(0);

            onProgress(0);
        }
    }

    @Override
    public void showSecondPinActive() {
        pinEditTextSecondary.requestFocus();
        pinEditTextSecondary.setActivated(true);
        pinEditText.setActivated(false);
    }

    /**
     * Moves keypad and presenter to the repeat field, but only once that field exists.
     */
    @Override
    public void selectInputField() {
        if (pinEditTextSecondary != null) {
            if (keypadHolder != null)
                keypadHolder.selectInputField(1);

            onProgress(1);
        }
    }

    /**
     * Change mode simply hides the pad and goes back to the menu; set mode hides the pad, records
     * the client ID and shows an error screen in the info container.
     */
    @Override
    public void showNoInternetDialog() {
        if (changePinMode) {
            setPinpadVisibility(View.GONE);
            onBackToMenu();
        } else {
            setPinpadVisibility(View.GONE);
            detachKeypadFragment();

            // Any storage failure, or no selected account yet, leaves clientID null, and that null
            // is still passed to setClientId.
            String clientID = null;
            // A storage exception or no selected account both leave clientID null.
            try {
                if (secureStorage.getSelectedAccount() != null) {
                    clientID = secureStorage.getSelectedAccount().getClientID();
                }
            } catch (PasswordManagerException e) {
                e.printStackTrace();
            } catch (DeviceFingerprintException e) {
                e.printStackTrace();
            } catch (IdpSecureStorageException e) {
                e.printStackTrace();
            }

            clientIdSaver.setClientId(clientID);

            infoFragmentContainer.setVisibility(View.VISIBLE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_bottom, R.anim.exit_to_bottom, R.anim.enter_from_bottom);
            Fragment newFragment;
            // The arguments go to ErrorScreenFragment unchanged; their meaning lives there.
            newFragment = ErrorScreenFragment.newInstance(3, true);
            transaction.replace(R.id.info_fragment_container, newFragment);
            // commitAllowingStateLoss lets this run even after onSaveInstanceState without
            // throwing, at the cost of the transaction possibly being lost on restore.
            transaction.commitAllowingStateLoss();
            if (pinEditText != null) pinEditText.clearInput();
            if (pinEditTextSecondary != null) pinEditTextSecondary.clearInput();
            // Dismissing the dialog finishes this activity and relaunches it with the same intent,
            // restarting the whole PIN flow.
            new DialogNoConnection(this, new DialogNoConnection.NoConnectionListener() {
                @Override
                public void onDismiss() {
                    FTNSetPinActivity.this.finish();
                    FTNSetPinActivity.this.launchAndFinish(FTNSetPinActivity.this.getIntent());
                }
            });
        }
    }

    @Override
    public void cancelSettingPin() {
        showCancelDialog();
    }

    /**
     * Back action in change mode: asks the presenter to continue as if the PIN were saved and
     * hides the toolbar.
     */
    public final void cancelPinEntry() {
        presenter.showPinCodeSaved();
        setToolbarVisibility(View.GONE);
    }

    /**
     * Leaves for VerificationActivity with extra "changefragment" = 1; CLEAR_TOP brings an
     * existing instance forward instead of stacking a new one.
     */
    @Override
    public void nextScreenMenu() {
        detachKeypadFragment();
        App.setStartIntent(null);
        resetKeypad();
        setToolbarVisibility(View.GONE);
        final Intent intentToStart = new Intent(this, VerificationActivity.class).putExtra("changefragment", 1).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchAndFinish(intentToStart);
    }

    /**
     * End of set mode: hands activationCode and providerId on to RegistrationActivity with
     * ftnStatus "pinDone".
     */
    @Override
    public void nextScreenAccountName() {
        setToolbarVisibility(View.GONE);

        App.setStartIntent(null);
        Intent intent = new Intent(this, RegistrationActivity.class);

        Bundle b = new Bundle();
        b.putString("ftnStatus", "pinDone");

        b.putString("activationCode", activationCode);
        b.putString("providerId", providerId);

        intent.putExtras(b);
        startActivity(intent);

        // Detaching is deferred by 3000 ms on a Handler, so it runs after finish() below has
        // already been requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                detachKeypadFragment();
            }
        }, 3000);

        finish();
    }

    /**
     * Called with both entered PINs; the fragment container is hidden before the presenter or the
     * error dialogs react.
     */
    @Override
    public void onRangeChanged(CopyableKey pin1, CopyableKey pin2) {
        fragmentContainer.setVisibility(View.INVISIBLE);
        // In change mode the presenter compares the two PINs itself and is given the mismatch
        // message to use.
        if (changePinMode) {
            presenter.changePinCode(pin1, pin2, getResources().getString(R.string.B_5_error_body));
        } else {
            // In set mode a mismatch shows B_5_error_body; a match reaches setPinCode only when an
            // intent is present and activationCode is not null, otherwise nothing is sent.
            if (pin1.equals(pin2)) {
                if (getIntent()!= null) {
                    if (activationCode!=null) {
                        presenter.setPinCode(pin1, oldPin, activationCode, nameToken);
                    }
                } else {
                    showDialogError(getResources().getString(R.string.B_5_error_body) + " empty intent error");
                }
            } else {
                showDialogError(getResources().getString(R.string.B_5_error_body));
            }
        }
    }

    @Override
    public void showIdentical() {
        // The same message is used by showPalindrom, showUniform, showSeries and length; which PIN
        // rule failed is known only to the presenter.
        showPinErrorDialog( getResources().getString(R.string.X_pin_error_body),  getResources().getString(R.string.X_pin_error_heading), getResources().getString(R.string.X_try_again));
    }

    /**
     * Shows the dialog, then detaches the keypad, clears both fields and reattaches it, so entry
     * restarts from the first field; dismissal moves accessibility focus back to the header.
     */
    public final void showPinErrorDialog(String body, String heading, String buttonText) {
        Dialog pinErrorDialog = new DialogPinError(this, body, heading, buttonText);
        pinErrorDialog.setOnDismissListener(dialog -> scheduleHeaderRefresh());
        pinErrorDialog.show();
        detachKeypadFragment();
        if (pinEditText != null) pinEditText.clearInput();
        if (pinEditTextSecondary != null) pinEditTextSecondary.clearInput();
        attachPinPad(this, false);
    }

    @Override
    public void showPalindrom() {
        showPinErrorDialog( getResources().getString(R.string.X_pin_error_body),  getResources().getString(R.string.X_pin_error_heading), getResources().getString(R.string.X_try_again));
    }

    @Override
    public void showError(String s) {
        new StringBuilder().append("onError() called with: s = [").append(s).append("]");
    }

    @Override
    public void drawPin(int i1) {
        // The presenter reports how many digits are entered, e.g. 3 fills three of the pinLength
        // cells.
        pinEditText.setEnteredCount(i1);
    }

    @Override
    public void drawPinRepeat(int i) {
        pinEditTextSecondary.setEnteredCount(i);
    }

    /**
     * Cancel-dialog confirmation: finishAffinity clears this task's activities, then the app goes
     * either to the verification intent resolved from registration or back to
     * RegistrationActivity, forwarding the "package" extra.
     */
    @Override
    public void onCancel() {
        finishAffinity();
        App.setStartIntent(null);
        Intent verificationIntent;
        verificationIntent = VerificationActivity.resolveIntentFromRegistration(this);
        if (verificationIntent != null) {
            launchAndFinish(verificationIntent);
        } else {
            Intent intent1 = new Intent(this, RegistrationActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.putExtra("package", getIntent().getStringExtra("package"));
            startActivity(intent1);
        }
    }

    private void onBackButtonClicked(View v) {
        cancelSettingPin();
    }

    /**
     * Change-mode chrome: the back arrow maps to cancelPinEntry, the info view opens the info
     * fragment, and the change title replaces the set title; every bound view is null-checked
     * first.
     */
    public final void showChangePinLayout() {
        if (setPinBack != null) setPinBack.setVisibility(View.GONE);
        if (changePinBack != null) {
            changePinBack.setVisibility(View.VISIBLE);
            changePinBack.setOnClickListener(view -> cancelPinEntry());
        }
        if (info != null) {
            info.setVisibility(View.VISIBLE);
            info.setOnClickListener(view -> showInfoFragment());
        }
        if (setPinTitle != null) setPinTitle.setVisibility(View.GONE);
        if (changePinTitle != null) changePinTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Set-mode chrome: the text back button opens the cancel dialog, and a new nameToken is
     * generated each time this runs.
     */
    public final void showSetPinLayout() {
        if (setPinBack != null) {
            setPinBack.setVisibility(View.VISIBLE);
            setPinBack.setOnClickListener((this::onBackButtonClicked));
        }
        if (changePinBack != null) changePinBack.setVisibility(View.GONE);
        if (info != null) {
            info.setVisibility(View.VISIBLE);
            info.setOnClickListener(view -> showInfoFragment());
        }
        if (setPinTitle != null) setPinTitle.setVisibility(View.VISIBLE);
        if (changePinTitle != null) changePinTitle.setVisibility(View.GONE);
        nameToken = String.valueOf(UUID.randomUUID());
    }

    @Override
    public void onFinish() {}

    @Override
    public void unknownError() {}

    @Override
    public void showUniform() {
        showPinErrorDialog( getResources().getString(R.string.X_pin_error_body),  getResources().getString(R.string.X_pin_error_heading), getResources().getString(R.string.X_try_again));
    }

    @Override
    public void showSeries() {
        showPinErrorDialog( getResources().getString(R.string.X_pin_error_body),  getResources().getString(R.string.X_pin_error_heading), getResources().getString(R.string.X_try_again));
    }

    @Override
    public void length() {
        showPinErrorDialog( getResources().getString(R.string.X_pin_error_body),  getResources().getString(R.string.X_pin_error_heading), getResources().getString(R.string.X_try_again));
    }

    /**
     * Must run after the views are bound, since both layouts and header1 are touched; the
     * presenter then gets the network state and checks for a stored PIN.
     */
    public final void init() {
        changePinMode = getIntent() != null && getIntent().getIntExtra("key_padS", 0) == 1;
        if (changePinMode) {
            showChangePinLayout();
            header1.setText(R.string.D_3_create_new_pin);
        } else {
            showSetPinLayout();
            header1.setText(R.string.B_5_create_pin);
        }
        presenter.handlePinValidation(isNetworkAvailable());
        presenter.checkPinStored();
    }

    public boolean infoShown = false;

    /**
     * Setting infoShown first makes onStart and onStop skip keypad handling while the info
     * fragment covers the screen.
     */
    public final void showInfoFragment() {
        infoShown = true;
        setPinpadVisibility(View.GONE);
        detachKeypadFragment();
        infoFragmentContainer.setVisibility(View.VISIBLE);
        if (pinEditText != null) pinEditText.clearInput();
        if (pinEditTextSecondary != null) pinEditTextSecondary.clearInput();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_bottom, R.anim.exit_to_bottom, R.anim.enter_from_bottom);
        Fragment newFragment = new InfoPinFragment();
        transaction.replace(R.id.info_fragment_container, newFragment);
        // The "info" back-stack name is matched by the inclusive pop in onBackPressed.
        transaction.addToBackStack("info");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection happens before anything reads secureStorage, including the early
        // showNoInternetDialog call below.
        App.getDiComponent().injectFtnSetPin(this);
        // Clears a flag that RegistrationActivity keeps for the PIN flow.
        RegistrationActivity.pinFlowHandled = false;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            activationCode = extras.getString("code_act");
            providerId = extras.getString("providerid");
            oldPin = extras.getString("old_pin");
        }

        setContentView(R.layout.activity_b5_set_pin);
        ButterKnife.bind(this);

        // If any of the three extras is missing or empty, the no-connection path runs;
        // changePinMode is still false here because init() runs later, so the set-mode branch
        // always runs at this point.
        if (activationCode == null || activationCode.isEmpty() || providerId == null || providerId.isEmpty() || oldPin == null || oldPin.isEmpty()) {
            showNoInternetDialog();
        }
        setNoPinFlag(true);
        // Both fields get pinLength cells and input type 0; digits arrive through the keypad
        // callbacks, not typing.
        pinEditText = (LoginEditText) findViewById(R.id.editTextPin1);
        pinEditText.setCellsNumber(InputLimits.pinLength);

        pinEditTextSecondary = (LoginEditText) findViewById(R.id.editTextPin2);
        pinEditTextSecondary.setCellsNumber(InputLimits.pinLength);
        pinEditTextSecondary.setShouldDrawCursorWhenEmpty(false);
        pinEditTextSecondary.setInputType(0);
        pinEditText.setInputType(0);
        App.applyStatusBarStyle(this, true);

        // Stored as the app's start intent; each exit path in this class sets it back to null.
        App.setStartIntent(getIntent());
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // cancelled first.
        if (registrationCancelDialog != null && registrationCancelDialog.isShowing()) {
            registrationCancelDialog.cancel();
        }
        // Views and fragment references are dropped so later callbacks hit the null checks used
        // elsewhere.
        keypadView = null;
        fragmentManager = null;
        fragmentContainer = null;
        pinEditTextSecondary = null;
        pinEditText = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // With the info fragment open, back closes it, restores and reattaches the pad; otherwise
        // back asks to cancel PIN setup.
        if (infoShown) {
            infoShown = false;
            getSupportFragmentManager().popBackStack("info", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            setPinpadVisibility(View.VISIBLE);
            attachPinPad(this, false);
            infoFragmentContainer.setVisibility(View.GONE);
        } else {
            cancelSettingPin();
        }
    }

    /**
     * inputField is 0 for the first entry and 1 for the repeat.
     */
    @Override
    public void onProgress(int inputField) {
        secondFieldActive = inputField == 1;
        presenter.handleChangeResult(inputField);

        new StringBuilder().append("onInputFieldSelected inputField = ").append(String.valueOf(inputField));
    }

    @Override
    public void onSizeChanged(int size, int inputField) {
        // E.g. size 0 on field 1 gives true, while size 2 on field 1 or any size on field 0 gives
        // false.
        secondFieldActive = (size == 0) && (inputField == 1);
        presenter.onKeyPressed(inputField, size);

        new StringBuilder().append("onKeyPressedCountChanged: i = ").append(String.valueOf(size)).append("inputField = ").append(String.valueOf(inputField));
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleHeaderRefresh();
    }

    /**
     * Showing the pad resets the keypad first, so it never reappears with stale input.
     */
    public void setPinpadVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            resetKeypad();
        }
        loginEditText.setVisibility(visibility);
        pinpadContainer.setVisibility(visibility);
        setToolbarVisibility(visibility);
    }

    @Override
    public void changeTitle() {
        // Only swaps the image when the title views really are ImageViews.
        if (setPinTitle != null && setPinTitle instanceof ImageView)
            ((ImageView) setPinTitle).setImageResource(R.drawable.small_horizantal_text_swedish);
        if (changePinTitle != null && changePinTitle instanceof ImageView)
            ((ImageView) changePinTitle).setImageResource(R.drawable.small_horizantal_text_swedish);
    }

    /**
     * Looks the toolbar up on each call, so R.id.toolbar must exist in the current layout.
     */
    public void setToolbarVisibility(int visibility) {
        findViewById(R.id.toolbar).setVisibility(visibility);
    }

    @Override
    public void showFirstPinActive(boolean firstPinFocus) {
        // Input focus is requested only when asked; onStart asks only when accessibility is off,
        // but the field is activated either way.
        if (firstPinFocus) pinEditText.requestFocus();
        pinEditText.setActivated(true);

        pinEditTextSecondary.setActivated(false);
    }

    @Override
    public void showDialogError(String title) {
        // Same reset steps as showPinErrorDialog, with the caller's text as body and
        // B_5_error_heading as heading.
        Dialog pinErrorDialog = new DialogPinError(this, title, getString(R.string.B_5_error_heading), getString(R.string.X_try_again));
        pinErrorDialog.setOnDismissListener(dialog -> scheduleHeaderRefresh());
        pinErrorDialog.show();
        detachKeypadFragment();
        if (pinEditText != null) pinEditText.clearInput();
        if (pinEditTextSecondary != null) pinEditTextSecondary.clearInput();
        attachPinPad(this, false);
    }

    /**
     * Change-mode exit to VerificationActivity with extra "change" = 1 and the forwarded "package"
     * extra.
     */
    @Override
    public void onBackToMenu() {
        detachKeypadFragment();
        resetKeypad();
        setToolbarVisibility(View.GONE);
        Intent intentToStart = new Intent(this, VerificationActivity.class);
        intentToStart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentToStart.putExtra("change", 1);
        intentToStart.putExtra("package",  getIntent().getStringExtra("package"));
        launchAndFinish(intentToStart);
    }

    @Override
    public void showCancelDialog() {
        // This activity is the dialog's listener, so confirming cancellation reaches onCancel.
        registrationCancelDialog = new RegistrationCancelDialog(this, this);
        registrationCancelDialog.show();
    }

    private void focusHeader() {
        accessibilityHelper.focusView(header1);
    }

    /**
     * The no-argument Handler posts to the calling thread's looper; the 250 ms delay lets a
     * dismissed dialog or resumed window settle before the header takes accessibility focus.
     */
    public final void scheduleHeaderRefresh() {
        Handler handler = new Handler();
        Runnable runnable = () -> focusHeader();
        handler.postDelayed(runnable, 250L);
    }

    @Override
    public void onStart() {
        super.onStart();
        // While the info fragment is shown the keypad stays detached; otherwise both fields are
        // cleared and the keypad is reset and reattached on every start.
        if (infoShown) return;
        if (pinEditText != null) pinEditText.clearInput();
        if (pinEditTextSecondary != null) pinEditTextSecondary.clearInput();
        if (pinEditText != null && pinEditTextSecondary != null)
            showFirstPinActive(!accessibilityHelper.isEnabled());
        resetKeypad();
        attachPinPad(this, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Matches onStart: the keypad is detached only if onStart attached it.
        if (infoShown) return;
        detachKeypadFragment();
    }

    @Override
    public void showProgress() {
        // Shown and hidden on the presenter's request while its work is in progress.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public OkButtonBehavior getOkButtonBehavior() {
        return super.getOkButtonBehavior();
    }
}
