/*
 * Shows a title-less confirmation dialog over an activity with two buttons. Continue just closes
 * it. Cancel closes it, tells the activity through ActivityNavigator that it is complete, and
 * starts VerificationActivity with the same package extra. The activity passed in must implement
 * ActivityNavigator and extend BaseActivity, or the casts in the cancel handler throw
 * ClassCastException.
 */
package prinera.hiq.ru.app.screens.general.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.poppankki.avain.R;

import prinera.hiq.ru.app.application.base.classes.BaseActivity;
import prinera.hiq.ru.app.screens.general.pin.CheckPinCodeVerificationActivity;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;

import util.mvp.ActivityNavigator;

public class VerificationCancelDialog extends Dialog {

    public Activity activity;
    @BindView(R.id.continueButton) TextView continueButton;
    @BindView(R.id.cancelButton) TextView cancelButton;

    public VerificationCancelDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is inflated with a null parent and bound before setContentView, so both
        // button fields are set before listeners are attached on the next lines.
        View root = getLayoutInflater().inflate(R.layout.dialog_c1_cancel_verification, null);
        ButterKnife.bind(this, root);
        continueButton.setOnClickListener(this::onContinueClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
        setContentView(root);
    }

    private void onContinueClicked(View view) {
        dismiss();
    }

    private void onCancelClicked(View view) {
        dismiss();

        ((ActivityNavigator)activity).onComplete();

        // The toolbar is hidden only when the host is the pin-check activity, before leaving it.
        if(activity instanceof CheckPinCodeVerificationActivity) {
            ((CheckPinCodeVerificationActivity) activity).setToolbarVisibility(View.GONE);
        }

        // Example: an intent whose package extra is a nonempty string gives 1, while a missing or
        // empty one gives 0, and the extra is forwarded either way, possibly as null. CLEAR_TOP
        // removes activities above an existing VerificationActivity in the task instead of
        // stacking another copy.
        String packageName = activity.getIntent().getStringExtra("package");
        // 1 when the verification was started from another app
        int closeActivityAndBackToApp = !TextUtils.isEmpty(packageName) ? 1 : 0;
        ((BaseActivity)activity).startActivity(new Intent(activity, VerificationActivity.class)
                    .putExtra("close_activity_and_back_to_app", closeActivityAndBackToApp)
                    .putExtra("package", packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
