/*
 * Single-button message dialog whose heading, body and button label come from the caller; the
 * button only dismisses it.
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

public class DialogPinError extends Dialog {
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
     * Any argument may be null, which keeps the text the layout already has for that view.
     */
    public DialogPinError(Context context, String body, String heading, String buttonText) {
        super(context);
        this.body = body;
        this.heading = heading;
        this.buttonText = buttonText;
    }

    private void onDismissClick(View view) {
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = getLayoutInflater().inflate(R.layout.dialog_b5_pins_doesnt_match, null);
        ButterKnife.bind(this, v);

        // The null checks let callers override only some texts; for example, a null heading and
        // button text change just the body.
        if( this.body != null ) {
            this.text.setText(body);
        }

        if( this.heading != null ) {
            this.header.setText(heading);
        }

        if( this.buttonText != null ) {
            this.continueButton.setText(buttonText);
        }

        this.continueButton.setOnClickListener(this::onDismissClick);

        setContentView(v);
    }
}
