/*
 * Binds and unbinds VerificationDoneFragment's two views by id. titleView is looked up as optional
 * and pinOkHeader as required; unbind clears both fields and the stored target.
 */
package prinera.hiq.ru.app.screens.verification.done;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class VerificationDoneFragment_ViewBinding implements Unbinder {
    public VerificationDoneFragment target;

    public VerificationDoneFragment_ViewBinding(VerificationDoneFragment target, View source) {
        this.target = target;
        target.titleView = Utils.findOptionalViewAsType(source, R.id.small_text_title, "field 'titleView'", ImageView.class);
        target.pinOkHeader = Utils.findRequiredViewAsType(source, R.id.pin_ok_header, "field 'pinOkHeader'", TextView.class);
    }

    @Override
    public void unbind() {
        VerificationDoneFragment target = this.target;
        // A second unbind throws, because target is set to null after the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleView = null;
        target.pinOkHeader = null;
    }
}
