/*
 * Screen that asks the user to confirm a pending verification with a PIN, or with a fingerprint
 * when the presenter calls showFingerprintVerificationDialog. PIN entry arrives through
 * onRangeChanged and fingerprint results through onVerificationSucceeded. Both go to submitAuth,
 * which disposes VerificationPresenter subscriptions before KeyPadPresenter validates an OTP_CHECK
 * action. The presenters call back into the view methods here to show wait indicators or
 * wrong-PIN, expired and unavailable dialogs. They also route back to VerificationActivity with
 * extras such as verification_done or user_blocked. Keypad setup and teardown come from
 * CheckPinPadBase, and whether the fingerprint container is GONE decides if a PIN pad is
 * reattached and focused.
 */
package prinera.hiq.ru.app.screens.general.pin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.poppankki.avain.R;

import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.AuthMethodEntity;
import prinera.hiq.ru.app.entities.OtpActionEntity;
import prinera.hiq.ru.app.screens.general.dialogs.DialogWrongPin;
import prinera.hiq.ru.app.screens.general.dialogs.ExpiredDialog;
import prinera.hiq.ru.app.screens.general.dialogs.VerificationCancelDialog;
import prinera.hiq.ru.app.screens.general.errors.ErrorScreenFragment;
import prinera.hiq.ru.app.screens.general.fingerprint.verification.FingerprintVerificationFragment;
import prinera.hiq.ru.app.screens.general.unlock.UnlockDevicePageFragment;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;
import prinera.hiq.ru.app.screens.verification.activity.VerificationPresenter;
import prinera.hiq.ru.app.utils.customview.LoginEditText;

import util.errors.AccessibilityHelper;
import util.secure.AuthMethodHolder;
import util.fingerprint.FingerprintResult;
import util.dialog2.KeypadView;
import util.model.CopyableKey;
import util.mvp.PinEntryListener;
import util.resources.InputLimits;
import util.device2.PinChangeView;

