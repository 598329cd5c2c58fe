/*
 * Notice or yes/no dialog about fingerprint use whose heading, body and buttons are chosen by an
 * integer mode, and whose answer goes to a listener. display builds and shows it; showing runs
 * onCreate, which maps the mode to string resources. Either button dismisses first and then
 * reports true for the top button or false for the bottom one.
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

public class DialogFingerprintEnabled extends Dialog {

    public interface FingerprintEnabledListener {
        void onResult(boolean enableFingerprint);
    }

    /**
     * Read once in onCreate; changing it after the dialog is shown does not change the displayed
     * text.
     */
    public int mode;
    /**
     * May be null, in which case the buttons only dismiss.
     */
    public FingerprintEnabledListener listener;

    @BindView(R.id.dialog_head)
    TextView dialog_head;

    @BindView(R.id.dialog_body)
    TextView dialog_body;

    @BindView(R.id.btnOK)
    TextView btnTop;

    @BindView(R.id.btnCancel)
    TextView btnBot;

    public DialogFingerprintEnabled(Activity activity, int mode, FingerprintEnabledListener listener) {
        super(activity);
        this.mode = mode;
        this.listener = listener;
    }

    /**
     * Returns the already shown instance so the caller can keep it and dismiss it later.
     */
    public static DialogFingerprintEnabled display(Activity activity, int mode, FingerprintEnabledListener listener) {
        DialogFingerprintEnabled dialog = new DialogFingerprintEnabled(activity, mode, listener);
        dialog.show();

        return dialog;
    }

    private void onPositiveClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onResult(true);
        }
    }

    private void onNegativeClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onResult(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = getLayoutInflater().inflate(R.layout.dialog_fingerprint, null);
        ButterKnife.bind(this, v);

        // Modes 2, 5 and 6 ask a question and show the bottom button; modes 1, 3, 4 and 7 only
        // inform and keep one button, whose tap reports true. For example mode 5 sets the
        // confirm-disable heading and shows both buttons.
        boolean showNegative = false;
        // -1 marks the ids as unset; every listed case overwrites both before they are used.
        int head = -1, body = -1;

        switch (mode) {
            case 1:
                head = R.string.F_2_fingerprint_dialog_error;
                body = R.string.F_2_fingerprint_dialog_internal_error_occured;
                break;
            case 2:
                head = R.string.F_2_fingerprint_dialog_confirm_disable_on_new_profile;
                body = R.string.F_2_fingerprint_dialog_disable_biometrics_current_profile;
                showNegative = true;
                break;
            case 3:
                head = R.string.F_2_fingerprint_dialog_not_configured;
                body = R.string.F_2_fingerprint_dialog_fingerprint_not_configured_yet;
                break;
            case 4:
                head = R.string.F_2_fingerprint_dialog_extra_profiles;
                body = R.string.F_2_fingerprint_dialog_remove_extra_profiles;
                break;
            case 5:
                head = R.string.F_2_fingerprint_dialog_confirm_disable;
                body = R.string.F_2_fingerprint_dialog_disable_fingerprint_tap_ok;
                showNegative = true;
                break;
            case 6:
                head = R.string.F_2_fingerprint_dialog_biometrics_prompt;
                body = R.string.F_2_fingerprint_dialog_would_activate_fingerprint_verification;
                showNegative = true;
                break;
            case 7:
                head = R.string.F_2_fingerprint_dialog_fingerprint_invalidated_heading;
                body = R.string.F_2_fingerprint_dialog_fingerprint_invalidated_text;
                break;
            default:
                // Unknown mode: the dialog content is left unset
                return;
        }

        this.dialog_head.setText(head);
        this.dialog_body.setText(body);
        btnTop.setOnClickListener(this::onPositiveClick);
        btnBot.setOnClickListener(this::onNegativeClick);
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        btnBot.setVisibility(showNegative ? View.VISIBLE : View.GONE);

        setContentView(v);
        // Taps outside do not close it, so it ends through the buttons or the back key, and a
        // back-key cancel never calls the listener.
        setCanceledOnTouchOutside(false);
    }
}
