/*
 * Connects LoginVerificationFragment's view fields to views in its inflated layout and clears them
 * again. The constructor looks up each id in the source view, and unbind nulls the same ten
 * fields. ButterKnife.bind in the fragment returns this object as the Unbinder that onDestroyView
 * later calls.
 */
package prinera.hiq.ru.app.screens.verification.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class LoginVerificationFragment_ViewBinding implements Unbinder {
  public LoginVerificationFragment target;

  public LoginVerificationFragment_ViewBinding(LoginVerificationFragment target, View source) {
    this.target = target;

    // Required lookups throw if the id is absent or the view has another type, so a layout change
    // shows up at bind time.
    target.verifyButton = Utils.findRequiredViewAsType(source, R.id.verifyLogin, "field 'verifyButton'", Button.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name_log_in, "field 'name'", TextView.class);
    target.cancelButton = Utils.findRequiredView(source, R.id.cancelVerification, "field 'cancelButton'");
    target.headerText = Utils.findRequiredViewAsType(source, R.id.header_text_log_in, "field 'headerText'", TextView.class);
    // titleView is the only optional lookup and is null when the layout lacks the id, which is why
    // changeTitle checks it.
    target.titleView = Utils.findOptionalViewAsType(source, R.id.small_text_title, "field 'titleView'", ImageView.class);
    target.messageId = Utils.findRequiredViewAsType(source, R.id.messageId_code, "field 'messageId'", TextView.class);
    target.infoText1 = Utils.findRequiredViewAsType(source, R.id.infoText1, "field 'infoText1'", TextView.class);
    target.infoText2 = Utils.findRequiredViewAsType(source, R.id.infoText2, "field 'infoText2'", TextView.class);
    target.messageIdTitle = Utils.findRequiredViewAsType(source, R.id.messageId_title, "field 'messageIdTitle'", TextView.class);
    target.messageIdBody = Utils.findRequiredViewAsType(source, R.id.messageId_body, "field 'messageIdBody'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginVerificationFragment target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that this binding no longer holds the fragment.
    this.target = null;

    target.verifyButton = null;
    target.name = null;
    target.cancelButton = null;
    target.headerText = null;
    target.titleView = null;
    target.messageId = null;
    target.infoText1 = null;
    target.infoText2 = null;
    target.messageIdTitle = null;
    target.messageIdBody = null;
  }
}
