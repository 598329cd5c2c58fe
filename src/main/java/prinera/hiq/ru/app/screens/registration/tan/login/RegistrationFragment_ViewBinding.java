/*
 * ButterKnife binding for RegistrationFragment. The constructor looks up each view in the inflated
 * layout by id and assigns it to the fragment's matching field. unbind sets the same fields back
 * to null, so the fragment no longer holds the destroyed view tree. Each binding must be unbound
 * exactly once.
 */
package prinera.hiq.ru.app.screens.registration.tan.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.poppankki.avain.R;

/**
 * Fills the login page's annotated view fields from the inflated layout and clears them on unbind.
 */
public class RegistrationFragment_ViewBinding implements Unbinder {
  public RegistrationFragment target;

  public RegistrationFragment_ViewBinding(RegistrationFragment target, View source) {
    this.target = target;

    // Required lookups throw IllegalStateException naming the field when the id is missing or the
    // view has the wrong type.
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
    target.subHeaderText = Utils.findRequiredViewAsType(source, R.id.subHeaderText, "field 'subHeaderText'", TextView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.userId, "field 'userId'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'progress'", ProgressBar.class);
    target.proceedButton = Utils.findRequiredViewAsType(source, R.id.proceedButton, "field 'proceedButton'", Button.class);
    // Found as a plain View, so any view type works for the cancel control.
    target.cancelButton = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton'");
    target.titleView = Utils.findOptionalViewAsType(source, R.id.small_text_title, "field 'titleView'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegistrationFragment target = this.target;
    // A second unbind on the same binding throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.subHeaderText = null;
    target.userId = null;
    target.password = null;
    target.errorText = null;
    target.progress = null;
    target.proceedButton = null;
    target.cancelButton = null;
    target.titleView = null;
  }
}
