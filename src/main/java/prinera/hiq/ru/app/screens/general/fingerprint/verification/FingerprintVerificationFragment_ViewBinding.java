/*
 * Finds the four views of the fingerprint screen in the inflated layout and stores them in the
 * fragment's fields, and unbind clears those fields again. findRequiredViewAsType throws if an id
 * is missing or the view has another type, so the layout must contain all four views.
 */
package prinera.hiq.ru.app.screens.general.fingerprint.verification;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class FingerprintVerificationFragment_ViewBinding implements Unbinder {
  public FingerprintVerificationFragment target;

  public FingerprintVerificationFragment_ViewBinding(FingerprintVerificationFragment target,
      View source) {
    this.target = target;

    target.fallbackButton = Utils.findRequiredViewAsType(source, R.id.pin_code_fallback_button, "field 'fallbackButton'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.fingerprint_error_text, "field 'errorText'", TextView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'headerText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FingerprintVerificationFragment target = this.target;
    // The target is cleared first, so a second unbind call is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields is what makes the fragment's null check on headerText work after the
    // view is destroyed.
    target.fallbackButton = null;
    target.errorText = null;
    target.headerText = null;
    target.progressBar = null;
  }
}
