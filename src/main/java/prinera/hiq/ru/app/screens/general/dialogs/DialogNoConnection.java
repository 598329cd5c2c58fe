/*
 * Single-button notice about missing connectivity whose texts come from fixed string resources
 * read in the constructor. The button and the back key both call the listener's onDismiss, but
 * only the button closes the dialog; back leaves it open for the listener to handle.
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

public class DialogNoConnection extends Dialog {

    /**
     * Read from resources at construction and written into the views in onCreate, so changes made
     * in between are what gets shown.
     */
    public String body;
    public String heading;
    public String buttonText;

    public NoConnectionListener listener;

    @BindView(R.id.continueButton)
    TextView continueButton;

    @BindView(R.id.bodyText)
    TextView text;

    @BindView(R.id.dialog_header)
    TextView header;

    public interface NoConnectionListener {
        void onDismiss();
    }

    public DialogNoConnection(Context context, NoConnectionListener listener) {
        super(context);
        this.listener = listener;
        this.body = context.getString(R.string.A_12_body);
        this.heading = context.getString(R.string.A_12_heading);
        this.buttonText = context.getString(R.string.A_12_button);
    }

    /**
     * Static path used by the button handler; it needs a non-null dialog.
     */
    public static void notifyDismissed(DialogNoConnection dialog) {
        dialog.notifyListener();
    }

    public final void notifyListener() {
        if (listener != null) {
            listener.onDismiss();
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
                // Dismisses before notifying, so the dialog is already closed when onDismiss runs.
                DialogNoConnection.this.dismiss();
                notifyDismissed(DialogNoConnection.this);
            }
        });

        setContentView(v);
    }
}
