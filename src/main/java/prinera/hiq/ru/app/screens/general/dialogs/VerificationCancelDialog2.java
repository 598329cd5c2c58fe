/*
 * Uses the same cancel-confirmation layout as VerificationCancelDialog, but does not navigate
 * itself. It hands the cancel decision to a CancelListener supplied by the caller, so the caller
 * decides what cancelling means.
 */
package prinera.hiq.ru.app.screens.general.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.poppankki.avain.R;

public class VerificationCancelDialog2 extends Dialog {

    @BindView(R.id.continueButton)
    TextView continueButton;
    @BindView(R.id.cancelButton)
    TextView cancelButton;
    public CancelListener listener;

    /**
     * One listener serves both buttons and tells them apart by identity against the bound fields.
     * Clicks from any other view do nothing.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == continueButton) {
                dismiss();
            } else if (v == cancelButton) {
                dismiss();
                // The listener is called only after dismiss, so its code runs with the dialog
                // already closed.
                listener.onCancelConfirmed();
            }
        }
    };

    public VerificationCancelDialog2(Activity activity, CancelListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = getLayoutInflater().inflate(R.layout.dialog_c1_cancel_verification, null);
        ButterKnife.bind(this, root);
        continueButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        setContentView(root);
    }

    public interface CancelListener {
        void onCancelConfirmed();
    }
}
