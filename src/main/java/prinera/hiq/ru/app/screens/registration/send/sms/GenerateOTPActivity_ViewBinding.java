/*
 * Binds GenerateOTPActivity's view fields to views found by id under a source view, and clears
 * them all on unbind. The constructor fails if any required view is missing, while titleView may
 * stay null because small_text_title is looked up as optional. unbind can run only once: it clears
 * target, so a second call throws.
 */
package prinera.hiq.ru.app.screens.registration.send.sms;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class GenerateOTPActivity_ViewBinding implements Unbinder {
    public GenerateOTPActivity target;

    public GenerateOTPActivity_ViewBinding(GenerateOTPActivity target, View source) {
        this.target = target;

        target.header1 = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'header1'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'progressBar'", ProgressBar.class);
        target.proceedButton = Utils.findRequiredViewAsType(source, R.id.proceedButton, "field 'proceedButton'", Button.class);
        // cancelButton is found without a type check, since the field is a plain View.
        target.cancelButton = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton'");
        target.headerBody2 = Utils.findRequiredViewAsType(source, R.id.headerBody2, "field 'headerBody2'", TextView.class);
        target.titleView = Utils.findOptionalViewAsType(source, R.id.small_text_title, "field 'titleView'", ImageView.class);
    }

    @Override
    public void unbind() {
        GenerateOTPActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as used before the fields are reset.
        this.target = null;

        target.header1 = null;
        target.progressBar = null;
        target.proceedButton = null;
        target.cancelButton = null;
        target.headerBody2 = null;
        target.titleView = null;
    }
}
