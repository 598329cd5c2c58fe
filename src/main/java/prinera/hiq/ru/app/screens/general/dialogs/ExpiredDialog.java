/*
 * Shows a notice dialog that can only be left through its continue button. The button closes the
 * dialog and brings VerificationActivity to the top, carrying over the current intent's "package"
 * extra. Heading, body and button text are optional.
 */
package prinera.hiq.ru.app.screens.general.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.poppankki.avain.R;

import prinera.hiq.ru.app.application.base.classes.BaseActivity;
import prinera.hiq.ru.app.screens.general.pin.CheckPinCodeVerificationActivity;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;

public class ExpiredDialog extends Dialog {
    public Activity activity;
    public String body;
    public String heading;
    public String buttonText;

    @BindView(R.id.continueButton)
    TextView continueButton;

    @BindView(R.id.bodyText)
    TextView text;

    @BindView(R.id.dialog_header)
    TextView header;

    /**
     * The activity must be a BaseActivity, because onContinueClick casts it to one.
     */
    public ExpiredDialog(Activity context, String body, String heading, String buttonText) {
        super(context);
        this.body = body;
        this.heading = heading;
        this.buttonText = buttonText;
        this.activity = context;
    }

    private void onContinueClick(View view) {
        // Hides the toolbar only when the host is the PIN check screen. Other hosts are left
        // unchanged.
        if (activity instanceof CheckPinCodeVerificationActivity) {
            ((CheckPinCodeVerificationActivity) activity).setToolbarVisibility(View.GONE);
        }
        this.dismiss();
        BaseActivity baseActivity = (BaseActivity) activity;
        Intent intent = new Intent(activity, VerificationActivity.class);
        // CLEAR_TOP reuses an existing VerificationActivity in the task and closes the activities
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("package", baseActivity.getIntent().getStringExtra("package"));
        baseActivity.startActivity(intent);
    }


    /**
     * Left empty, so the back key does not close the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = getLayoutInflater().inflate(R.layout.dialog_b5_pins_doesnt_match, null);
        ButterKnife.bind(this, v);

        // Each text is applied only when given, so a null value keeps the layout's default text.
        if( this.body != null ) {
            this.text.setText(body);
        }

        if( this.heading != null ) {
            this.header.setText(heading);
        }

        if( this.buttonText != null ) {
            this.continueButton.setText(buttonText);
        }

        this.continueButton.setOnClickListener(this::onContinueClick);

        setContentView(v);
    }
}
