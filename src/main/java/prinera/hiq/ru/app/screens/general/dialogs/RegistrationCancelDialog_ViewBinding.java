/*
 * Wires the two text buttons of a RegistrationCancelDialog from an inflated view and releases them
 * later. The constructor fills the dialog's fields, and unbind, which may run only once, clears
 * them again.
 */
package prinera.hiq.ru.app.screens.general.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class RegistrationCancelDialog_ViewBinding implements Unbinder {
    public RegistrationCancelDialog target;

    public RegistrationCancelDialog_ViewBinding(RegistrationCancelDialog target, View source) {
        this.target = target;

        // Both lookups are required, so if the source view has no view with this id, binding fails
        // at once instead of leaving a null field.
        target.continueButton = Utils.findRequiredViewAsType(source, R.id.continueButton, "field 'continueButton'", TextView.class);
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", TextView.class);
    }

    @Override
    public void unbind() {
        RegistrationCancelDialog target = this.target;
        // A second unbind call ends here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.continueButton = null;
        target.cancelButton = null;
    }
}
