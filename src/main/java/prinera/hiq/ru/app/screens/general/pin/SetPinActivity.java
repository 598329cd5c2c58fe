/*
 * Runs the screen where a new PIN is typed twice on an in-app keypad, either to set a first PIN or
 * to change an existing one; the "key_padS" intent extra chooses the mode in init. onCreate binds
 * the views, sets up both PIN fields and calls init, which picks the layout and asks the presenter
 * to validate and check the stored PIN. Keypad callbacks report the active field and digit count
 * to the presenter, which calls back to draw filled cells, show rule errors or move to another
 * screen. When both entries are complete, onRangeChanged either passes them to the presenter for a
 * change or compares them itself and submits a set request. An info fragment can replace the
 * keypad, and the infoShown flag keeps onStart, onStop and onBackPressed from reattaching or
 * detaching the keypad while it is open.
 */
package prinera.hiq.ru.app.screens.general.pin;

import android.app.Dialog;
import android.content.DialogInterface;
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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.poppankki.avain.R;

import java.util.UUID;

import javax.inject.Inject;

import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.screens.general.dialogs.DialogNoConnection;
import prinera.hiq.ru.app.screens.general.dialogs.DialogPinError;
import prinera.hiq.ru.app.screens.general.dialogs.RegistrationCancelDialog;
import prinera.hiq.ru.app.screens.registration.activity.RegistrationActivity;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;
import prinera.hiq.ru.app.utils.customview.LoginEditText;

import util.auth8.ActivityModel;
import util.dialog2.DialogHost;
import util.dialog2.KeypadView;
import util.errors.AccessibilityHelper;
import util.model.CopyableKey;
import util.pin.PinView;
import util.resources.InputLimits;

/**
 * Acts as the presenter's PinView and is passed as the listener to RegistrationCancelDialog in
 * showCancelDialog.
 */
public class SetPinActivity extends CheckPinPadBase implements PinView, RegistrationCancelDialog.CancelDialogListener {

    @BindView(R.id.change_pin_back)
    ImageView changePinBack;

    @BindView(R.id.loginEditTextLayout)
    LinearLayout loginEditText;

    @BindView(R.id.pinpad_container)
    RelativeLayout pinpadContainer;

    @BindView(R.id.loadingIndicator)
    ProgressBar progressBar;

    @BindView(R.id.textView)
    TextView header1;

    @BindView(R.id.textView2)
    TextView header2;

    @BindView(R.id.info_fragment_container)
    FrameLayout infoFragmentContainer;

    /**
     * Created by Moxy and holds the PIN rules, storage calls and navigation decisions that call
     * back into this view.
     */
    @InjectPresenter
    KeyPadChangePresenter presenter;

    /**
     * Injected by injectSetPin in onCreate before any view work, so onStart and refreshHeader can
     * use it.
     */
    @Inject
    public AccessibilityHelper accessibilityHelper;
    @Inject
    public ActivityModel pinDataStore;

    @BindView(R.id.set_pin_back)
    TextView setPinBack;

    @BindView(R.id.info)
    View info;

    @BindView(R.id.set_pin_title)
    View setPinTitle;

    @BindView(R.id.change_pin_title)
    View changePinTitle;

    /**
     * Replaced by a random UUID in showSetPinLayout and sent with setPinCode; in change mode it
     * keeps this initial value.
     */
    public String sessionToken = "nameTokenDefault";
    /**
     * Set once in init; it chooses the branch in showNoInternetDialog, onRangeChanged and the
     * presenter's handleBack.
     */
    public boolean changeMode = false;
    /**
     * True only while the repeat field is selected and still empty; onProceed reads it to send
     * focus back to the first field.
     */
    public boolean secondFieldSelected = false;
    /**
     * Set by showInfoFragment and cleared by onBackPressed; onStart and onStop skip their keypad
     * handling while it is true.
     */
    public boolean infoShown = false;
    /**
     * Kept so onDestroy can cancel the dialog if it is still showing.
     */
    public RegistrationCancelDialog registrationCancelDialog;

