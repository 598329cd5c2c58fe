/*
 * Asks the user for the current PIN before a PIN change. The pinpad from CheckPinPadBase delivers
 * the entered key to onRangeChanged, which sends it to KeyPadPresenter for validation as a
 * change-PIN action. The presenters answer through the overridden callbacks: success opens
 * SetPinActivity, a wrong PIN or an unavailable service shows a dialog and rebuilds the pinpad,
 * and deactivation routes to VerificationActivity. VerificationPresenter is set up on create, and
 * its subscriptions are dropped on pause, before validation and on back. Several callbacks just
 * ask it to fetch a message. An info panel can replace the pinpad and is tracked by infoShown.
 */
package prinera.hiq.ru.app.screens.general.pin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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

import fi.poppankki.avain.R;

import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.AuthMethodEntity;
import prinera.hiq.ru.app.entities.OtpActionEntity;
import prinera.hiq.ru.app.screens.general.dialogs.DialogWrongPin;
import prinera.hiq.ru.app.screens.general.errors.ErrorScreenFragment;
import prinera.hiq.ru.app.screens.general.unlock.UnlockDevicePageFragment;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;
import prinera.hiq.ru.app.screens.verification.activity.VerificationPresenter;

import util.device2.PinChangeView;
import util.errors.AccessibilityHelper;
import util.resources.InputLimits;
import util.model.CopyableKey;
import util.mvp.PinEntryListener;

