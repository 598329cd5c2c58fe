/*
 * Confirmation dialog for leaving registration: the continue button only dismisses, while the
 * cancel button dismisses and tells the listener to cancel.
 */
package prinera.hiq.ru.app.screens.general.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.poppankki.avain.R;

public class RegistrationCancelDialog extends Dialog {

    /**
     * With a null listener the cancel button does nothing, not even dismiss.
     */
    public CancelDialogListener listener;

    @BindView(R.id.cancelButton)
    TextView cancelButton;

    @BindView(R.id.continueButton)
    TextView continueButton;

    public interface CancelDialogListener {
        void onCancel();
    }

    public RegistrationCancelDialog(Context context, CancelDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    private void onContinueClick(View view) {
        this.dismiss();
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            // Dismiss comes before onCancel, so the dialog is closed before the listener acts.
            this.dismiss();
            listener.onCancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = getLayoutInflater().inflate(R.layout.dialog_b3_cancel_one_page_code, null);
        ButterKnife.bind(this, v);
        continueButton.setOnClickListener(this::onContinueClick);
        cancelButton.setOnClickListener(this::onCancelClick);

        setContentView(v);
    }
}
