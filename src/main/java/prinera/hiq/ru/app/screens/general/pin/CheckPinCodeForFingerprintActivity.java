/*
 * Runs the PIN check that comes before turning on fingerprint login, then sends the user onward.
 * The user types a PIN on the attached pin pad, and onRangeChanged passes the key to
 * KeyPadPresenter with BIOMETRIC_ENABLE_OTP. On success, successfulOtp removes the keypad and
 * calls fingerprintPresenter.enableFingerprint; showActivationCompleted then closes this screen
 * and opens RegistrationActivity or VerificationActivity. A wrong PIN or an unavailable service
 * shows a dialog and puts a fresh pin pad back. The infoVisible flag links showInfoFragment and
 * onBackPressed, so back closes the info panel before it cancels the screen.
 */
package prinera.hiq.ru.app.screens.general.pin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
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

import fi.poppankki.avain.R;

import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.OtpActionEntity;
import prinera.hiq.ru.app.screens.general.dialogs.DialogWrongPin;
import prinera.hiq.ru.app.screens.general.errors.ErrorScreenFragment;
import prinera.hiq.ru.app.screens.general.fingerprint.verification.FingerprintVerificationFragment;
import prinera.hiq.ru.app.screens.general.unlock.UnlockDevicePageFragment;
import prinera.hiq.ru.app.screens.registration.activity.RegistrationActivity;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;
import prinera.hiq.ru.app.screens.verification.activity.VerificationPresenter;
import prinera.hiq.ru.app.utils.customview.LoginEditText;

import util.device2.PinChangeView;
import util.errors.AccessibilityHelper;
import util.fingerprint.FingerprintResult;
import util.mvp.PinEntryListener;
import util.model.CopyableKey;
import util.pin.FingerprintActivationView;
import util.resources.InputLimits;

/**
 * Implements the view and listener interfaces so the three injected presenters and the fingerprint
 * verification fragment can call back into this activity.
 */
public class CheckPinCodeForFingerprintActivity extends CheckPinPadBase implements PinChangeView, PinEntryListener, FingerprintVerificationFragment.FingerprintVerificationListener, FingerprintActivationView {

    @BindView(R.id.textView)
    TextView textView;

    @BindView(R.id.text)
    TextView headerText;

    @BindView(R.id.small_text_title)
    ImageView titleView;

    @BindView(R.id.loadingIndicator)
    ProgressBar progressBar;

    @InjectPresenter
    KeyPadPresenter presenter;

    @BindView(R.id.back)
    View cancelButton;

    @BindView(R.id.info)
    View info;

    @BindView(R.id.info_fragment_container)
    FrameLayout infoFragmentContainer;

    @BindView(R.id.loginEditTextLayout)
    LinearLayout loginEditText;

    @BindView(R.id.pinpad_container)
    RelativeLayout pinpadContainer;

    @InjectPresenter
    VerificationPresenter presenterFetch;

    @InjectPresenter
    FingerprintActivationPresenter fingerprintPresenter;

    /**
     * Replaced by a new instance each time showFingerprintVerificationDialog runs.
     */
    public FingerprintVerificationFragment verificationFragment;

