/*
 * Binds EnterSMSActivity's view fields by id under a source view and clears them on unbind. Ten
 * fields are set. Every one except titleView is required, so a missing view makes the constructor
 * throw, while titleView stays null when small_text_title is absent. unbind can run only once: it
 * clears target, and a second call throws IllegalStateException.
 */
package prinera.hiq.ru.app.screens.registration.tan.enter.sms;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class EnterSMSActivity_ViewBinding implements Unbinder {
    public EnterSMSActivity target;

    public EnterSMSActivity_ViewBinding(EnterSMSActivity target, View source) {
        this.target = target;

        // registrationCode is bound as an EditText because the activity attaches a TextWatcher and
        // an editor action listener to it.
        target.registrationCode = Utils.findRequiredViewAsType(source, R.id.registrationCode, "field 'registrationCode'", EditText.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'progressBar'", ProgressBar.class);
        target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
        target.proceedButton = Utils.findRequiredViewAsType(source, R.id.proceedButton, "field 'proceedButton'", Button.class);
        // cancelBtn only needs click handling, so it is found as a plain View.
        target.cancelBtn = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelBtn'");
        target.smsHeaderBody = Utils.findRequiredViewAsType(source, R.id.headerBody, "field 'smsHeaderBody'", TextView.class);
        // The two containers are swapped by showSmsOtpWrongTooManyTimes, so both must exist in
        // activity_sms.
        target.smsContainer = Utils.findRequiredView(source, R.id.enter_sms_container, "field 'smsContainer'");
        target.errorContainer = Utils.findRequiredView(source, R.id.error_dialog_container, "field 'errorContainer'");
        target.titleView = Utils.findOptionalViewAsType(source, R.id.small_text_title, "field 'titleView'", ImageView.class);
    }

    @Override
    public void unbind() {
        EnterSMSActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, so all of the activity's view fields
        // read null afterwards, including the ones onDestroy already cleared.
        target.registrationCode = null;
        target.progressBar = null;
        target.headerText = null;
        target.errorText = null;
        target.proceedButton = null;
        target.cancelBtn = null;
        target.smsHeaderBody = null;
        target.smsContainer = null;
        target.errorContainer = null;
        target.titleView = null;
    }
}