    @Override
    public void showNoInternetDialog() {
        // In change mode the pad is hidden and the user goes back to the menu; in set mode both
        // fields are cleared and the dialog's action relaunches this same intent, which starts the
        // flow again.
        if (changeMode) {
            setPinpadVisibility(View.GONE);
            onBackToMenu();
        } else {
            if (pinEditText != null) {
                pinEditText.clearInput();
            }
            if (pinEditTextSecondary != null) {
                pinEditTextSecondary.clearInput();
            }
            new DialogNoConnection(this, () -> {
                SetPinActivity.this.finish();
                launchAndFinish(SetPinActivity.this.getIntent());
            }).show();
        }
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showFirstPinActive(boolean focus) {
        // onStart passes false when accessibility is enabled, so the field is marked active
        // without taking focus from the screen reader.
        if (focus) {
            pinEditText.requestFocus();
        }
        pinEditText.setActivated(true);
        pinEditTextSecondary.setActivated(false);
    }

    @Override
    public void showSecondPinActive() {
        pinEditTextSecondary.requestFocus();
        pinEditTextSecondary.setActivated(true);
        pinEditText.setActivated(false);
    }

    @Override
    public void showError(String s) {
        new StringBuilder().append("onError() called with: s = [").append(s).append("]");
    }

    @Override
    public void showCancelDialog() {
        this.registrationCancelDialog = new RegistrationCancelDialog(this, this);
        this.registrationCancelDialog.show();
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void unknownError() {

    }

    @Override
    public void cancelSettingPin() {
        showCancelDialog();
    }

    @Override
    public void onProgress(int inputField) {
        // Field 0 is the first entry and field 1 the repeat, matching the selectInputField(0) and
        // (1) calls below.
        secondFieldSelected = (inputField == 1);
        presenter.handleChangeResult(inputField);
        new StringBuilder().append("onInputFieldSelected inputField = ").append(String.valueOf(inputField));
    }

    /**
     * The flag is set only when the repeat field is selected and still empty (size == 0). Once a
     * digit is typed it becomes false, so onProceed will not jump back to the first field.
     */
    @Override
    public void onSizeChanged(int size, int inputField) {
        secondFieldSelected = (size == 0) && (inputField == 1);
        presenter.onKeyPressed(inputField, size);
        new StringBuilder().append("onKeyPressedCountChanged: i = ").append(String.valueOf(size)).append("inputField = ").append(String.valueOf(inputField));
    }

    @Override
    public void drawPin(int i) {
        pinEditText.setFilledCount(i);
    }

    @Override
    public void drawPinRepeat(int i) {
        pinEditTextSecondary.setFilledCount(i);
    }

    @Override
    public void onProceed() {
        // The base handling runs first. Example: the repeat field is selected with 0 digits and OK
        // is pressed, so the flag is true and focus goes back to field 0 in both the keypad holder
        // and the presenter.
        super.onProceed();
        if (secondFieldSelected) {
            DialogHost keyPadHolder = keypadHolder;
            if (keyPadHolder != null) {
                keyPadHolder.selectInputField(0);
            }
            onProgress(0);
        }
    }

    @Override
    public void selectInputField() {
        // The repeat field is selected only when it exists and the base no-pin flag is set, which
        // onCreate and onResume both do; otherwise the no-connection handling runs.
        if (pinEditTextSecondary == null || !CheckPinPadBase.getNoPinFlag()) {
            showNoInternetDialog();
        } else {
            DialogHost keyPadHolder = keypadHolder;
            if (keyPadHolder != null) {
                keyPadHolder.selectInputField(1);
            }
            onProgress(1);
        }
    }

    public void setPinpadVisibility(int visibility) {
        // The keypad is reset before it is shown again so no earlier entry stays visible; the
        // toolbar follows the pad's visibility.
        if (visibility == View.VISIBLE) {
            resetKeypad();
        }
        loginEditText.setVisibility(visibility);
        pinpadContainer.setVisibility(visibility);
        setToolbarVisibility(visibility);
    }

    public void setToolbarVisibility(int visibility) {
        findViewById(R.id.toolbar).setVisibility(visibility);
    }

    @Override
    public void onBackToMenu() {
        // Clears the start intent stored in onCreate, then opens VerificationActivity with
        // CLEAR_TOP, a "change" extra of 1 and the incoming "package" extra.
        App.setStartIntent(null);
        detachKeypadFragment();
        setToolbarVisibility(View.GONE);

        Intent intent = new Intent(this, VerificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("change", 1);
        intent.putExtra("package", getIntent().getStringExtra("package"));
        launchAndFinish(intent);
    }

    private void onErrorDialogDismissed(DialogInterface dialog) {
        scheduleHeaderRefresh();
    }

    @Override
    public void onBackPressed() {
        // The "info" entry popped here is the one added in showInfoFragment; the pad is shown and
        // reattached, while other back presses are left to the presenter with the current mode.
        if (infoShown) {
            infoShown = false;
            getSupportFragmentManager().popBackStack("info", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            setPinpadVisibility(View.VISIBLE);
            infoFragmentContainer.setVisibility(View.GONE);
            attachPinPad(this, false);
        } else {
            presenter.handleBack(changeMode);
        }
    }

    private void onChangePinBackClicked(View v) {
        cancelPinEntry();
    }

    private void onInfoClicked(View v) {
        showInfoFragment();
    }

    /**
     * Handler for the change-mode back arrow set in showChangePinLayout.
     */
    public final void cancelPinEntry() {
        presenter.showPinCodeSaved();
        setToolbarVisibility(View.GONE);
    }

    public final void showInfoFragment() {
        // The flag is set first so that onStop, if it runs while the fragment is open, leaves the
        // keypad alone; both fields are cleared so a half-typed PIN does not stay behind the
        // fragment.
        infoShown = true;
        setPinpadVisibility(View.GONE);
        detachKeypadFragment();
        infoFragmentContainer.setVisibility(View.VISIBLE);
        if (pinEditText != null) {
            pinEditText.clearInput();
        }
        if (pinEditTextSecondary != null) {
            pinEditTextSecondary.clearInput();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, so the fragment slides up
        // when opened and down when popped.
        transaction.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_bottom, R.anim.exit_to_bottom, R.anim.enter_from_bottom);
        transaction.replace(R.id.info_fragment_container, new InfoPinFragment());
        transaction.addToBackStack("info");
        // Allows the commit even after instance state has been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void changeTitle() {
        // The drawable is only applied to a title view that is an ImageView; other view types keep
        // what they show.
        if (setPinTitle != null) {
            if (setPinTitle instanceof ImageView) {
                ((ImageView) setPinTitle).setImageResource(R.drawable.small_horizantal_text_swedish);
            }
        }
        if (changePinTitle != null) {
            if (changePinTitle instanceof ImageView) {
                ((ImageView) changePinTitle).setImageResource(R.drawable.small_horizantal_text_swedish);
            }
        }
    }

    @Override
    public void onRangeChanged(CopyableKey k1, CopyableKey k2) {
        // k1 is the first entry and k2 the repeat; the keypad container is hidden while the result
        // is handled.
        fragmentContainer.setVisibility(View.INVISIBLE);
        if (changeMode) {
            presenter.changePinCode(k1, k2, getResources().getString(R.string.B_5_error_body));
        } else {
            // In set mode the two keys must be equal. When they are, the request carries the
            // intent's "old_pin" and "code_act" extras and sessionToken; without a "code_act"
            // extra no request is sent.
            if (k1.equals(k2)) {
                Intent intent = getIntent();
                if (intent != null) {
                    String code_act = intent.getStringExtra("code_act");
                    if (code_act != null) {
                        presenter.setPinCode(k1, intent.getStringExtra("old_pin"), code_act, sessionToken);
                    }
                } else {
                    showDialogError(getResources().getString(R.string.B_5_error_body)+ " empty intent error");
                }
            }
            else {
                // Mismatching entries show the error dialog, which also clears both fields and
                // reattaches the pad.
                showDialogError(getResources().getString(R.string.B_5_error_body));
            }
        }
    }

    @Override
    public void nextScreenAccountName() {
        App.setStartIntent(null);
        setToolbarVisibility(View.GONE);
        Intent intent = getIntent();
        // The current intent, with all its extras, is retargeted to RegistrationActivity and
        // started. The keypad detach is posted 3 seconds later, after finish has been called.
        intent.setClassName(this, RegistrationActivity.class.getName());
        startActivity(intent);
        new Handler().postDelayed(this::detachKeypadFragment, 3000);
        finish();
    }

    @Override
    public void onCancel() {
        App.setStartIntent(null);
        // finishAffinity closes this task's activities first; then the intent resolved by
        // VerificationActivity is opened, or RegistrationActivity with the "package" extra if it
        // returns null.
        finishAffinity();
        Intent handleAvailableIntent = VerificationActivity.resolveIntentFromRegistration(this);
        if (handleAvailableIntent != null) {
            launchAndFinish(handleAvailableIntent);
        } else {
            Intent intent = new Intent(this, RegistrationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("package", getIntent().getStringExtra("package"));
            startActivity(intent);
        }
    }

    @Override
    public void nextScreenMenu() {
        // Opens VerificationActivity with a "changefragment" extra of 1 and CLEAR_TOP, then
        // finishes through launchAndFinish.
        App.setStartIntent(null);
        setToolbarVisibility(View.GONE);
        launchAndFinish(
                new Intent(this, VerificationActivity.class)
                        .putExtra("changefragment", 1)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        );
    }

    @Override
    public KeypadView.OkButtonBehavior getOkButtonBehavior() {
        KeypadView.OkButtonBehavior okButtonBehavior = super.getOkButtonBehavior();
        return okButtonBehavior;
    }

    /**
     * showIdentical, showPalindrom, showUniform, showSeries and length all show the same body,
     * heading and button text.
     */
    @Override
    public void showIdentical() {
        showPinErrorDialog(this.getResources().getString(R.string.X_pin_error_body), this.getResources().getString(R.string.X_pin_error_heading), this.getResources().getString(R.string.X_try_again));
    }

    @Override
    public void showPalindrom() {
        showPinErrorDialog(this.getResources().getString(R.string.X_pin_error_body), this.getResources().getString(R.string.X_pin_error_heading), this.getResources().getString(R.string.X_try_again));
    }


    @Override
    public void showUniform() {
        showPinErrorDialog(this.getResources().getString(R.string.X_pin_error_body), this.getResources().getString(R.string.X_pin_error_heading), this.getResources().getString(R.string.X_try_again));
    }

    @Override
    public void showSeries() {
        showPinErrorDialog(this.getResources().getString(R.string.X_pin_error_body), this.getResources().getString(R.string.X_pin_error_heading), this.getResources().getString(R.string.X_try_again));
    }

    @Override
    public void length() {
        showPinErrorDialog(this.getResources().getString(R.string.X_pin_error_body), this.getResources().getString(R.string.X_pin_error_heading), this.getResources().getString(R.string.X_try_again));
    }

    private void refreshHeader() {
        // Moves accessibility focus to the main header; it is called only through
        // scheduleHeaderRefresh.
        accessibilityHelper.focusView(header1);
    }

    @Override
    public void showDialogError(String s) {
        // Uses the caller's message as body with the fixed error heading. After showing the
        // dialog, the pad is detached, both fields are cleared and the pad is attached again, so
        // the next entry starts from empty.
        DialogPinError dialogError = new DialogPinError(this, s, this.getString(R.string.B_5_error_heading), this.getString(R.string.X_try_again));
        dialogError.setOnDismissListener(this::onErrorDialogDismissed);
        dialogError.show();
        detachKeypadFragment();
        if (pinEditText != null) {
            pinEditText.clearInput();
        }
        if (pinEditTextSecondary != null) {
            pinEditTextSecondary.clearInput();
        }
        attachPinPad(this, false);
    }

    private void onSetPinBackClicked(View v) {
        showCancelDialog();
    }

    private void onSetPinInfoClicked(View v) {
        showInfoFragment();
    }

    public final void showChangePinLayout() {
        // Change layout: the back arrow runs cancelPinEntry, and the info button and change title
        // are shown; the set-mode back control and title are hidden.
        if (setPinBack != null) {
            setPinBack.setVisibility(View.GONE);
        }
        if (changePinBack != null) {
            changePinBack.setVisibility(View.VISIBLE);
            changePinBack.setOnClickListener(this::onChangePinBackClicked);
        }
        if (info != null) {
            info.setVisibility(View.VISIBLE);
            info.setOnClickListener(this::onInfoClicked);
        }
        if (setPinTitle != null) {
            setPinTitle.setVisibility(View.GONE);
        }
        if (changePinTitle != null) {
            changePinTitle.setVisibility(View.VISIBLE);
        }
    }

    public final void showSetPinLayout() {
        // Set layout: the back control opens the cancel dialog and the set title is shown. It also
        // gives sessionToken a fresh UUID for the set request.
        if (setPinBack != null) {
            setPinBack.setVisibility(View.VISIBLE);
            setPinBack.setOnClickListener(this::onSetPinBackClicked);
        }
        if (changePinBack != null) {
            changePinBack.setVisibility(View.GONE);
        }
        if (info != null) {
            info.setVisibility(View.VISIBLE);
            info.setOnClickListener(this::onSetPinInfoClicked);
        }
        if (setPinTitle != null) {
            setPinTitle.setVisibility(View.VISIBLE);
        }
        if (changePinTitle != null) {
            changePinTitle.setVisibility(View.GONE);
        }

        // a new PIN gets its own token name
        sessionToken = UUID.randomUUID().toString();
    }

    public final void init() {
        Intent intent = getIntent();
        // An absent extra reads as 0, so anything other than 1 runs set mode.
        changeMode = intent != null && getIntent().getIntExtra("key_padS", 0) == 1;
        if (changeMode) {
            showChangePinLayout();
            header1.setText(R.string.D_3_create_new_pin);
        } else {
            showSetPinLayout();
            header1.setText(R.string.B_5_create_pin);
        }
        // The presenter receives the network state first, then is asked whether a PIN is already
        // stored.
        presenter.handlePinValidation(isNetworkAvailable());
        presenter.checkPinStored();
    }

    /**
     * Used by the PIN rule callbacks. It resets the entry the same way as showDialogError and
     * refreshes the header when the dialog is dismissed.
     */
    public final void showPinErrorDialog(String body, String heading, String buttonText) {
        Dialog pinErrorDialog = new DialogPinError(this, body, heading, buttonText);
        pinErrorDialog.setOnDismissListener(this::onDialogDismissed);
        pinErrorDialog.show();
        detachKeypadFragment();
        if (pinEditText != null) {
            pinEditText.clearInput();
        }
        if (pinEditTextSecondary != null) {
            pinEditTextSecondary.clearInput();
        }
        attachPinPad(this, false);
    }

    private void onDialogDismissed(DialogInterface dialog) {
        scheduleHeaderRefresh();
    }

    public final void scheduleHeaderRefresh() {
        SetPinActivity activity = this;
        // Runs refreshHeader 250 ms later on this thread's Handler instead of at once.
        new Handler().postDelayed(() -> activity.refreshHeader(), 250);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before setContentView and binding, so the injected fields exist before
        // any callback uses them.
        App.getDiComponent().injectSetPin(this);
        setContentView(R.layout.activity_b5_set_pin);
        ButterKnife.bind(this);
        // selectInputField needs this flag before it will move to the repeat field.
        CheckPinPadBase.setNoPinFlag(true);
        pinEditText = findViewById(R.id.editTextPin1);

        // Both fields get their cell count from InputLimits.cellCount; the repeat field draws no
        // cursor while empty.
        pinEditText.setCellsNumber(InputLimits.cellCount);
        pinEditTextSecondary = findViewById(R.id.editTextPin2);
        pinEditTextSecondary.setCellsNumber(InputLimits.cellCount);
        pinEditTextSecondary.setShouldDrawCursorWhenEmpty(false);
        // Input type 0 is InputType.TYPE_NULL; digits reach the fields through the keypad
        // callbacks instead.
        pinEditTextSecondary.setInputType(0);
        pinEditText.setInputType(0);
        App.applyStatusBarStyle(this, Boolean.TRUE);

        // Stores the launching intent in App; the navigation methods above set it back to null
        // when leaving.
        App.setStartIntent(getIntent());

        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the flag again on each resume, because selectInputField depends on it.
        CheckPinPadBase.setNoPinFlag(true);
        scheduleHeaderRefresh();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancel dialog still showing is cancelled here. The field and keypad references are
        // then set to null, after which the null checks in the methods above skip them.
        detachKeypadFragment();
        if (registrationCancelDialog != null && registrationCancelDialog.isShowing()) {
            registrationCancelDialog.cancel();
        }
        keypadView = null;
        fragmentManager = null;
        fragmentContainer = null;
        pinEditTextSecondary = null;
        pinEditText = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // While the info fragment is open its state is kept as is; otherwise both fields are
        // cleared, the first field is made active, and the keypad is reset and attached.
        if (infoShown) {
            return;
        }
        if (pinEditText != null) {
            pinEditText.clearInput();
        }
        if (pinEditTextSecondary != null) {
            pinEditTextSecondary.clearInput();
        }

        if (pinEditText != null && pinEditTextSecondary != null) {
            showFirstPinActive(!accessibilityHelper.isEnabled());
        }
        resetKeypad();
        attachPinPad(this, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors onStart: the keypad is detached only when the info fragment is not open.
        if (!infoShown) {
            detachKeypadFragment();
        }
    }
}