    // True while the PIN info panel covers the pin pad
    public boolean infoVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d2_change_two_pin);
        ButterKnife.bind(this);

        // Called through the class rather than an instance, and set to false on every creation.
        CheckPinPadBase.setNoPinFlag(false);
        pinEditText = findViewById(R.id.editTextPin1);
        pinEditText.setCellsNumber(InputLimits.CELLS_NUMBER);
        // TYPE_NULL keeps the system keyboard from opening, so digits come only from the pin pad
        // attached in onResume.
        pinEditText.setInputType(InputType.TYPE_NULL);

        cancelButton.setOnClickListener(this::onCancelClick);

        App.applyStatusBarStyle(this, Boolean.FALSE);
        headerText.setText(this.getResources().getString(R.string.F_4_fingerprint_menu_enable));

        // Reports network availability to the verification presenter before the session refresh
        // and the OTP state check start.
        presenterFetch.onCheckFinished(isNetworkAvailable());

        presenterFetch.refreshSession();
        presenter.checkOtpState();

        if (info != null) {
            info.setVisibility(View.VISIBLE);
            info.setOnClickListener(this::onInfoClick);
        }

    }

    @Override
    public void changeTitle() {
        if(titleView != null) {
            titleView.setImageResource(R.drawable.small_horizantal_text_swedish);
        }
    }

    @Override
    public void nextFragmentWithAnimation(UnlockDevicePageFragment fragment) {

    }

    private void onInfoClick(View view) {
        showInfoFragment();
    }

    @Override
    public void onBackPressed() {
        // With the info panel open, this pops the "info" entry pushed by showInfoFragment,
        // restores the content and reattaches the pad. Otherwise it acts only while the cancel
        // button is visible, so back is ignored while showWaitIndicator has hidden it.
        if (infoVisible) {
            infoVisible = false;
            getSupportFragmentManager().popBackStack("info", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            setContentVisibility(View.VISIBLE);
            infoFragmentContainer.setVisibility(View.GONE);
            attachPinPad(this, false);
        } else {
            if (cancelButton.getVisibility() == View.VISIBLE) {
                presenterFetch.disposeSubscriptions();
                setToolbarVisibility(View.GONE);
                cancel();
            }
        }
    }

    public void setToolbarVisibility(int visibility) {
        View toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(visibility);
    }

    /**
     * Showing the content also resets the keypad first, so the pad reappears empty; hiding leaves
     * the keypad state as it is.
     */
    public void setContentVisibility(int visibility) {
        if(visibility == View.VISIBLE) {
            resetKeypad();
        }

        loginEditText.setVisibility(visibility);
        pinpadContainer.setVisibility(visibility);
        setToolbarVisibility(visibility);
    }

    public void setToolbarVisible(int visibility) {
        View toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(visibility);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenterFetch.onDestroy();
    }

    private void applyToTextView(AccessibilityHelper accessibilityHelper) {
        accessibilityHelper.focusView(textView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the verification presenter's subscriptions on every pause.
        presenterFetch.disposeSubscriptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears any typed digits and attaches the pad with true; the other reattach
        // paths pass false.
        if(pinEditText != null) {
            pinEditText.resetInput();
        }

        attachPinPad(this, true);

        applyStyleDelayed();
    }

    /**
     * The helper is fetched now, and focus moves to textView 250 ms later through a Handler on the
     * calling thread's looper.
     */
    public final void applyStyleDelayed() {
        AccessibilityHelper helper = App.getDiComponent().accessibilityHelper();
        new Handler().postDelayed(() -> applyToTextView(helper), 250L);
    }

    private void onCancelClick(View v) {
        onBackPressed();
    }

    /**
     * After the wrong-PIN dialog closes, the message is fetched again and accessibility focus is
     * set again.
     */
    private void onWrongPinDismissed(DialogInterface dialogInterface) {
        fetchMessage();
        applyStyleDelayed();
    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void nextScreen(Fragment fragment) {
        // The fragment argument is not used; this only triggers a new message fetch.
        fetchMessage();
    }

    @Override
    public void onNormalActivated() {
        fetchMessage();
    }

    @Override
    public void fetchMessage() {
        presenterFetch.fetchMessage();
    }

    @Override
    public void showFingerprintVerificationDialog() {
        verificationFragment = new FingerprintVerificationFragment();
        // commitAllowingStateLoss lets the replace go through even if the activity state was
        // already saved; the tag names the fragment in the manager.
        getSupportFragmentManager().beginTransaction().replace(R.id.fingerprint_dialog_container, verificationFragment, "fingerprint_verification_dialog").commitAllowingStateLoss();
    }

    @Override
    public void onComplete() {
        presenterFetch.cancelVerification();
    }

    @Override
    public void hideFullScreenSpinner() {

    }

    @Override
    public void onVerificationSucceeded(FingerprintResult result) {
        // A successful fingerprint check goes straight to the same exit path as a completed
        // activation.
        showActivationCompleted();
    }

    @Override
    public void expiredTransaction() {
        fetchMessage();
    }

    @Override
    public void showActivationCompleted() {
        // This screen finishes first. With the extra "return_to_registration_flow" the target is
        // RegistrationActivity, otherwise VerificationActivity. Either way the "package" extra is
        // passed along (null if absent) and the completion markers are added.
        finish();
        boolean hasExtra = getIntent().hasExtra("return_to_registration_flow");
        Intent intent = new Intent(getApplicationContext(), hasExtra ? RegistrationActivity.class : VerificationActivity.class);
        intent.putExtra("package", getIntent().getStringExtra("package"));
        intent.putExtra("fingerprint_activation_done", 1);
        intent.putExtra("ftnStatus", "complete");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchAndFinish(intent);
    }

    @Override
    public void onErrorDeactivated() {
        // Sends the user to VerificationActivity with user_blocked set to 1, using startActivity
        // rather than launchAndFinish.
        finish();
        Intent intent = new Intent(this, VerificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("user_blocked", 1);
        intent.putExtra("package", getIntent().getStringExtra("package"));
        startActivity(intent);
    }

    @Override
    public void displayServiceUnavailable() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.A_10_heading);
        builder.setMessage(R.string.A_10_body);
        // A null listener means the button only closes the dialog.
        builder.setPositiveButton(R.string.device_time_button, null);
        builder.create().show();

        // Same recovery as wrongOtp: clear the keypad and field, show fragmentContainer again
        // (onRangeChanged hid it), then detach and reattach the pad so entry can start over.
        resetKeypad();
        if(pinEditText != null) {
            pinEditText.resetInput();
        }

        fragmentContainer.setVisibility(View.VISIBLE);
        detachKeypadFragment();
        attachPinPad(this, false);
    }

    @Override
    public void onErrorAppOld() {
        // Shows the error screen built with code 4.
        showFragmentLegacy(ErrorScreenFragment.newInstance(4));
    }

    @Override
    public void showWaitIndicator() {
        // INVISIBLE keeps the cancel and info views' layout space while hiding them;
        // hideWaitIndicator makes them visible again.
        progressBar.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.INVISIBLE);
        info.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideWaitIndicator() {
        progressBar.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        info.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRangeChanged(CopyableKey key, CopyableKey copyKey) {
        // Runs when a full PIN has been entered: the pad container is hidden, pending verification
        // subscriptions are dropped, and the key is validated for the biometric-enable OTP action.
        fragmentContainer.setVisibility(View.INVISIBLE);
        presenterFetch.disposeSubscriptions();
        presenter.validateWithPin(key, OtpActionEntity.BIOMETRIC_ENABLE_OTP);
    }

    @Override
    public void successfulOtp() {
        // The keypad is removed before enabling, so no more digits can be entered while activation
        // runs.
        detachKeypadFragment();
        fingerprintPresenter.enableFingerprint();
    }

    @Override
    public void onVerificationClosed() {
        // Closing the verification fragment turns fingerprint login off through the activation
        // presenter.
        fingerprintPresenter.disableFingerprint();
    }

    public final void showInfoFragment() {

        // The flag is set before anything else, so a back press during the transition already pops
        // the panel instead of cancelling.
        infoVisible = true;

        setContentVisibility(View.GONE);
        detachKeypadFragment();
        infoFragmentContainer.setVisibility(View.VISIBLE);

        if (pinEditText != null) {
            pinEditText.resetInput();
        }

        if (pinEditTextSecondary != null) {
            pinEditTextSecondary.resetInput();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Animation order is enter, exit, pop enter, pop exit, so the panel slides up on open and
        // back down when onBackPressed pops it.
        transaction.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_bottom, R.anim.exit_to_bottom, R.anim.enter_from_bottom);
        transaction.replace(R.id.info_fragment_container, new InfoPinFragment());
        // The "info" name is what onBackPressed pops, inclusively, to close the panel.
        transaction.addToBackStack("info");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void cancel() {
        // This screen always finishes. It goes back to RegistrationActivity only when the
        // registration extra is present, and unlike the completion path it adds no "ftnStatus"
        // extra.
        finish();
        if (getIntent().hasExtra("return_to_registration_flow")) {
            Intent intent = new Intent(getApplicationContext(), RegistrationActivity.class);
            intent.putExtra("package", getIntent().getStringExtra("package"));
            intent.putExtra("fingerprint_activation_done", 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            launchAndFinish(intent);
        }
    }

    @Override
    public void wrongOtp() {
        // Dismissing the dialog triggers onWrongPinDismissed, which fetches the message again and
        // refocuses textView.
        Dialog dialog = new DialogWrongPin(this);

        dialog.setOnDismissListener(this::onWrongPinDismissed);
        dialog.show();

        resetKeypad();
        if(pinEditText != null) {
            pinEditText.resetInput();
        }

        fragmentContainer.setVisibility(View.VISIBLE);
        detachKeypadFragment();
        attachPinPad(this, false);
    }
}
