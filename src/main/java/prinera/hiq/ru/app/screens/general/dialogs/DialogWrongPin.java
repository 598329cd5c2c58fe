/*
 * Wrong-PIN notice with its text fixed in the layout and one button that dismisses it.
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

public class DialogWrongPin extends Dialog {
    public DialogWrongPin(Context context) {
        super(context);
    }

    private void onDismissClick(View view) {
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The button field is declared at the end of the class but bound here, so it is usable
        // only after onCreate.
        View v = getLayoutInflater().inflate(R.layout.dialog_c2_wrong_pin, null);
        ButterKnife.bind(this, v);
        continueButton.setOnClickListener(this::onDismissClick);

        setContentView(v);
    }

    @BindView(R.id.continueButton)
    TextView continueButton;
}
