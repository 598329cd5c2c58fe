/*
 * Looks up the continue and cancel buttons by id in the given view and stores them in
 * VerificationCancelDialog's fields. unbind sets those fields back to null, and a second call
 * throws IllegalStateException.
 */
package prinera.hiq.ru.app.screens.general.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class VerificationCancelDialog_ViewBinding implements Unbinder {
    public VerificationCancelDialog target;

    public VerificationCancelDialog_ViewBinding(VerificationCancelDialog target, View source) {
        this.target = target;

        // Both views are required, so a layout missing either id fails at bind time rather than
        // later on a click.
        target.continueButton = Utils.findRequiredViewAsType(source, R.id.continueButton, "field 'continueButton'", TextView.class);
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", TextView.class);
    }

    @Override
    public void unbind() {
        VerificationCancelDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.continueButton = null;
        target.cancelButton = null;
    }
}
