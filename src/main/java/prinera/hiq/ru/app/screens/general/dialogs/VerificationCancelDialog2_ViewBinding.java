/*
 * Fills VerificationCancelDialog2's continue and cancel button fields from the inflated layout in
 * the constructor. unbind nulls them again so the dialog no longer holds the views, and it must be
 * called only once per binding.
 */
package prinera.hiq.ru.app.screens.general.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class VerificationCancelDialog2_ViewBinding implements Unbinder {
    public VerificationCancelDialog2 target;

    public VerificationCancelDialog2_ViewBinding(VerificationCancelDialog2 target, View source) {
        this.target = target;

        target.continueButton = Utils.findRequiredViewAsType(source, R.id.continueButton, "field 'continueButton'", TextView.class);
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", TextView.class);
    }

    @Override
    public void unbind() {
        VerificationCancelDialog2 target = this.target;
        // The target field doubles as the once-only flag for unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.continueButton = null;
        target.cancelButton = null;
    }
}
