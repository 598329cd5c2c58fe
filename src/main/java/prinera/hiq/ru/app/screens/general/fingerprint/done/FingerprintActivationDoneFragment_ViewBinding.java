/*
 * Assigns the three views of the fingerprint-done layout to FingerprintActivationDoneFragment's
 * fields, and nulls them again on unbind.
 */
package prinera.hiq.ru.app.screens.general.fingerprint.done;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class FingerprintActivationDoneFragment_ViewBinding implements Unbinder {
  public FingerprintActivationDoneFragment target;

  public FingerprintActivationDoneFragment_ViewBinding(FingerprintActivationDoneFragment target,
      View source) {
    this.target = target;

    // All three lookups are required. A layout missing any of these ids fails at bind time instead
    // of leaving a null field.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.small_text_title, "field 'imageview'", ImageView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerText'", TextView.class);
    target.bodyText = Utils.findRequiredViewAsType(source, R.id.body, "field 'bodyText'", TextView.class);
  }

  @Override
  public void unbind() {
    FingerprintActivationDoneFragment target = this.target;
    // Only the first unbind succeeds; target is nulled below, so the next call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.headerText = null;
    target.bodyText = null;
  }
}
