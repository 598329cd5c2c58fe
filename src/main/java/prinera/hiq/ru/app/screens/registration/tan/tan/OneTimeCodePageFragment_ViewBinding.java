/*
 * Connects the fragment's view fields to the views of its inflated layout and later clears them.
 * The constructor looks up each id in the source view and assigns the result to the target
 * fragment. Every view is required except titleView, which may end up null. unbind nulls each
 * field and may run only once.
 */
package prinera.hiq.ru.app.screens.registration.tan.tan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class OneTimeCodePageFragment_ViewBinding implements Unbinder {
  public OneTimeCodePageFragment target;

  public OneTimeCodePageFragment_ViewBinding(OneTimeCodePageFragment target, View source) {
    this.target = target;

    target.registrationCode = Utils.findRequiredViewAsType(source, R.id.registrationCode, "field 'registrationCode'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'progressBar'", ProgressBar.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    target.proceedButton = Utils.findRequiredViewAsType(source, R.id.proceedButton, "field 'proceedButton'", Button.class);
    // The cancel button is kept as a plain View, so no type check is made.
    target.cancelBtn = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelBtn'");
    // An optional lookup, so a layout without this id leaves titleView null instead of failing.
    target.titleView = Utils.findOptionalViewAsType(source, R.id.small_text_title, "field 'titleView'", ImageView.class);
  }

  @Override
  public void unbind() {
    OneTimeCodePageFragment target = this.target;
    // The first call nulls target, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registrationCode = null;
    target.progressBar = null;
    target.headerText = null;
    target.errorText = null;
    target.proceedButton = null;
    target.cancelBtn = null;
    target.titleView = null;
  }
}
