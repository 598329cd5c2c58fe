/*
 * Single-button notice for a polling timeout, using the same string resources and layout as the
 * connectivity notice. The button and the back key both call the listener's onTimeout; the button
 * also dismisses, while back leaves the dialog open.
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

public class DialogPollingTimeout extends Dialog {

    /**
     * Loaded from resources in the constructor and written into the views in onCreate.
     */
    public String body;
    public String heading;
    public String buttonText;

    /**
     * Null is allowed; then the back key does nothing and the button only dismisses.
     */
    public PollingTimeoutListener listener;

    @BindView(R.id.continueButton)
    TextView continueButton;

    @BindView(R.id.bodyText)
    TextView text;

    @BindView(R.id.dialog_header)
    TextView header;

    public interface PollingTimeoutListener {
        void onTimeout();
    }

    public DialogPollingTimeout(Context context, PollingTimeoutListener listener) {
        super(context);
        this.listener = listener;
        this.body = context.getString(R.string.A_12_body);
        this.heading = context.getString(R.string.A_12_heading);
        this.buttonText = context.getString(R.string.A_12_button);
    }

    public static void notifyTimeout(DialogPollingTimeout dialog) {
        dialog.notifyListener();
    }

    public final void notifyListener() {
        if (listener != null) {
            listener.onTimeout();
        }
    }

    @Override
    public void onBackPressed() {
        notifyListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = getLayoutInflater().inflate(R.layout.dialog_b5_pins_doesnt_match, null);
        ButterKnife.bind(this, v);

        this.text.setText(body);
        this.header.setText(heading);
        this.continueButton.setText(buttonText);
        this.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss happens first, so the dialog is closed by the time onTimeout runs.
                DialogPollingTimeout.this.dismiss();
                notifyTimeout(DialogPollingTimeout.this);
            }
        });

        setContentView(v);
    }
}
