/*
 * Binds the activity's ButterKnife fields to views under a given root. Required views throw if
 * missing, while titleView is looked up optionally and may stay null. unbind nulls every bound
 * field and works once; a second call throws IllegalStateException.
 */
package prinera.hiq.ru.app.screens.general.pin;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class CheckPinCodeVerificationActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the same activity. Setting it to null there marks the bindings as
     * cleared.
     */
    public CheckPinCodeVerificationActivity target;

    public CheckPinCodeVerificationActivity_ViewBinding(CheckPinCodeVerificationActivity target, View source) {
        this.target = target;

        // Each required lookup fails at once, naming the quoted field, if the id is absent or the
        // view is not of the expected class.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'progressBar'", ProgressBar.class);
        target.cancelButton = Utils.findRequiredView(source, R.id.textCancel, "field 'cancelButton'");
        target.fingerprintContainer = Utils.findRequiredView(source, R.id.fingerprint_dialog_container, "field 'fingerprintContainer'");
        target.pincodeContainer = Utils.findRequiredView(source, R.id.pincode_container, "field 'pincodeContainer'");
        target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.pinpadLayout = Utils.findRequiredView(source, R.id.pinpadLayout, "field 'pinpadLayout'");
        // The optional lookup matches the @Nullable field: layouts without small_text_title leave
        // it null instead of failing.
        target.titleView = Utils.findOptionalViewAsType(source, R.id.small_text_title, "field 'titleView'", ImageView.class);
        target.inputPinText = Utils.findRequiredViewAsType(source, R.id.textView, "field 'inputPinText'", TextView.class);

    }

    @Override
    public void unbind() {
        CheckPinCodeVerificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call hits the guard above.
        this.target = null;

        target.progressBar = null;
        target.cancelButton = null;
        target.fingerprintContainer = null;
        target.pincodeContainer = null;
        target.emptyView = null;
        target.pinpadLayout = null;
        target.titleView = null;
        target.inputPinText = null;
    }
}
