/*
 * Looks up each view of EnterNetbankIdActivity by id in the given root view and assigns it to the
 * matching activity field; ButterKnife.bind in onCreate uses it. A required lookup throws if its
 * view is missing or of the wrong type, and only titleView may be absent. unbind clears the link
 * to the activity and every field, and a second call throws.
 */
package prinera.hiq.ru.app.screens.registration.ftn.username;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class EnterNetbankIdActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind clears it.
     */
    public EnterNetbankIdActivity target;

    public EnterNetbankIdActivity_ViewBinding(EnterNetbankIdActivity target, View source) {
        this.target = target;

        target.registrationCode = Utils.findRequiredViewAsType(source, R.id.registrationCode, "field 'registrationCode'", EditText.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'progressBar'", ProgressBar.class);
        target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
        target.cancelButton = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton'");
        target.proceedButton = Utils.findRequiredViewAsType(source, R.id.proceedButton, "field 'proceedButton'", Button.class);
        target.smsContainer = Utils.findRequiredView(source, R.id.enter_sms_container, "field 'smsContainer'");
        target.errorContainer = Utils.findRequiredView(source, R.id.error_dialog_container, "field 'errorContainer'");
        // Optional lookup, so titleView stays null when the layout has no small_text_title view.
        target.titleView = Utils.findOptionalViewAsType(source, R.id.small_text_title, "field 'titleView'", ImageView.class);
        target.progressBarHolder = Utils.findRequiredViewAsType(source, R.id.progressBarHolder, "field 'progressBarHolder'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        EnterNetbankIdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind fails the check above instead of
        // running again.
        this.target = null;

        target.registrationCode = null;
        target.progressBar = null;
        target.headerText = null;
        target.errorText = null;
        target.cancelButton = null;
        target.proceedButton = null;
        target.smsContainer = null;
        target.errorContainer = null;
        target.titleView = null;
        target.progressBarHolder = null;
    }
}