public class CheckPinCodeForChangeActivity extends CheckPinPadBase implements PinChangeView, PinEntryListener {
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.loginEditTextLayout)
    LinearLayout loginEditText;
    @BindView(R.id.info)
    View info;
    @BindView(R.id.info_fragment_container)
    FrameLayout infoFragmentContainer;
    @BindView(R.id.pinpad_container)
    RelativeLayout pinpadContainer;
    @BindView(R.id.back)
    View cancelButton;
    @BindView(R.id.loadingIndicator)
    ProgressBar progressBar;
    @BindView(R.id.small_text_title)
    ImageView titleView;
    @InjectPresenter
    KeyPadPresenter presenter;
    @InjectPresenter
    VerificationPresenter presenterFetch;

    /**
     * True while the info panel covers the pinpad; onBackPressed uses it to choose between closing
     * the panel and leaving the screen.
     */
    public boolean infoShown = false;

    private void applyTextTo(AccessibilityHelper helper) {
        helper.focusView(textView);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d2_change_two_pin);
        ButterKnife.bind(this);
        CheckPinPadBase.setNoPinFlag(false);

        // The cells match the PIN length, and TYPE_NULL keeps the system keyboard from being used
        // for input, so digits come from the pinpad.
        pinEditText = findViewById(R.id.editTextPin1);
        pinEditText.setCellsNumber(InputLimits.PIN_LENGTH);
        pinEditText.setInputType(EditorInfo.TYPE_NULL);

        cancelButton.setOnClickListener(this::onCancelClicked);

        App.applyStatusBarStyle(this, Boolean.FALSE);
        // Session setup runs once per creation in this order: network state first, then the
        // session refresh, then the OTP state check.
        presenterFetch.onCheckFinished(isNetworkAvailable());
        presenterFetch.refreshSession();
        presenter.checkOtpState();

        if (info != null) {
            info.setVisibility(View.VISIBLE);
            info.setOnClickListener(view -> onInfoClicked(view));
        }
    }

    @Override
    public void fetchMessage() {
        presenterFetch.fetchMessage();
    }

    @Override
    public void nextScreen(Fragment fragment) {
        fetchMessage();
    }

    @Override
    public void onNormalActivated() {
        fetchMessage();
    }

    @Override
    public void expiredTransaction() {
        fetchMessage();
    }

    @Override
    public void hideFullScreenSpinner() {
    }

    private void onCancelClicked(View ignored) {
        onBackPressed();
    }

    private void onInfoClicked(View ignored) {
        showInfoFragment();
    }

    /**
     * Hides the pinpad and toolbar, drops the keypad fragment and clears partly entered digits in
     * both fields before sliding in InfoPinFragment. The "info" back stack name is the one
     * onBackPressed pops.
     */
    public final void showInfoFragment() {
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

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_bottom, R.anim.exit_to_bottom, R.anim.enter_from_bottom);
        fragmentTransaction.replace(R.id.info_fragment_container, new InfoPinFragment());
        fragmentTransaction.addToBackStack("info");
        // Lets the commit go through even after the activity state has been saved, at the cost of
        // the transaction possibly being lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void setPinpadVisibility(int hidden) {
        // Showing the pinpad again always starts from a reset keypad.
        if (hidden == View.VISIBLE) resetKeypad();

        loginEditText.setVisibility(hidden);
        pinpadContainer.setVisibility(hidden);
        setToolbarVisibility(hidden);
    }

    public void setToolbarVisibility(int hidden) {
        findViewById(R.id.toolbar).setVisibility(hidden);
    }

    public void setToolbarShown(int hidden) {
        findViewById(R.id.toolbar).setVisibility(hidden);
    }

    @Override
    public void onErrorDeactivated() {
        finish();
        Intent intent = new Intent(CheckPinCodeForChangeActivity.this, VerificationActivity.class);
        // CLEAR_TOP removes activities above an existing VerificationActivity. The blocked flag
        // and the caller's "package" extra are passed along.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("user_blocked", 1);
        intent.putExtra("package", getIntent().getStringExtra("package"));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (infoShown) {
            infoShown = false;
            // Popping inclusively removes the "info" entry itself, so the pinpad is restored and
            // reattached in place of the panel.
            getSupportFragmentManager().popBackStack("info", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            setPinpadVisibility(View.VISIBLE);
            infoFragmentContainer.setVisibility(View.GONE);
            attachPinPad(this, false);
        } else {
            // The cancel button is hidden while the wait indicator shows, so back does nothing
            // during a validation.
            if (cancelButton.getVisibility() == View.VISIBLE) {
                finish();
                presenterFetch.disposeSubscriptions();
                setToolbarShown(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        detachKeypadFragment();
        resetKeypad();
        presenterFetch.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenterFetch.disposeSubscriptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pinEditText != null) pinEditText.clearInput();
        // Each return to the screen starts with an empty field and a freshly attached pinpad, then
        // moves accessibility focus to textView.
        attachPinPad(this, true);
        scheduleTitleUpdate();
    }

    public final void scheduleTitleUpdate() {
        final AccessibilityHelper helper = App.getDiComponent().accessibilityHelper();
        // Focus moves 250 ms later rather than at once. new Handler() binds to the calling
        // thread's looper, which is the main thread when called from onResume or a dialog
        // listener.
        new Handler().postDelayed(() -> applyTextTo(helper), 250L);
    }

    @Override
    public void onRangeChanged(CopyableKey pin1, CopyableKey pin2) {
        // The pinpad is hidden and pending fetches are dropped before the first key is sent for
        // validation as a change-PIN action with PIN authentication.
        fragmentContainer.setVisibility(View.INVISIBLE);
        presenterFetch.disposeSubscriptions();
        presenter.validateOtpAction(pin1, OtpActionEntity.OTP_CHANGE_PIN, AuthMethodEntity.AUTH_PIN);
    }

    @Override
    public void nextFragmentWithAnimation(UnlockDevicePageFragment fragment) {

    }

    @Override
    public void hideWaitIndicator() {
        progressBar.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        info.setVisibility(View.VISIBLE);
    }


    @Override
    public void showFingerprintVerificationDialog() {

    }

    @Override
    public void onErrorAppOld() {
        showFragmentLegacy(ErrorScreenFragment.newInstance(4));
    }

    @Override
    public void wrongOtp() {
        // After the wrong-PIN dialog closes, a message is fetched and focus is rescheduled.
        // Meanwhile the keypad is reset, the field cleared, and the pinpad detached and attached
        // again so a new attempt starts empty.
        Dialog dialog = new DialogWrongPin(this);
        dialog.setOnDismissListener(this::onWrongPinDismissed);
        dialog.show();
        resetKeypad();
        if (pinEditText != null) pinEditText.clearInput();
        fragmentContainer.setVisibility(View.VISIBLE);
        detachKeypadFragment();
        attachPinPad(this, false);
    }

    @Override
    public void displayServiceUnavailable() {
        // Uses the same pinpad reset as wrongOtp, but the dialog has a single button with no
        // listener, so closing it triggers nothing more.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.A_10_heading);
        builder.setMessage(R.string.A_10_body);
        builder.setPositiveButton(R.string.device_time_button, null);
        builder.create().show();
        resetKeypad();
        if (pinEditText != null) pinEditText.clearInput();
        fragmentContainer.setVisibility(View.VISIBLE);
        detachKeypadFragment();
        attachPinPad(this, false);
    }

    private void onWrongPinDismissed(DialogInterface dialogInterface) {
        fetchMessage();
        scheduleTitleUpdate();
    }

    @Override
    public void successfulOtp() {
        setToolbarShown(View.GONE);
        // Passes "key_padS" with value 1 and forwards the "package" extra. This activity is not
        // finished, so it stays beneath SetPinActivity.
        Intent intent = new Intent(getApplicationContext(), SetPinActivity.class);
        intent.putExtra("key_padS", 1);
        intent.putExtra("package", getIntent().getStringExtra("package"));
        startActivity(intent);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void cancel() {
        finish();
    }

    @Override
    public void changeTitle() {
        if (titleView != null) {
            titleView.setImageResource(R.drawable.small_horizantal_text_swedish);
        }
    }

    @Override
    public void showWaitIndicator() {
        // Hiding cancel and info while waiting also blocks back navigation and opening the panel
        // during a request.
        progressBar.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.INVISIBLE);
        info.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onComplete() {
        // Completion cancels the pending verification in VerificationPresenter.
        presenterFetch.cancelVerification();
    }
}