public class CheckPinCodeVerificationActivity extends CheckPinPadBase implements PinChangeView, PinEntryListener, FingerprintVerificationFragment.FingerprintVerificationListener {
    /**
     * Set only in showFingerprintVerificationDialog and null until then, so each use checks it
     * first.
     */
    public FingerprintVerificationFragment fingerprintFragment;
    @BindView(R.id.loadingIndicator)
    ProgressBar progressBar;
    @BindView(R.id.textCancel)
    View cancelButton;
    @BindView(R.id.fingerprint_dialog_container)
    View fingerprintContainer;
    @BindView(R.id.pincode_container)
    View pincodeContainer;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.pinpadLayout)
    View pinpadLayout;
    /**
     * Bound as optional, so layouts without this view leave it null; changeTitle checks for that.
     */
    @Nullable
    @BindView(R.id.small_text_title)
    ImageView titleView;
    @BindView(R.id.textView)
    TextView inputPinText;
    /**
     * Filled through the presenter binder's KeyPadPresenterField; validates credentials and checks
     * OTP state.
     */
    @InjectPresenter
    KeyPadPresenter presenter;
    /**
     * Fetches messages, cancels verification and receives the connectivity check. Its
     * subscriptions are disposed before each authentication, on pause and on destroy.
     */
    @InjectPresenter
    VerificationPresenter presenterFetch;

    /**
     * Run with a delay from scheduleFocus, so accessibility focus lands on the prompt text after
     * the keypad has been attached.
     */
    private void focusPinInput(AccessibilityHelper accessibilityHelper) {
        accessibilityHelper.focusView(inputPinText);
    }

    /**
     * The positive button of the service-unavailable dialog asks the presenter to check state
     * again rather than closing the screen.
     */
    private void onAttemptsAcknowledged(DialogInterface dialog, int which) {
        presenter.checkAndShowSuccess();
    }

    private void onCancelButtonClicked(View v) {
        onBackPressed();
    }

    /**
     * After the wrong-PIN dialog closes, the message is fetched again and focus goes back to the
     * PIN prompt.
     */
    private void onWrongPinDismissed(DialogInterface dialog) {
        fetchMessage();
        scheduleFocus();
    }

    @Override
    public void onComplete() {
        presenterFetch.cancelVerification();
    }

    @Override
    public void hideWaitIndicator() {
        // The fingerprint spinner is touched only while that fragment is attached and visible. The
        // progress bar is hidden regardless, and cancel becomes visible again, which re-enables
        // onBackPressed.
        if (fingerprintFragment != null && fingerprintFragment.isAdded() && fingerprintFragment.isVisible()) {
            fingerprintFragment.hideLoading();
        }
        progressBar.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
    }

    @Override
    public KeypadView.OkButtonBehavior getOkButtonBehavior() {
        // Overrides the base default OK_BUTTON_ENABLED, so the keypad built in setupKeypad shows
        // no OK key.
        return KeypadView.OkButtonBehavior.OK_BUTTON_INVISIBLE;
    }

    /**
     * Common path for PIN and fingerprint input: pending VerificationPresenter subscriptions are
     * disposed first, then KeyPadPresenter checks the credential as an OTP_CHECK action with the
     * given method.
     */
    public final void submitAuth(AuthMethodHolder holder, AuthMethodEntity method) {
        presenterFetch.disposeSubscriptions();
        presenter.validateOtpAction(
                holder,
                OtpActionEntity.OTP_CHECK,
                method
        );
    }

    @Override
    public void onVerificationClosed() {
        // Switches from fingerprint back to PIN: the PIN container is shown, the fingerprint one
        // hidden, and a pad is attached again before focus is scheduled.
        pincodeContainer.setVisibility(View.VISIBLE);
        fingerprintContainer.setVisibility(View.GONE);
        attachPinPad(this, true);
        scheduleFocus();
    }

    public final void setPinpadWeight() {
        // Called from onCreate only when accessibility is on. The pad gets weight 0.7, and the
        // cast requires its parent to be a LinearLayout.
        Float weight = 0.7f;
        if (weight != null) {
            ((LinearLayout.LayoutParams) pinpadLayout.getLayoutParams()).weight = weight;
            pinpadLayout.requestLayout();
        }
    }

    @Override
    public void displayServiceUnavailable() {
        // After showing the dialog, the input returns to an empty state. The pad is rebuilt only
        // in PIN mode (fingerprint container GONE), detaching the old fragment before attaching a
        // new one.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.A_10_heading);
        builder.setMessage(R.string.A_10_body);
        builder.setPositiveButton(R.string.device_time_button, (dialog, which) -> onAttemptsAcknowledged(dialog, which));
        builder.create().show();
        resetKeypad();
        if (pinEditText != null) {
            pinEditText.clear();
        }
        if (fragmentContainer != null) {
            fragmentContainer.setVisibility(View.VISIBLE);
        }
        if (fingerprintContainer.getVisibility() == View.GONE) {
            detachKeypadFragment();
            attachPinPad(this, false);
        }
    }

    @Override
    public void onRangeChanged(CopyableKey partialKey, CopyableKey nextPartialKey) {
        // The container is hidden while the PIN is checked. Only the first key is submitted;
        // nextPartialKey is not used on this screen.
        fragmentContainer.setVisibility(View.INVISIBLE);
        submitAuth(partialKey, AuthMethodEntity.AUTH_PIN);
    }

    public final void showExpiredDialog(String body, String heading, String finishButtonText) {
        // The dialog cannot be dismissed by tapping outside. The keypad is removed and the entered
        // digits cleared, so no further PIN can be typed behind it.
        final Dialog dialog = new ExpiredDialog(this, body, heading, finishButtonText);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        detachKeypadFragment();
        if (pinEditText != null) {
            pinEditText.clear();
        }
    }

    public void setToolbarVisibility(int visibility) {
        // Relies on the layout containing R.id.toolbar; a missing view would throw here.
        findViewById(R.id.toolbar).setVisibility(visibility);
    }

    @Override
    public void expiredTransaction() {
        showExpiredDialog(
                getResources().getString(R.string.C_2_expired_body),
                getResources().getString(R.string.C_2_expired_heading),
                getResources().getString(R.string.X_return)
        );
        // A running fingerprint listen is cancelled as well once the transaction has expired.
        if (fingerprintFragment != null) {
            fingerprintFragment.cancelFingerprintSignal();
        }
    }

    @Override
    public void onVerificationSucceeded(FingerprintResult fingerprintResult) {
        submitAuth(fingerprintResult, AuthMethodEntity.AUTH_FINGERPRINT);
    }

    @Override
    public void onErrorDeactivated() {
        // Finishes this screen and opens VerificationActivity with user_blocked = 1, passing on
        // the caller's package extra. CLEAR_TOP closes any screens above an existing
        // VerificationActivity.
        presenterFetch.disposeSubscriptions();
        finish();

        Intent intent = new Intent(this, VerificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("user_blocked", 1);
        intent.putExtra("package", getIntent().getStringExtra("package"));
        startActivity(intent);
    }

    @Override
    public void changeTitle() {
        if (titleView != null) {
            titleView.setImageResource(R.drawable.small_horizantal_text_swedish);
        }
    }

    @Override
    public void successfulOtp() {
        // Unlike cancel, this method does not call finish. If VerificationActivity is already in
        // the task, CLEAR_TOP closes this screen on the way.
        setToolbarVisibility(View.GONE);
        String callerPackage = getIntent().getStringExtra("package");
        startActivity(new Intent(this, VerificationActivity.class)
                .putExtra("verification_done", 1)
                .putExtra("package", callerPackage)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void wrongOtp() {
        // Same reset as displayServiceUnavailable, but the dismiss listener fetches the message
        // again and restores focus.
        final Dialog dialog = new DialogWrongPin(this);
        dialog.setOnDismissListener(this::onWrongPinDismissed);
        dialog.show();
        resetKeypad();
        if (pinEditText != null) {
            pinEditText.clear();
        }
        if (fragmentContainer != null) {
            fragmentContainer.setVisibility(View.VISIBLE);
        }
        if (fingerprintContainer.getVisibility() == View.GONE) {
            detachKeypadFragment();
            attachPinPad(this, false);
        }
    }

    @Override
    public void cancel() {
        Intent intent = new Intent(this, VerificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The value is 1 when a caller package was passed and 0 when the extra is null or empty;
        // for example, no package extra gives 0.
        intent.putExtra("close_activity_and_back_to_app", TextUtils.isEmpty(getIntent().getStringExtra("package")) ? 0 : 1);
        intent.putExtra("package", getIntent().getStringExtra("package"));
        launchAndFinish(intent);

        // This cleanup still runs after launchAndFinish, because finish only schedules the end of
        // the activity.
        detachKeypadFragment();
        resetKeypad();
        setToolbarVisibility(View.GONE);
    }

    public final void scheduleFocus() {
        // Acts only in PIN mode. The 250 ms delay lets the pad attach and lay out before
        // accessibility focus moves to the prompt.
        AccessibilityHelper accessibilityHelper = App.getDiComponent().accessibilityHelper();
        if (fingerprintContainer.getVisibility() == View.GONE) {
            new Handler().postDelayed(() -> focusPinInput(accessibilityHelper), 250);
        }
    }

    @Override
    public void showWaitIndicator() {
        if (fingerprintFragment != null && fingerprintFragment.isAdded() && fingerprintFragment.isVisible()) {
            fingerprintFragment.showLoading();
        }
        progressBar.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the layout stable. Hiding cancel also makes
        // onBackPressed do nothing while waiting.
        cancelButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCancelDialog() {
        // cancelDialog is created in onCreate, so this must not run before it.
        cancelDialog.show();
    }

    @Override
    public void nextFragmentWithAnimation(UnlockDevicePageFragment fragment) {
    }

    @Override
    public void onBackPressed() {
        // Back is ignored unless the cancel button is visible, and it never finishes the activity
        // directly; it only offers the cancel dialog.
        if (cancelButton.getVisibility() == View.VISIBLE) {
            showCancelDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, and setPinpadWeight depends on the bound
        // pinpadLayout.
        setContentView(R.layout.activity_check_pinpad);

        ButterKnife.bind(this);

        // noPinFlag is static and shared by every CheckPinPadBase screen, so it is reset to false
        // for this one.
        setNoPinFlag(false);
        boolean accessibilityEnabled = App.getDiComponent().accessibilityHelper().isEnabled();
        if (accessibilityEnabled) {
            setPinpadWeight();
        }
        cancelDialog = new VerificationCancelDialog(this);
        pinEditText = findViewById(R.id.editTextPin1);
        pinEditText.setCellsNumber(InputLimits.MAX_LENGTH);
        // Input type 0 keeps the system keyboard away. The filled count comes from the keypad
        // through onSizeChanged.
        pinEditText.setInputType(0);
        cancelButton.setOnClickListener(v -> onCancelButtonClicked(v));
        App.applyStatusBarStyle(this, true);
        new StringBuilder().append(getIntent().getStringExtra("package")).append(" ");
        // Starts presenter work: the connectivity result goes to VerificationPresenter, then
        // KeyPadPresenter checks state. The pad itself is attached later, in onResume.
        presenterFetch.onCheckFinished(isNetworkAvailable());
        presenter.checkAndShowSuccess();
        presenter.checkOtpState();
    }

    @Override
    public void onDestroy() {
        // The base onDestroy runs first and already clears pinEditText and cancels a showing
        // cancel dialog.
        super.onDestroy();
        detachKeypadFragment();
        resetKeypad();
        keypadFragment = null;
        presenter = null;
        presenterFetch.disposeSubscriptions();
        pinEditText = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenterFetch.disposeSubscriptions();
    }

    @Override
    public void onResume() {
        // Every resume starts from an empty PIN. The pad is attached only in PIN mode, then the
        // message is fetched and focus scheduled.
        super.onResume();
        if (pinEditText != null) {
            pinEditText.clear();
        }
        if (fingerprintContainer.getVisibility() == View.GONE) {
            attachPinPad(this, true);
        }
        fetchMessage();
        scheduleFocus();
    }

    @Override
    public void nextScreen(Fragment fragment) {
        fetchMessage();
    }

    @Override
    public void showFingerprintVerificationDialog() {
        // Switches to fingerprint mode. Making fingerprintContainer VISIBLE is what later stops
        // onResume, scheduleFocus and the error handlers from reattaching or focusing the PIN pad.
        // commitAllowingStateLoss lets this run even after state has been saved.
        pincodeContainer.setVisibility(View.GONE);

        fingerprintContainer.setVisibility(View.VISIBLE);
        fingerprintFragment = new FingerprintVerificationFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fingerprint_dialog_container, fingerprintFragment,
                        "fingerprint_verification_dialog").commitAllowingStateLoss();
    }

    @Override
    public void hideFullScreenSpinner() {
    }

    @Override
    public void onNormalActivated() {
        fetchMessage();
    }

    @Override
    public void onErrorAppOld() {
        showFragmentLegacy(ErrorScreenFragment.newInstance(4));
    }

    @Override
    public void launchAndFinish(Intent intent) {
        // Starts the target before finishing, so the new screen opens as this one closes.
        startActivity(intent);
        finish();
    }

    @Override
    public void fetchMessage() {
        presenterFetch.fetchMessage();
    }
}
