/*
 * Connects the fields of FTNEnterSMSActivity to views under an inflated root view and later clears
 * them. The constructor looks up each view by resource id and writes it straight into the
 * activity's fields. unbind nulls the same fields and drops the held activity. The two calls go in
 * that order, and unbind works only once.
 */
package prinera.hiq.ru.app.screens.registration.ftn.enter.sms;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class FTNEnterSMSActivity_ViewBinding implements Unbinder {
  public FTNEnterSMSActivity target;

  public FTNEnterSMSActivity_ViewBinding(FTNEnterSMSActivity target, View source) {
    this.target = target;

    // Each required lookup throws at bind time if the id is missing or the view has another type,
    // and the message names the field. cancelBtn, smsContainer and errorContainer are kept as
    // plain View.
    target.registrationCode = Utils.findRequiredViewAsType(source, R.id.registrationCode, "field 'registrationCode'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'progressBar'", ProgressBar.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    target.proceedButton = Utils.findRequiredViewAsType(source, R.id.proceedButton, "field 'proceedButton'", Button.class);
    target.cancelBtn = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelBtn'");
    target.smsHeaderBody = Utils.findRequiredViewAsType(source, R.id.headerBody, "field 'smsHeaderBody'", TextView.class);
    target.smsContainer = Utils.findRequiredView(source, R.id.enter_sms_container, "field 'smsContainer'");
    target.errorContainer = Utils.findRequiredView(source, R.id.error_dialog_container, "field 'errorContainer'");
    // titleView is the only optional binding, so a layout without small_text_title leaves it null
    // instead of failing.
    target.titleView = Utils.findOptionalViewAsType(source, R.id.small_text_title, "field 'titleView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FTNEnterSMSActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than touch an activity that is no
    // longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
